package com.adsdk.core;

/**
 * A reward task for today: state 1 once done for the day, maxMoney the rewards still open today,
 * status 601 once its reward is claimed (600 before).
 */
public class TaskInfo {
    public final String taskId;
    public final int state;
    public final int maxMoney;
    public final int status;

    public TaskInfo(String taskId, int state, int maxMoney, int status) {
        this.taskId = taskId;
        this.state = state;
        this.maxMoney = maxMoney;
        this.status = status;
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
}
