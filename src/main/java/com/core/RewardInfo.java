package com.core;

/** A granted reward to show: the coins, the task or whether they are doubled, and the task type. */
public class RewardInfo {
    public final int coin;
    public final String taskId;
    public final boolean isDouble;
    public final int type;

    public RewardInfo(int coin, String taskId, int type) {
        this.coin = coin;
        this.taskId = taskId;
        this.isDouble = false;
        this.type = type;
    }

    public RewardInfo(int coin, boolean isDouble, int type) {
        this.coin = coin;
        this.taskId = null;
        this.isDouble = isDouble;
        this.type = type;
    }
}
