package com.common;

/** Whether the earn SDK's task list is loaded; the earn stand-in has its tasks at once. */
public final class TaskHelper {
    private TaskHelper() {
    }

    public static boolean isTaskReady(int taskKey) {
        return true;
    }
}
