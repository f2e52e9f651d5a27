package com.melsanor.internal.imsdk.imservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melsanor.internal.imsdk.common.ContextHelper;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;

/**
 * Keeps the IM connection's process alive; started once by the message module.
 */
public class IMService extends Service {
    /** Whether the app has started the service in this process. */
    public static boolean sIsStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        if (ContextHelper.getContext() == null) {
            ContextHelper.setContext(getApplicationContext());
        }
        IMSocketManager.instance().doOnStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        sIsStarted = false;
        IMSocketManager.instance().reset();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
