package com.core;

import com.adsdk.core.TaskChain;

import java.util.ArrayList;
import java.util.List;

/** Keeps a page's background tasks so that clear() drops their pending main-thread callbacks. */
public class TaskScheduler {

    private final List<TaskChain.Chain> tasks = new ArrayList<>();

    public synchronized void add(TaskChain.Chain task) {
        tasks.add(task);
    }

    public synchronized void clear() {
        for (TaskChain.Chain task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
}
