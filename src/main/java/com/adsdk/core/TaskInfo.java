package com.adsdk.core;

/**
 * A reward task for today: state 1 once done for the day, maxMoney the rewards still open today,
 * status 601 once its reward is claimed (600 before), dailyLimit the grants a day.
 */
public class TaskInfo {
    public final String taskId;
    public final int state;
    public final int maxMoney;
    public final int status;
    public final int dailyLimit;

    public TaskInfo(String taskId, int state, int maxMoney, int status, int dailyLimit) {
        this.taskId = taskId;
        this.state = state;
        this.maxMoney = maxMoney;
        this.status = status;
        this.dailyLimit = dailyLimit;
    }

    public int getState() {
        return state;
    }

    public int getMaxMoney() {
        return maxMoney;
    }

    public int getStatus() {
        return status;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }
}
