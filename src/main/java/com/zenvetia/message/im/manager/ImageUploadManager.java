package com.zenvetia.message.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the pictures of messages being sent, one at a time, off the main thread.
 */
public class ImageUploadManager {
    private static final ImageUploadManager sInstance = new ImageUploadManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ImageUploadManager getInstance() {
        return sInstance;
    }

    public void addUploadTask(Runnable task) {
        if (task != null) mExecutor.execute(task);
    }
}
