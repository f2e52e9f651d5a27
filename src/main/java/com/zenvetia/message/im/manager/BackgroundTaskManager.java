package com.zenvetia.message.im.manager;

import com.zenvetia.message.im.common.BaseTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the IM's background tasks one after another on one worker thread.
 */
public class BackgroundTaskManager {
    private static final BackgroundTaskManager sInstance = new BackgroundTaskManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static BackgroundTaskManager getInstance() {
        return sInstance;
    }

    public void addBackgroundTask(BaseTask task) {
        if (task != null) mExecutor.execute(task);
    }
}
