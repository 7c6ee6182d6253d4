package com.core;

import com.adsdk.core.DrawQuota;
import com.adsdk.core.TaskInfo;

/** Today's state of a reward task (status 601 once done for the day). */
public class TaskCenter {
    public static final TaskCenter instance = new TaskCenter();

    public TaskInfo getTask(String taskId) {
        return DrawQuota.getTask(taskId);
    }
}
