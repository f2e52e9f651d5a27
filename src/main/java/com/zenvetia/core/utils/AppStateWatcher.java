package com.zenvetia.core.utils;

import android.app.Application;
import android.content.Context;

import com.zenvetia.core.AppVisibleMonitor;
import com.zenvetia.core.LifecycleHandler;

/**
 * Watches the app come to the foreground and go to the background: each change is an analytics
 * event, and the listener, when given, is told.
 */
public class AppStateWatcher implements AppVisibleMonitor.AppVisibleListener {
    private final Context context;
    private final AppVisibleMonitor.AppVisibleListener listener;

    public AppStateWatcher(Application application, AppVisibleMonitor.AppVisibleListener listener) {
        this.context = application;
        this.listener = listener;
        LifecycleHandler handler = new LifecycleHandler();
        handler.setImManager(this);
        application.registerActivityLifecycleCallbacks(handler);
    }

    @Override
    public void onAppVisible() {
        StatisticsUtils.record(context, "app_foreground", null);
        if (listener != null) {
            listener.onAppVisible();
        }
    }

    @Override
    public void onAppInVisible() {
        StatisticsUtils.record(context, "app_background", null);
        if (listener != null) {
            listener.onAppInVisible();
        }
    }
}
