/*
 * Asks the app to log in again when a logged-in connection drops, then reports how that went. The
 * eager singleton registers a socket connect listener in its constructor. On a disconnect, if a
 * login has happened and no kick-out was flagged, it sets mConnecting and calls each
 * RealReconnectListener. The login path later calls onLoginResult. That call reports success or
 * failure to the ReconnectListeners only while mConnecting is set, and clears the flag first. A
 * kicked-out session or a never-logged-in one starts no reconnect.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * When a logged-in connection drops, asks the app to log in again and reports how that went.
 */
public class IMReconnectManager extends IMManager {
    private static final IMReconnectManager inst = new IMReconnectManager();

    public interface ReconnectListener {
        void onReconnectSuccess();

        void onReconnectFailed();
    }

    public interface RealReconnectListener {
        void onRealReconnect();
    }

    private final List<WeakReference<ReconnectListener>> mReconnectListeners = new ArrayList<>();
    private final List<WeakReference<RealReconnectListener>> mRealReconnectListeners = new ArrayList<>();
    /**
     * Volatile, so a write made in one thread is seen by isConnecting in another.
     */
    private volatile boolean mConnecting;

    /**
     * Only the disconnect event is handled; connect and connect-failed events are ignored.
     */
    private final IMSocketManager.MsgServerConnectListener mConnectListener = new IMSocketManager.MsgServerConnectListener() {
        @Override
        public void onConnectMsgServer() {
        }

        @Override
        public void onConnectMsgServerFailed() {
        }

        @Override
        public void onDisconnectMsgServer() {
            // A kick-out blocks reconnection, so a session ended by the server is not resumed
            // automatically.
            if (IMLoginManager.instance().isEverLogined() && !IMLoginManager.instance().isKickout()) {
                mConnecting = true;
                ListenerUtils.notifyRegisterListener(mRealReconnectListeners, new ListenerUtils.GetListenerCallBack<RealReconnectListener>() {
                    @Override
                    public void callBack(RealReconnectListener listener) {
                        listener.onRealReconnect();
                    }
                });
            }
        }
    };

    public static IMReconnectManager instance() {
        return inst;
    }

    /**
     * Registration happens in the constructor, so the listener is attached as soon as this class
     * is first used.
     */
    private IMReconnectManager() {
        IMSocketManager.instance().registerServerConnectListener(mConnectListener);
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    public void registerReconnectListener(ReconnectListener listener) {
        ListenerUtils.registerListener(mReconnectListeners, listener);
    }

    public void registerRealReconnectListener(RealReconnectListener listener) {
        ListenerUtils.registerListener(mRealReconnectListeners, listener);
    }

    /**
     * Login results that arrive with no pending reconnect, such as a first manual login, are
     * ignored.
     */
    void onLoginResult(final boolean success) {
        if (!mConnecting) {
            return;
        }
        // The flag is cleared before notifying, so a second login result for the same drop reports
        // nothing.
        mConnecting = false;
        ListenerUtils.notifyRegisterListener(mReconnectListeners, new ListenerUtils.GetListenerCallBack<ReconnectListener>() {
            @Override
            public void callBack(ReconnectListener listener) {
                if (success) {
                    listener.onReconnectSuccess();
                } else {
                    listener.onReconnectFailed();
                }
            }
        });
    }

    @Override
    public void reset() {
        // Clearing the flag makes the next login result count as unrelated to a reconnect.
        mConnecting = false;
    }

    @Override
    public void doOnStart() {
    }
}
