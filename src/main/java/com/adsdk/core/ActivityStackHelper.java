package com.adsdk.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities the clean flow keeps. */
public class ActivityStackHelper {
    private static final List<Activity> stack = new ArrayList<>();

    public static void removeFromStack(Activity activity) {
        stack.remove(activity);
    }
}
