/*
 * Drives a login. login stores the user and sends the login request at once if the socket is
 * connected. Otherwise it asks IMSocketManager for a message server; when one is found, the
 * manager connects to it and the connect callback then sends the request. A reply, failure or
 * timeout ends in onLoginOk or onLoginFailed: both clear mLogining, tell IMReconnectManager the
 * result and notify the login status listeners, and onLoginOk also starts the heartbeat. Logging
 * out and being kicked out both stop the heartbeat and reset the socket manager before notifying
 * their own listeners.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.event.LoginEvent;
import com.melsanor.internal.imsdk.imservice.listeners.PacketListener;
import com.melsanor.internal.imsdk.imservice.model.MsgServerInfoModel;
import com.melsanor.internal.imsdk.protobuf.IMBuddy;
import com.melsanor.internal.imsdk.protobuf.IMLogin;
import com.melsanor.internal.imsdk.utils.ListenerUtils;
import com.melsanor.internal.imsdk.utils.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs the user in to the message server: asks the address service for the server, connects, and
 * sends the login request once connected.
 */
public class IMLoginManager extends IMManager {
    private static final IMLoginManager inst = new IMLoginManager();
    private final Logger logger = Logger.getLogger(IMLoginManager.class);

    public interface AdditionInfoGenerator {
        String getAdditionInfo();
    }

    public interface Encryptor {
        String getEncrypted(String plainText);
    }

    public interface LoginStatusListener {
        void onLoginSuccess();

        void onLoginFailed(LoginEvent event);

        void onLogOut();
    }

    public interface KickedOutListener {
        void onKickedOut(int userId);
    }

    private final List<WeakReference<LoginStatusListener>> mLoginStatusListeners = new ArrayList<>();
    private final List<WeakReference<KickedOutListener>> mKickedOutListeners = new ArrayList<>();
    private AdditionInfoGenerator mAdditionInfoGenerator;
    private Encryptor mEncryptor;
    private int mIdentity;
    private String mAppVersionName = "";
    private String mLoginUserName;
    private String mAdditionInfo;
    private int mLoginId;
    private boolean mEverLogined;
    private boolean mKickout;
    /**
     * Stays true from login until a result comes back. It stops connection callbacks that no login
     * asked for from sending a login request or reporting a failure.
     */
    private boolean mLogining;

    /**
     * Kept in a field, so the listener object stays reachable for the manager's lifetime. A failed
     * address lookup reports LOGIN_INNER_FAILED without checking mLogining.
     */
    private final IMSocketManager.GetMsgServerListener mGetMsgServerListener = new IMSocketManager.GetMsgServerListener() {
        @Override
        public void onGetMsgServerSuccess(MsgServerInfoModel model) {
            IMSocketManager.instance().connectMsgServer(model);
        }

        @Override
        public void onGetMsgServerFailed() {
            onLoginFailed(LoginEvent.LOGIN_INNER_FAILED);
        }
    };

    private final IMSocketManager.MsgServerConnectListener mConnectListener = new IMSocketManager.MsgServerConnectListener() {
        @Override
        public void onConnectMsgServer() {
            if (mLogining) {
                sendLoginRequest();
            }
        }

        @Override
        public void onConnectMsgServerFailed() {
            if (mLogining) {
                onLoginFailed(LoginEvent.LOGIN_INNER_FAILED);
            }
        }

        @Override
        public void onDisconnectMsgServer() {
        }
    };

    public static IMLoginManager instance() {
        return inst;
    }

    /**
     * Registers for connect events once, when the singleton is created as the class initialises.
     */
    private IMLoginManager() {
        IMSocketManager.instance().registerServerConnectListener(mConnectListener);
    }

    public void registerLoginStatusListener(LoginStatusListener listener) {
        ListenerUtils.registerListener(mLoginStatusListeners, listener);
    }

    public void registerKickOutListener(KickedOutListener listener) {
        ListenerUtils.registerListener(mKickedOutListeners, listener);
    }

    public void setAdditionInfoGenerator(AdditionInfoGenerator generator) {
        mAdditionInfoGenerator = generator;
    }

    public void setEncryptor(Encryptor encryptor) {
        mEncryptor = encryptor;
    }

    public void setIdentity(int identity) {
        mIdentity = identity;
    }

    public void setAppVersionName(String appVersionName) {
        // Stored as an empty string rather than null, because it is set on the login request as it
        // is.
        mAppVersionName = appVersionName == null ? "" : appVersionName;
    }

    public int getLoginId() {
        return mLoginId;
    }

    public boolean isEverLogined() {
        return mEverLogined;
    }

    public boolean isKickout() {
        return mKickout;
    }

    /** Logs in as userName (the IM id), sending additionInfo (the device's description). */
    public void login(String userName, String additionInfo) {
        logger.d("IMSdk#IMLoginManager#login, user=%s", userName);
        mLoginUserName = userName;
        mAdditionInfo = additionInfo;
        // Clears an earlier kick-out flag and marks a login in progress before any request is
        // made, so the connect callback finds mLogining set.
        mKickout = false;
        mLogining = true;
        // When already connected, the server lookup is skipped and the login is sent at once.
        if (IMSocketManager.instance().isServerConnected()) {
            sendLoginRequest();
        } else {
            IMSocketManager.instance().requestMessageServer(mGetMsgServerListener);
        }
    }

    /** Logs in again as the last user, with fresh device information. */
    public void relogin() {
        // Without an earlier call to login there is nothing to repeat.
        if (mLoginUserName == null) {
            return;
        }
        // Uses a fresh description from the generator when one is set, otherwise the text from the
        // last login.
        String info = mAdditionInfoGenerator != null ? mAdditionInfoGenerator.getAdditionInfo() : mAdditionInfo;
        login(mLoginUserName, info);
    }

    public void logOut() {
        // The logout is sent with no reply listener, and local state is torn down at once rather
        // than after the server answers.
        IMSocketManager.instance().sendRequest(IMLogin.IMLogoutReq.newBuilder().setUserId(mLoginId).build(), 1, 261);
        onLoggedOut();
    }

    private void sendLoginRequest() {
        // The password field carries the user name, passed through the Encryptor when one is set;
        // a null result is sent as an empty string.
        String password = mEncryptor != null ? mEncryptor.getEncrypted(mLoginUserName) : mLoginUserName;
        IMLogin.IMLoginReq req = IMLogin.IMLoginReq.newBuilder()
                .setUserName(mLoginUserName)
                .setPassword(password == null ? "" : password)
                .setOnlineStatus(1)
                .setClientType(17)
                .setClientVersion(mAppVersionName)
                .setAdditionInfo(mAdditionInfo == null ? "" : mAdditionInfo)
                .setIdentity(mIdentity)
                .build();
        IMSocketManager.instance().sendRequest(req, 1, 259, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The reply arrives as a CodedInputStream. Result code 0 means success and any
                    // other code is an authentication failure, while bytes that do not parse count
                    // as an inner failure.
                    IMLogin.IMLoginRes res = IMLogin.IMLoginRes.parseFrom((CodedInputStream) response);
                    if (res.getResultCode() == 0) {
                        onLoginOk(res.getUserId());
                    } else {
                        onLoginFailed(LoginEvent.LOGIN_AUTH_FAILED);
                    }
                } catch (IOException e) {
                    onLoginFailed(LoginEvent.LOGIN_INNER_FAILED);
                }
            }

            @Override
            public void onFailed() {
                onLoginFailed(LoginEvent.LOGIN_INNER_FAILED);
            }

            @Override
            public void onTimeOut() {
                // When no reply comes in time, the attempt ends as an inner failure.
                onLoginFailed(LoginEvent.LOGIN_INNER_FAILED);
            }
        });
    }

    private void onLoginOk(int userId) {
        mLogining = false;
        mLoginId = userId;
        mEverLogined = true;
        // onLogined restarts the heartbeat timer, so repeated logins do not stack timers.
        IMHeartBeatManager.instance().onLogined();
        IMReconnectManager.instance().onLoginResult(true);
        ListenerUtils.notifyRegisterListener(mLoginStatusListeners, new ListenerUtils.GetListenerCallBack<LoginStatusListener>() {
            @Override
            public void callBack(LoginStatusListener listener) {
                listener.onLoginSuccess();
            }
        });
    }

    private void onLoginFailed(final LoginEvent event) {
        mLogining = false;
        IMReconnectManager.instance().onLoginResult(false);
        ListenerUtils.notifyRegisterListener(mLoginStatusListeners, new ListenerUtils.GetListenerCallBack<LoginStatusListener>() {
            @Override
            public void callBack(LoginStatusListener listener) {
                listener.onLoginFailed(event);
            }
        });
    }

    private void onLoggedOut() {
        mEverLogined = false;
        mLogining = false;
        // Stops heartbeats and resets the socket manager; mLoginId keeps its old value.
        IMHeartBeatManager.instance().reset();
        IMSocketManager.instance().reset();
        ListenerUtils.notifyRegisterListener(mLoginStatusListeners, new ListenerUtils.GetListenerCallBack<LoginStatusListener>() {
            @Override
            public void callBack(LoginStatusListener listener) {
                listener.onLogOut();
            }
        });
    }

    public void onRepLoginOut(IMLogin.IMLogoutRsp rsp) {
        logger.d("IMSdk#IMLoginManager#onRepLoginOut, code=%d", rsp.getResultCode());
    }

    public void onKickout(final IMLogin.IMKickUser kickUser) {
        // Sets the kick-out flag read by isKickout and stops the heartbeat and socket; mLogining
        // and mLoginId are left unchanged. Kicked-out listeners receive the user id taken from the
        // server's message.
        mKickout = true;
        mEverLogined = false;
        IMHeartBeatManager.instance().reset();
        IMSocketManager.instance().reset();
        ListenerUtils.notifyRegisterListener(mKickedOutListeners, new ListenerUtils.GetListenerCallBack<KickedOutListener>() {
            @Override
            public void callBack(KickedOutListener listener) {
                listener.onKickedOut(kickUser.getUserId());
            }
        });
    }

    public void onLoginStatusNotify(IMBuddy.IMPCLoginStatusNotify notify) {
        logger.d("IMSdk#IMLoginManager#onLoginStatusNotify, user=%d, stat=%d", notify.getUserId(), notify.getLoginStat());
    }

    /**
     * Clears the login flags and id, but keeps the stored user name, device text and listeners, so
     * relogin still works after a reset.
     */
    @Override
    public void reset() {
        mLoginId = 0;
        mEverLogined = false;
        mKickout = false;
        mLogining = false;
    }

    @Override
    public void doOnStart() {
    }
}
