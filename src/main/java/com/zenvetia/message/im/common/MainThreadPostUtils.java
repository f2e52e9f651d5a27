/*
 * Runs work on the main thread: post runs a Runnable at once when the caller is already on the
 * main looper, and otherwise queues it on one shared main-looper Handler. Both toast overloads end
 * in post, so the Toast is shown from the main thread.
 */
package com.zenvetia.message.im.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melsanor.internal.imsdk.common.ContextHelper;

/**
 * Posts work and toasts to the main thread from the IM threads.
 */
public class MainThreadPostUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        // Running inline keeps the work in step with the caller. A posted runnable would only run
        // after the current main-thread message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void toast(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                // The context is read when the runnable runs, not when toast was called, so a null
                // context at that moment just drops the toast.
                if (ContextHelper.getContext() != null) {
                    Toast.makeText(ContextHelper.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void toast(int resId) {
        if (ContextHelper.getContext() != null) {
            toast(ContextHelper.getContext().getString(resId));
        }
    }
}
