/*
 * Sends an empty heartbeat packet on a daemon Timer every mIntervalSeconds once a login succeeds.
 * onLogined starts the timer and reset stops it. A beat is skipped whenever the socket is not
 * connected, but the timer keeps running.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.melsanor.internal.imsdk.protobuf.IMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the logged-in connection alive: sends a heartbeat every interval (seconds) while
 * connected.
 */
public class IMHeartBeatManager extends IMManager {
    private static final IMHeartBeatManager inst = new IMHeartBeatManager();
    private int mIntervalSeconds = 30;
    private Timer mTimer;

    public static IMHeartBeatManager instance() {
        return inst;
    }

    /**
     * The new interval takes effect at once only while the timer runs, by restarting it; otherwise
     * it applies from the next onLogined. Zero or negative seconds make Timer.schedule throw
     * IllegalArgumentException.
     */
    public synchronized void updateHeatBeatInterval(int seconds) {
        mIntervalSeconds = seconds;
        if (mTimer != null) {
            onLogined();
        }
    }

    synchronized void onLogined() {
        // Any running timer is cancelled first, so only one is ever active. The first beat comes
        // one full period after login; 30 s gives a period of 30000 ms.
        reset();
        mTimer = new Timer("IMHeartBeat", true);
        long period = mIntervalSeconds * 1000L;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendHeartBeatPacket();
            }
        }, period, period);
    }

    public void sendHeartBeatPacket() {
        if (IMSocketManager.instance().isServerConnected()) {
            IMSocketManager.instance().sendRequest(IMMessage.IMHeartBeat.newBuilder().build(), 7, 1793);
        }
    }

    @Override
    public synchronized void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void doOnStart() {
    }
}
