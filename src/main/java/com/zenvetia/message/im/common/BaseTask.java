package com.zenvetia.message.im.common;

/**
 * Work run off the main thread by BackgroundTaskManager.
 */
public abstract class BaseTask implements Runnable {
}
