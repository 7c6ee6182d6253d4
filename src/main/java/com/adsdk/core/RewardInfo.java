package com.adsdk.core;

/** A reward to show: the coins, the task that granted them or whether they are doubled, and the dialog type. */
public class RewardInfo {
    public final int coin;
    public final String taskId;
    public final boolean isDouble;
    public final int type;

    public RewardInfo(int coin, String taskId, int type) {
        this(coin, taskId, false, type);
    }

    public RewardInfo(int coin, boolean isDouble, int type) {
        this(coin, null, isDouble, type);
    }

    private RewardInfo(int coin, String taskId, boolean isDouble, int type) {
        this.coin = coin;
        this.taskId = taskId;
        this.isDouble = isDouble;
        this.type = type;
    }
}
