package com.melsanor.sdjg.lite.initializer;

import android.app.Application;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Sets up the app-wide event bus: an event without subscribers is dropped quietly, and a subscriber
 * that throws is logged instead of taking the app down.
 */
public class AppInitializer {
    public static final AppInitializer helper = new AppInitializer();

    public void init(Application application) {
        try {
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .logSubscriberExceptions(true)
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            Log.w("AppInitializer", "the default event bus was already in use: " + e.getMessage());
        }
    }
}
