/*
 * Registers, removes and calls back listeners held in weak-reference lists that the callers own
 * and pass in. Each operation locks on the passed list itself, so other code touching the same
 * list should hold that lock too. Notifying takes a snapshot of the live listeners under the lock
 * and runs the callbacks after releasing it.
 */
package com.melsanor.internal.imsdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listener lists held through weak references: a listener that was collected is dropped when met.
 */
public class ListenerUtils {

    public interface GetListenerCallBack<T> {
        void callBack(T listener);
    }

    public static <T> void registerListener(List<WeakReference<T>> listeners, T listener) {
        if (listeners == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            for (WeakReference<T> reference : listeners) {
                // Comparison is by identity, not equals: registering the same object twice does
                // nothing, but a distinct object that is equal is added.
                if (reference.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<T>(listener));
        }
    }

    public static <T> void unregisterListener(List<WeakReference<T>> listeners, T listener) {
        if (listeners == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            // Walks backward so a removal doesn't shift entries not yet visited; cleared
            // references are pruned along the way.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                T current = listeners.get(i).get();
                if (current == null || current == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    public static <T> void notifyRegisterListener(List<WeakReference<T>> listeners, GetListenerCallBack<T> callBack) {
        notifyRegisterListenerR(listeners, callBack);
    }

    /** Calls back every live listener; returns whether there was one. */
    public static <T> boolean notifyRegisterListenerR(List<WeakReference<T>> listeners, GetListenerCallBack<T> callBack) {
        if (CollectionUtils.isEmpty(listeners) || callBack == null) {
            return false;
        }
        List<T> live = new ArrayList<T>();
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                T listener = listeners.get(i).get();
                if (listener == null) {
                    listeners.remove(i);
                } else {
                    // Inserting at the front while walking backward keeps registration order: for
                    // [A, cleared, C] the loop yields live = [A, C], drops the cleared entry, then
                    // calls A before C.
                    live.add(0, listener);
                }
            }
        }
        for (T listener : live) {
            callBack.callBack(listener);
        }
        return !live.isEmpty();
    }
}
