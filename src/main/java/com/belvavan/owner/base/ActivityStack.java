package com.belvavan.owner.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }
}
