/*
 * Tracks requests waiting for replies in a concurrent map keyed by sequence number. push records a
 * listener with its creation time, and pop takes it back when the reply comes. While onStart's
 * timer runs, entries older than TIMEOUT are removed and told onTimeOut. onDestory stops the timer
 * and drops every entry without notifying it.
 */
package com.melsanor.internal.imsdk.imservice.listeners;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests waiting for their reply, by sequence number. While started, a request left unanswered
 * for TIMEOUT ms is dropped and told onTimeOut.
 */
public class ListenerQueue {
    private static final long TIMEOUT = 10 * 1000;
    private static final ListenerQueue sInstance = new ListenerQueue();

    private final Map<Short, Entry> pending = new ConcurrentHashMap<Short, Entry>();
    private Timer timer;

    private static final class Entry {
        final PacketListener listener;
        final long created = System.currentTimeMillis();

        Entry(PacketListener listener) {
            this.listener = listener;
        }
    }

    public static ListenerQueue instance() {
        return sInstance;
    }

    public synchronized void onStart() {
        if (timer != null) {
            return;
        }
        timer = new Timer("ListenerQueue", true);
        // The timer checks every 5000 ms, so a request times out 10 to 15 s after push. A request
        // pushed 4000 ms after the timer starts is 6000 ms old at the 10000 ms check, so it stays.
        // At the 15000 ms check it is 11000 ms old, so it is removed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkTimeout();
            }
        }, TIMEOUT / 2, TIMEOUT / 2);
    }

    public synchronized void onDestory() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        pending.clear();
    }

    public void push(short seqnum, PacketListener listener) {
        if (listener != null) {
            // Reusing a sequence number replaces the earlier entry, whose listener is then never
            // called. A null listener is not stored.
            pending.put(seqnum, new Entry(listener));
        }
    }

    public PacketListener pop(short seqnum) {
        Entry entry = pending.remove(seqnum);
        return entry == null ? null : entry.listener;
    }

    private void checkTimeout() {
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<Short, Entry>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Short, Entry> item = it.next();
            if (now - item.getValue().created > TIMEOUT) {
                // The entry is removed before its listener is told, so a reply that arrives later
                // gets null from pop.
                it.remove();
                item.getValue().listener.onTimeOut();
            }
        }
    }
}
