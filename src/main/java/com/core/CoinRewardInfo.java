package com.core;

/** Coins granted by a task, shown by MemberUtils.showCoinDialog. */
public class CoinRewardInfo {
    public final int coin;
    public final String taskId;
    public final int type;

    public CoinRewardInfo(int coin, String taskId, int type) {
        this.coin = coin;
        this.taskId = taskId;
        this.type = type;
    }
}
