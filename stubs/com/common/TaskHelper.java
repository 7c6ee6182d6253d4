package com.common;

/** Stand-in for the earn SDK's task list: whether it is loaded; the stand-in has its tasks at once. */
public final class TaskHelper {
    private TaskHelper() {
    }

    public static boolean isTaskReady(int taskKey) {
        return true;
    }
}
