package com.zenvetia.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities and tells the IM manager when the app becomes visible
 * (the first one starts) or invisible (the last one stops).
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private int started;
    private AppVisibleMonitor.AppVisibleListener imManager;

    public void setImManager(AppVisibleMonitor.AppVisibleListener imManager) {
        this.imManager = imManager;
        if (imManager != null && started > 0) {
            imManager.onAppVisible();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1 && imManager != null) {
            imManager.onAppVisible();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        if (started == 0 && imManager != null) {
            imManager.onAppInVisible();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
