/*
 * Keeps the app's activities in creation order by listening to lifecycle callbacks: each created
 * activity is appended, each destroyed one removed, so the last entry is the newest one not yet
 * destroyed.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by the constructor, so it is the instance built last, or null before any.
     */
    private static ActivityStack app;
    private final List<Activity> activities = new ArrayList<>();

    public ActivityStack() {
        app = this;
    }

    /**
     * The app's stack: the one its Application made last.
     */
    public static ActivityStack get() {
        return app;
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity top() {
        // Example: with A then B created, top() is B; once B is destroyed it is A.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity missing from the list is ignored.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
