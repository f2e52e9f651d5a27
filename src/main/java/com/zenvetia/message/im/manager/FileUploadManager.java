package com.zenvetia.message.im.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads the files (voice messages) of messages being sent, one at a time, off the main thread.
 */
public class FileUploadManager {
    private static final FileUploadManager sInstance = new FileUploadManager();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static FileUploadManager getInstance() {
        return sInstance;
    }

    public void addUploadTask(Runnable task) {
        if (task != null) mExecutor.execute(task);
    }
}
