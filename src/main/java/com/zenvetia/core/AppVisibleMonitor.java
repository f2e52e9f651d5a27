package com.zenvetia.core;

/**
 * Whether the app is in the foreground: {@link LifecycleHandler} tells its listener when the app
 * becomes visible or goes to the background.
 */
public class AppVisibleMonitor {

    public interface AppVisibleListener {
        void onAppVisible();

        void onAppInVisible();
    }
}
