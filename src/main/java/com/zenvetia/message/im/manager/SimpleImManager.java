/*
 * Runs the app's IM client as one shared instance. It hooks into the SDK's login, socket,
 * reconnect, group and message managers, drives logins through preload, session loading and socket
 * login, and passes events to app listeners that are held through weak references. A normal login
 * goes startLogin, then performPreLoadTask, then mPreLoginCallback.onLoadComplete, then
 * IMLoginManager.login, and the result arrives in mLoginStatusListener. Failures post delayed
 * retries to mHandler. The flags mIsLogining, mIsIMLogout, mIsKickOut and mIsAppVisible are shared
 * by all these paths and decide whether a retry may start. Group, user and session requests go
 * over HTTP or the IM managers and keep their results in the local database through IMDBHelper.
 * setAppContext has to run before most calls, because the lazy helpers and the database reads all
 * use mAppContext.
 */
package com.zenvetia.message.im.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.AppVisibleMonitor;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.CouponsConfigManager;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.greendao.imentity.SocialMessageEntity;
import com.zenvetia.core.greendao.imentity.SocialMessageEntityPb;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.DeviceInfoProvider;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestCall;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.service.OfflineMsgEvent;
import com.zenvetia.core.session.entity.OnTopState;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.SocialMsgHelper;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.BaseListener;
import com.zenvetia.message.im.common.BaseTask;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.NotifyUtils;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.common.SimpleProcessorsFactory;
import com.zenvetia.message.im.model.GroupInfoNotifyModel;
import com.zenvetia.message.im.model.GroupTransferNotifyModel;
import com.zenvetia.message.im.model.MemberInfoNotifyModel;
import com.zenvetia.message.im.model.MemberListNotifyModel;
import com.zenvetia.message.im.modules.announcement.AnnouncementHandler;
import com.zenvetia.message.im.modules.announcement.interfaces.OnGroupAnnouncementChangeListener;
import com.zenvetia.message.im.modules.announcement.interfaces.RemoveGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.announcement.interfaces.RequestGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.announcement.interfaces.UpdateGroupAnnouncementCallback;
import com.zenvetia.message.im.modules.at.GroupAtHandler;
import com.zenvetia.message.im.modules.at.interfaces.GroupAtListener;
import com.zenvetia.message.im.modules.at.interfaces.OnAtMemberCallback;
import com.zenvetia.message.im.modules.beflogin.IMPreLoginCallback;
import com.zenvetia.message.im.modules.beflogin.IMPreLoginHandler;
import com.zenvetia.message.im.modules.encrypt.SecretEncryptor;
import com.zenvetia.message.im.modules.message.GroupOperateMsgHandler;
import com.zenvetia.message.im.modules.message.HistoryMsgHandler;
import com.zenvetia.message.im.modules.message.HistoryMsgRequestTask;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.message.MessageSender;
import com.zenvetia.message.im.modules.message.MsgFetcher;
import com.zenvetia.message.im.modules.message.NewMessageHandler;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.zenvetia.message.im.modules.offlinenotify.OfflineNotifyHandler;
import com.zenvetia.message.im.modules.onlinenotify.NotifyHandler;
import com.zenvetia.message.im.modules.session.SessionHandler;
import com.zenvetia.message.im.modules.session.interfaces.SessionLoadCallback;
import com.zenvetia.message.im.skynet.SkynetConsultManager;
import com.zenvetia.message.provider.SessionListProvider;
import com.melsanor.internal.imsdk.common.ContextHelper;
import com.melsanor.internal.imsdk.imservice.event.LoginEvent;
import com.melsanor.internal.imsdk.imservice.listeners.BaseResponseTCallBack;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.manager.IMGroupManager;
import com.melsanor.internal.imsdk.imservice.manager.IMHeartBeatManager;
import com.melsanor.internal.imsdk.imservice.manager.IMLoginManager;
import com.melsanor.internal.imsdk.imservice.manager.IMMessageManager;
import com.melsanor.internal.imsdk.imservice.manager.IMReconnectManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSingleChatManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.GroupDescriptionModel;
import com.melsanor.internal.imsdk.imservice.model.GroupOnTopModel;
import com.melsanor.internal.imsdk.imservice.model.GroupTransferModel;
import com.melsanor.internal.imsdk.imservice.model.SocialMessageModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.imservice.model.UserForbiddenStateModel;
import com.melsanor.internal.imsdk.imservice.model.UserShieldStateModel;
import com.melsanor.internal.imsdk.imservice.service.IMService;
import com.melsanor.internal.imsdk.protobuf.IMGroup;
import com.melsanor.internal.imsdk.protobuf.IMOther;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.internal.imsdk.utils.ListenerUtils;
import com.melsanor.internal.imsdk.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * im manager，项目全局唯一实例
 * */
public class SimpleImManager implements AppVisibleMonitor.AppVisibleListener
{
    /**
     * Key in the "ImConfig" preferences that getMyForbiddenState reads. It falls back to 0 when
     * nothing was ever written under it.
     */
    public static final String KEY_STATE_FORBIDDEN = "forbiddenState";
    /**
     * These two keys are done-flags in the same preferences. checkUploadErrorImid sets one to true
     * after its upload succeeds, and once a flag is true that error code is not uploaded again.
     */
    public static final String KEY_UPLOAD_MY_ERROR_SECOND_IMID = "myErrorSecondImid";
    public static final String KEY_UPLOAD_MY_ERROR_FIRST_IMID = "myErrorFirstImid";
    private static final String TAG = "SimpleImManager";
    /**
     * Delays in milliseconds for mHandler's delayed messages. Group-operate rechecks, relogins and
     * reconnects are each spaced 5000 ms apart.
     */
    private static final int RETRIVE_OPERATE_MSG_INTERVAL = 5000;
    private static final int RELOGIN_INTERVAL = 5000;
    private static final int CHECK_PUSH_TOKEN_INTERVAL = 20000;
    /**
     *接收新消息监听
     */
    private final List<WeakReference<OnNewMsgReceiveListener>> mNewMsgReceiveListeners = new ArrayList<>();
    /**
     *被踢下线监听
     */
    private final List<WeakReference<UserKickedOutListener>> mUserKickedListeners = new ArrayList<>();
    /**
     *服务器连接监听
     */
    private final List<WeakReference<ServerConnectListener>> mServerConnectListeners = new ArrayList<>();
    /**
     *未读会话监听
     */
    private final List<WeakReference<UnreadSessionListener>> mUnreadSessionListeners = new ArrayList<>();
    /**登录状态监听*/
    private final List<WeakReference<IMLoginStatusListener>> mIMLoginStatusListeners = new ArrayList<>();

    /**
     * Listeners for social push messages. Unlike the other lists, this one is registered and
     * notified through ListenerUtils instead of the hand-written loops further down.
     */
    private final List<WeakReference<IMSocialMessageListener>> mIMSocialMessageListeners = new ArrayList<>();

    /**离线消息加载任务与群成员更新缓存*/
    private final HashMap<Long, BaseTask> mTaskMap;
    /**
     * Maps a group id to true once fetchOrUpdateGroupMember has stored a non-empty member list
     * from the server, after which requestGroupMember reads the database instead.
     * SparseBooleanArray returns false for ids it has never seen, and reset clears every entry.
     */
    private final SparseBooleanArray mGroupMemberUpdatedCache;

    /**
     * Set only by setAppContext and null before that call. The lazy getters, the preferences, the
     * database helpers and the HTTP success paths all read it.
     */
    private Context mAppContext;
    /*
     *消息发送器
     */
    private MessageSender mMsgSender;

    /**群组消息逻辑*/
    private HistoryMsgHandler mHistoryMsgHandler;
    private IMPreLoginHandler mPreLoginHandler;
    private GroupOperateMsgHandler mGroupOperateMsgHandler;
    private AnnouncementHandler mAnnounceHandler;
    private GroupAtHandler mAtHandler;
    private NewMessageHandler mNewMessageHandler;
    private OfflineNotifyHandler mOfflineNotifyHandler;
    private OfflineInfoHandler mOfflineInfoHandler;
    private SharedPreferences mIMSharePreference;

    /**在线通知逻辑*/
    private NotifyHandler mNotifyHandler;

    /**
     * Device JSON sent with the socket login. buildDeviceInfo fills it only while it is empty, and
     * onManualLogin and reset empty it so that the next build starts fresh.
     */
    private String mDeviceInfo;
    private SessionHandler mSessionHandler;

    private MsgFetcher mMsgFetcher;
    /**
     * Own IM id. A value of 0 or less means unknown, and getMyImId then reloads it from UserUtils.
     * reset sets it to -1.
     */
    private int mMyImId;
    private int mMyUserId;
    /**
     * Set by login and loginWithDeviceInfo and cleared only in onLoginSuccess. A manual login that
     * fails and succeeds on a later automatic retry is therefore still reported with loginType 0.
     */
    private boolean mIsManualLogin;
    /**
     * Becomes true when the login manager reports a logout. It blocks startLogin and the
     * disconnect and preload retries until login, loginWithDeviceInfo or reLogin sets it back to
     * false.
     */
    private boolean mIsIMLogout;
    /**
     * Set only when a kick-out names this user's own IM id. Like mIsIMLogout, it stops every
     * automatic relogin until one of the three login entry points clears it.
     */
    private boolean mIsKickOut;
    private SecretEncryptor mEncryptor;

    /**
     * Kept by the AppVisibleListener callbacks. startLogin returns while it is false, so reconnect
     * attempts wait until onAppVisible posts a fresh one.
     */
    private boolean mIsAppVisible;
    /**
     * Prevents overlapping logins. startLogin sets it just before the preload; it is cleared by
     * login success, login failure, logout, a failed reconnect that was not a kick-out, and load
     * failures that happen while offline.
     */
    private boolean mIsLogining;

    /**mHandler 处理的消息类型*/
    private static final int TRY_IM_RELOGIN_MESSAGE = 17;
    /**
     * What-codes that handleMessage switches on. Each must differ from the others so that a
     * delayed message runs the intended step.
     */
    private static final int TRY_RECONNECT_MESSAGE = 18;
    private static final int TRY_SEND_PUSH_TOKEN = 19;
    private static final int TRY_RECHECK_OPERATE_MESSAGE = 20;

    /**
     * Applies the heartbeat interval when CouponsConfigManager reports a config.
     * initIMHeatBeatConfig registers it only if no config existed at startup.
     */
    private final CouponsConfigManager.OnCouponsConfigChangeListener mOnConfigChangeListener = new CouponsConfigManager.OnCouponsConfigChangeListener()
    {
        @Override
        public void onConfigUpdate()
        {
            setIMHeatBeat(CouponsConfigManager.getInstance().getHeartbeatInterval());
        }
    };

    /**
     * IMLoginManager calls this when it needs extra login data. It builds the device JSON with
     * loginType 1 from the stored user id, phone and channel, but buildDeviceInfo keeps any
     * non-empty value, so an earlier build with loginType 0 is returned unchanged.
     */
    private final IMLoginManager.AdditionInfoGenerator mDeviceInfoGenerator = new IMLoginManager.AdditionInfoGenerator()
    {
        @Override
        public String getAdditionInfo()
        {
            LogUtils.logInfo(SimpleImManager.class, "getAdditionInfo", "");
            buildDeviceInfo(UserUtils.toIntId(UserUtils.getUserId(mAppContext)), UserUtils.getPhone(mAppContext),
                    getChannel(), 1);
            return mDeviceInfo;
        }
    };

    private final IMLoginManager.LoginStatusListener mLoginStatusListener = new IMLoginManager.LoginStatusListener()
    {
        @Override
        public void onLoginSuccess()
        {
            boolean isManuallyLogin = mIsManualLogin;
            LogUtils.logInfo(SimpleImManager.class, "LoginStatusListener", "onLoginSuccess mIsManualLogin=" + isManuallyLogin);
            mIsIMLogout = false;
            checkAndSendPushToken();
            // Manual logins also fetch the forbidden state and the group list and clear
            // mDeviceInfo; automatic ones only notify with loginType 1. Listeners run before
            // mMyImId and mIsLogining are updated below, so during their callbacks they still see
            // the old values.
            if (mIsManualLogin) {
                onManualLogin();
                mIsManualLogin = false;
                notifyLoginSuccess(0);
            } else {
                onAutoFakeLogin();
                notifyLoginSuccess(1);
            }

            // Takes the id that the login manager accepted, replacing whatever login(imId) or
            // storage supplied.
            mMyImId = IMLoginManager.instance().getLoginId();
            mIsLogining = false;
        }

        @Override
        public void onLoginFailed(LoginEvent event)
        {
            String code = String.valueOf(event);
            LogUtils.logWarning(SimpleImManager.class, "LoginStatusListener", "onLoginFailed code=" + code + ", login delay for 20s!");
            mIsIMLogout = false;
            mIsLogining = false;
            // Reports loginType 0 for a manual attempt and 1 otherwise, with the LoginEvent
            // ordinal as the code. mIsManualLogin is not cleared here, so the retry keeps the
            // manual flag.
            notifyLoginFailed(mIsManualLogin ? 0 : 1, event.ordinal(), "login failed");

            /*5s后重新尝试登录IM*/
            mHandler.sendEmptyMessageDelayed(TRY_IM_RELOGIN_MESSAGE, RELOGIN_INTERVAL);
        }

        @Override
        public void onLogOut()
        {
            LogUtils.logDebug(SimpleImManager.class, "LoginStatusListener", "onLogOut");
            mIsLogining = false;
            mIsIMLogout = true;
            notifyLogOut(); //通知有关监听
        }
    };

    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that creates the
     * singleton. Every retry, reconnect and recheck scheduled below runs on that thread.
     */
    private final Handler mHandler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TRY_IM_RELOGIN_MESSAGE:
                    LogUtils.logInfo(SimpleImManager.class, "mHandler", "handleMessage IM reLogin!");
                    // Unlike TRY_RECONNECT_MESSAGE, this skips startLogin's visibility, network
                    // and in-progress checks. Like it, the sessions load again before the socket
                    // login, so what came while the login failed shows and counts.
                    performPreLoadTask();
                    break;
                // Goes through startLogin, so the message is dropped while logged out, kicked out,
                // invisible, already connected, already logging in, or without network.
                case TRY_RECONNECT_MESSAGE:
                    LogUtils.logInfo(SimpleImManager.class, "mHandler", "handleMessage IM reconnect!");
                    startLogin(); //重连消息，判断有没有登录的条件，然后启动login
                    break;
                case TRY_SEND_PUSH_TOKEN:
                    LogUtils.logInfo(SimpleImManager.class, "mHandler", "handleMessage Send push token!");
                    checkAndSendPushToken();
                    break;
                // The operate-message check loads sessions when it succeeds and reschedules itself
                // through mOperateMsgCallback when it fails while online.
                case TRY_RECHECK_OPERATE_MESSAGE:
                    LogUtils.logInfo(SimpleImManager.class, "mHandler", "handleMessage recheck operate message!");
                    performCheckGroupOperateMsg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the eagerly created instance. By the time any caller gets it, the constructor has
     * already registered all SDK listeners.
     */
    public static final SimpleImManager getInstance()
    {
        return sInst;
    }

    private static final SimpleImManager sInst = new SimpleImManager();

    private final SessionLoadCallback mSessionLoadCallback = new SessionLoadCallback()
    {
        @Override
        public void onLoadSessionCompleted(int sessionType, boolean isAll)
        {
            LogUtils.logInfo(SimpleImManager.class, "onLoadSessionCompleted", "sessionType=" + sessionType + ", isAll=" + isAll);
            // A full load continues with the offline-notify request and the unread-session load.
            // Any other completed load, reported with isAll false, issues the socket login with
            // the stored IM id and the current device JSON.
            if (isAll) {
                requestOfflineNotify();
                mSessionHandler.loadUnReadSession();
            } else {
                IMLoginManager.instance().login(String.valueOf(getMyImId()), mDeviceInfo);
            }
        }

        @Override
        public void onLoadSessionFailed(int sessionType, boolean isAll)
        {
            LogUtils.logWarning(SimpleImManager.class, "onLoadSessionFailed", "sessionType=" + sessionType + ", isAll=" + isAll);
            // mIsLogining is cleared only when offline, so a later startLogin triggered by
            // visibility or reconnect can begin a fresh attempt once the network returns.
            if (!NetworkUtil.isNetWorkAvalible(mAppContext)) {
                mIsLogining = false;
            }

            // PRE_CONNECT_SERVER is reported only before the first successful login. Listeners
            // learn from it that the first connection could not be prepared.
            if (!IMLoginManager.instance().isEverLogined()) {
                notifyServerDisconnected(ConnectType.PRE_CONNECT_SERVER);
            }
        }
    };

    private final IMPreLoginCallback mPreLoginCallback = new IMPreLoginCallback()
    {
        @Override
        public void onLoadFailed(int code, String errMsg)
        {
            LogUtils.logWarning(SimpleImManager.class, "onLoadFailed", "load login info falied");
            // A retry's preload (onLoginFailed cleared mIsLogining) tries again later, as a failed login does.
            if (!mIsLogining && !mIsIMLogout && !mIsKickOut) {
                mHandler.sendEmptyMessageDelayed(TRY_IM_RELOGIN_MESSAGE, RELOGIN_INTERVAL);
            }
            if (!NetworkUtil.isNetWorkAvalible(mAppContext)) {
                mIsLogining = false;
            }

            if (!IMLoginManager.instance().isEverLogined()) {
                notifyServerDisconnected(ConnectType.PRE_CONNECT_SERVER);
            }
        }

        @Override
        public void onLoadComplete()
        {
            LogUtils.logInfo(SimpleImManager.class, "onLoadSessionCompleted", "");
            // A finished preload leads straight to the socket login. getMyImId reloads the id from
            // storage if the field is still 0 or less.
            IMLoginManager.instance().login(String.valueOf(getMyImId()), mDeviceInfo);
        }
    };

    private final CheckGroupOperateMsgCallback mOperateMsgCallback = new CheckGroupOperateMsgCallback()
    {
        @Override
        public void onCheckOperateMsgFailed(int code, String errMsg)
        {
            LogUtils.logInfo(SimpleImManager.class, "onCheckOperateMsgFailed", "");
            // A failure while offline stops the recheck loop and frees mIsLogining, instead of
            // polling every five seconds without a network.
            if (!NetworkUtil.isNetWorkAvalible(mAppContext)) {
                mIsLogining = false;
                return;
            }
            /*5秒后再次检查*/
            mHandler.sendEmptyMessageDelayed(TRY_RECHECK_OPERATE_MESSAGE, RETRIVE_OPERATE_MSG_INTERVAL);
        }

        @Override
        public void onCheckOperateMsgSuccess()
        {
            LogUtils.logInfo(SimpleImManager.class, "onCheckOperateMsgSuccess", "");
            /*加载会话列表*/
            performLoadSessions();
        }
    };

    private final IMSocketManager.MsgServerConnectListener mMsgServerConnectListener = new IMSocketManager.MsgServerConnectListener()
    {
        @Override
        public void onConnectMsgServer()
        {
            LogUtils.logInfo(SimpleImManager.class, "onConnectMsgServer", "");
        }

        @Override
        public void onConnectMsgServerFailed()
        {
            LogUtils.logWarning(SimpleImManager.class, "onConnectMsgServerFailed", "");
            // A failed connection is only reported to listeners. Retrying is left to the reconnect
            // manager and to the disconnect branch below.
            notifyServerDisconnected(ConnectType.CONNECT_SERVER);
        }

        @Override
        public void onDisconnectMsgServer()
        {
            LogUtils.logWarning(SimpleImManager.class, "onDisconnectMsgServer", "");
            notifyServerDisconnected(ConnectType.DISCONNECT_SERVER);
            /* 这里如果不是被踢下线后，则尝试进行重登*/
            if (!IMLoginManager.instance().isEverLogined() && !mIsIMLogout && !mIsKickOut) {
                // This branch runs only before the first successful login; later drops are
                // reported through the reconnect listeners. IMService is started here only if
                // IMService.sIsStarted is still false.
                checkAndStartIMService();
                LogUtils.logDebug(getClass(), "onDisconnectMsgServer", "exception, reLogin!");
                mHandler.sendEmptyMessageDelayed(TRY_RECONNECT_MESSAGE, RELOGIN_INTERVAL); //尝试重连
            }
        }
    };

    private final IMReconnectManager.ReconnectListener mReconnectListener = new IMReconnectManager.ReconnectListener()
    {
        @Override
        public void onReconnectSuccess()
        {
            LogUtils.logInfo(SimpleImManager.class, "onReconnectSuccess", "");
            // Only a successful reconnect reports a connected state. A fresh login is reported
            // through IMLoginStatusListener instead.
            notifyServerConnected(ConnectType.RECONNECT_SERVER);
        }

        @Override
        public void onReconnectFailed()
        {
            LogUtils.logWarning(SimpleImManager.class, "onReconnectFailed", "");
            handleReconnectFailed();
        }
    };

    /**
     * A real reconnect goes through startLogin, so its checks on logout, kick-out, visibility, an
     * existing connection and network all apply.
     */
    private final IMReconnectManager.RealReconnectListener mRealReconnectListener = new IMReconnectManager.RealReconnectListener()
    {
        @Override
        public void onRealReconnect()
        {
            LogUtils.logInfo(SimpleImManager.class, "onRealReconnect", "start real connect！");
            startLogin();//重连成功之后，进行重新登陆
        }
    };

    /**
     * Java runs every instance field initializer, including the listener fields written below this
     * constructor, before this body. initAll therefore registers non-null listeners.
     */
    private SimpleImManager()
    {
        mEncryptor = new SecretEncryptor();
        mTaskMap = new HashMap<>();
        mGroupMemberUpdatedCache = new SparseBooleanArray();
        LogUtils.logInfo(SimpleImManager.class, "SimpleImManager", "constructor");
        initAll(); //初始化.实例化的时候，注册组件，并且注册监听器，
    }

    private final IMLoginManager.KickedOutListener mUserKickedOutListener = new IMLoginManager.KickedOutListener()
    {
        @Override
        public void onKickedOut(int userId)
        {
            LogUtils.logInfo(SimpleImManager.class, "onKickedOut", "userId=" + userId);
            // Only a kick-out of this user's own id stops automatic relogin. Listeners are told
            // about every kicked-out id.
            if(userId == getMyImId()) {
                mIsKickOut = true;
            }
            notifyUserKickedOut(userId);
        }
    };

    /**
     * Used by requestUserInfoFromServer when the caller passes no callback. Errors are only
     * logged, and a response is parsed and saved to the user table.
     */
    private ResultMessageCallback mGetUserInfoInternalCallback = new ResultMessageCallback()
    {
        @Override
        public void onError(Call call, Exception e, int id)
        {
            LogUtils.logError(SimpleImManager.class, "mGetUserInfoInternalCallback", "onError");
            if (e != null) {
                if (TextUtils.isEmpty(e.getLocalizedMessage())) {
                    Log.e(SimpleImManager.class.getSimpleName(), "获取用户信息失败！");
                } else {
                    Log.e(SimpleImManager.class.getSimpleName(), e.getLocalizedMessage());
                }
            }
        }

        @Override
        public void onResponse(JSONObject response, int id)
        {
            LogUtils.logInfo(SimpleImManager.class, "mGetUserInfoInternalCallback", "onResponse " +
                    " response=" + (response == null ? "" : response.toString()));
            UserInfoEntity userInfoEntity = ParseUtils.parseSingleUser(response);
            IMDBHelper.saveUserInfo(mAppContext, userInfoEntity);
        }
    };

    /**
     * Single gate for starting a login. The checks run from cheapest to most stateful, and
     * mIsLogining is set only when a preload is actually requested.
     */
    private void startLogin()
    {
        LogUtils.logInfo(SimpleImManager.class, "startLogin", "" +
                "mIsIMLogout:" + mIsIMLogout + ", kickOut:" + mIsKickOut + ", visible:" + mIsAppVisible
                + ", isLogining:" + mIsLogining);

        // A non-positive id returns here, so login(0) does nothing. checkMyImIdAndLogin resolves
        // the id before it calls this method.
        if (mIsIMLogout || mIsKickOut || mMyImId <= 0) return;

        if (!mIsAppVisible) {
            return;
        }

        // When the socket is already connected, no preload starts and mIsLogining stays as it is.
        if (IMSocketManager.instance().isServerConnected()) {
            IMLoginManager.instance().getLoginId();
            return;
        }
        if (mIsLogining) return;
        if (!NetworkUtil.isNetWorkAvalible(mAppContext)) return;
        // mIsLogining is set only after every check has passed, so a call that returns early
        // leaves the login state untouched.
        mIsLogining = true;
        performPreLoadTask();
    }

    /**
     * Each group listener below turns its protobuf notice into a notify model and passes it to
     * handleNotify, with the notice's own type and isSelf true. A null notice is dropped.
     */
    private final IMGroupManager.GroupMemberListAlterListener mGroupMemberListAlteredListener = new IMGroupManager.GroupMemberListAlterListener()
    {
        @Override
        public void onGroupMemberListAltered(IMGroup.IMGroupMemberListAlterNotify pbIMGroupMemberListAlterNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "GroupMemberListAlterListener", "onGroupMemberListAltered");
            if (pbIMGroupMemberListAlterNotify == null) {
                return;
            }

            MemberListNotifyModel memberListNotifyModel = new MemberListNotifyModel(pbIMGroupMemberListAlterNotify);
            handleNotify(pbIMGroupMemberListAlterNotify.getNotifyType(), memberListNotifyModel, true);
        }
    };

    private final IMGroupManager.GroupBaseInfoAlterListener mGroupBaseInfoAlteredListener = new IMGroupManager.GroupBaseInfoAlterListener()
    {
        @Override
        public void onGroupBaseInfoAltered(IMGroup.IMGroupBaseInfoAlterNotify imGroupBaseInfoAlterNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "GroupBaseInfoAlterListener", "onGroupBaseInfoAltered");
            if (imGroupBaseInfoAlterNotify == null) {
                return;
            }

            GroupInfoNotifyModel groupInfoNotifyModel = new GroupInfoNotifyModel(imGroupBaseInfoAlterNotify);
            handleNotify(imGroupBaseInfoAlterNotify.getNotifyType(), groupInfoNotifyModel, true);
        }
    };

    private final IMGroupManager.MemberBaseInfoAlterListener mMemberBaseInfoAlterListener = new IMGroupManager.MemberBaseInfoAlterListener()
    {
        @Override
        public void onMemberBaseInfoAltered(IMGroup.IMMemberBaseInfoAlterNotify imMemberBaseInfoAlterNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "MemberBaseInfoAlterListener", "onMemberBaseInfoAltered");
            if (imMemberBaseInfoAlterNotify == null) {
                return;
            }

            MemberInfoNotifyModel memberInfoNotifyModel = new MemberInfoNotifyModel(imMemberBaseInfoAlterNotify);
            handleNotify(imMemberBaseInfoAlterNotify.getNotifyType(), memberInfoNotifyModel, true);
        }
    };

    private final IMGroupManager.GroupMemberIdentityUpdateListener mMemberIdentityUpdateListener = new IMGroupManager.GroupMemberIdentityUpdateListener()
    {
        @Override
        public void onIdentityChanged(IMGroup.IMGroupMemberIdentityAlterNotify imGroupMemberIdentityAlterNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "GroupMemberIdentityUpdateListener", "onIdentityChanged");
            if (imGroupMemberIdentityAlterNotify == null) {
                return;
            }

            MemberInfoNotifyModel memberInfoNotifyModel = new MemberInfoNotifyModel(imGroupMemberIdentityAlterNotify);
            handleNotify(imGroupMemberIdentityAlterNotify.getNotifyType(), memberInfoNotifyModel, true);
        }
    };

    private final IMGroupManager.GroupManagementAlterListener mGroupManagementAlterListener = new IMGroupManager.GroupManagementAlterListener()
    {
        @Override
        public void onGroupManagementAltered(IMGroup.IMGroupManagementModifyAlterNotify imGroupManagementModifyAlterNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "GroupManagementAlterListener", "onGroupManagementAltered");
            if (imGroupManagementModifyAlterNotify == null) {
                return;
            }
            GroupTransferNotifyModel groupTransferNotifyModel = new GroupTransferNotifyModel(imGroupManagementModifyAlterNotify);
            handleNotify(imGroupManagementModifyAlterNotify.getNotifyType(), groupTransferNotifyModel, true);
        }
    };

    private final IMSingleChatManager.UserForbiddenListener mUserForbiddenListener = new IMSingleChatManager.UserForbiddenListener()
    {
        @Override
        public void onUserForbidden(IMOther.IMSingleForbidNotify imSingleForbidNotify)
        {
            LogUtils.logInfo(SimpleImManager.class, "UserForbiddenListener", "onUserForbidden");
            if (imSingleForbidNotify == null) {
                return;
            }

            UserForbiddenStateModel userForbiddenStateModel = new UserForbiddenStateModel(imSingleForbidNotify);
            // Forbidden notices are routed with the fixed type 1858. That matches the processor
            // registered for 1858 in initNotifyHandlers and the type that registerIMOtherListener
            // uses for SingleForbiddenListener.
            handleNotify(1858, userForbiddenStateModel, true);
        }
    };

    /**
     * Copies the imid, content and original content into a SocialMessageEntityPb.
     * notifySocialMsgRecMsg then parses only the content JSON.
     */
    private IMMessageManager.OnSocialMessageRecListener socialMessageRecListener = new IMMessageManager.OnSocialMessageRecListener()
    {
        @Override
        public void onReceiveMsg(SocialMessageModel socialMessageModel)
        {
            SocialMessageEntityPb socialMsg = new SocialMessageEntityPb();
            socialMsg.setImid(socialMessageModel.getImid());
            socialMsg.setContent(socialMessageModel.getContent());
            socialMsg.setOriginContent(socialMessageModel.getOriginContent());
            notifySocialMsgRecMsg(socialMsg);
        }
    };

    /**
     * Runs in the constructor and again from checkAndStartIMService once the service starts.
     * Handler and notify setup reuse their objects because each creation is null-guarded, while
     * the SDK listener registrations are repeated.
     */
    private void initAll()
    {
        LogUtils.logInfo(SimpleImManager.class, "initAll", "");
        initIM();
        initIMHeatBeatConfig();
        initBusinessHandlers();
        initIMGroupListeners();
        initIMOtherListeners();
        initNotifyHandlers();
    }

    private void initNotifyHandlers()
    {
        LogUtils.logInfo(SimpleImManager.class, "initNotifyHandlers", "");
        if (mNotifyHandler == null) {
            // Processors are registered only on the first call. The notify types here include
            // every value that registerGroupListener and registerIMOtherListener pass to
            // registerResultListener.
            mNotifyHandler = new NotifyHandler();
            /*注册所有处理器*/
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 0));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 1));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 4));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 5));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 10));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 6));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 7));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 9));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 8));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 16));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 14));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 17));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 15));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateOnlineNotifyProcessorByType(this, 1858));
        }
    }

    private void initIMHeatBeatConfig()
    {
        LogUtils.logInfo(SimpleImManager.class, "initIMHeatBeatConfig", "");
        CouponsConfigManager configManager = CouponsConfigManager.getInstance();
        // With no config yet, the listener applies the interval at the first config update. It
        // stays registered, so later updates also reach setIMHeatBeat.
        if (configManager.hasConfig()) {
            setIMHeatBeat(configManager.getHeartbeatInterval());
        } else {
            configManager.addListener(mOnConfigChangeListener);
        }

    }

    private void initIMOtherListeners()
    {
        LogUtils.logInfo(SimpleImManager.class, "initIMOtherListeners", "");
        IMSingleChatManager.getInstance().registerUserForbiddenListener(mUserForbiddenListener);
    }

    private void initIMGroupListeners()
    {
        LogUtils.logInfo(SimpleImManager.class, "initIMGroupListeners", "");
        IMGroupManager.getInstance().registerGroupBaseInfoAlterListener(mGroupBaseInfoAlteredListener);
        IMGroupManager.getInstance().registerGroupMemberListAlterListener(mGroupMemberListAlteredListener);
        IMGroupManager.getInstance().registerMemberBaseInfoAlterListener(mMemberBaseInfoAlterListener);
        IMGroupManager.getInstance().registerGroupMemberIdentityUpdateListener(mMemberIdentityUpdateListener);
        IMGroupManager.getInstance().registerGroupManagementAlterListener(mGroupManagementAlterListener);
    }

    /**
     * Each handler is created once, with this manager and, for sessions and preload, the callbacks
     * above. initHandler then runs on every call, including repeated calls from initAll.
     */
    private void initBusinessHandlers()
    {
        LogUtils.logInfo(SimpleImManager.class, "initBusinessHandlers", "");
        if (mAnnounceHandler == null) {
            mAnnounceHandler = new AnnouncementHandler(this);
        }
        mAnnounceHandler.initHandler();
        if (mAtHandler == null) {
            mAtHandler = new GroupAtHandler(this);
        }
        mAtHandler.initHandler();
        if (mOfflineNotifyHandler == null) {
            mOfflineNotifyHandler = new OfflineNotifyHandler(this);
        }
        mOfflineNotifyHandler.initHandler();
        if (mSessionHandler == null) {
            mSessionHandler = new SessionHandler(this, mSessionLoadCallback);
        }
        mSessionHandler.initHandler();
        if (mPreLoginHandler == null) {
            mPreLoginHandler = new IMPreLoginHandler(this, mPreLoginCallback);
        }
        mPreLoginHandler.initHandler();
    }

    private void initIM()
    {
        LogUtils.logInfo(SimpleImManager.class, "initIM", "");
        IMLoginManager.instance().registerKickOutListener(mUserKickedOutListener);
        IMLoginManager.instance().registerLoginStatusListener(mLoginStatusListener);
        IMLoginManager.instance().setEncryptor(mEncryptor);
        IMLoginManager.instance().setAdditionInfoGenerator(mDeviceInfoGenerator);
        IMLoginManager.instance().setIdentity(1);
        IMReconnectManager.instance().registerReconnectListener(mReconnectListener);
        IMReconnectManager.instance().registerRealReconnectListener(mRealReconnectListener); //注册重连监听器
        IMSocketManager.instance().registerServerConnectListener(mMsgServerConnectListener);
        // During the constructor's initAll, mNewMessageHandler is still null, so it is registered
        // here only on later runs. setAppContext registers it otherwise.
        if (mNewMessageHandler != null) {
            IMMessageManager.instance().registerMessageReceivedListener(mNewMessageHandler);
        }
        IMMessageManager.instance().registerSocialMsgRecListener(socialMessageRecListener);
    }

    private void buildDeviceInfo(int userId, String phone, int appChannel, int loginType)
    {
        // Returning when a value already exists keeps the first caller's userId, phone, channel
        // and loginType. For example, after the generator builds with loginType 1, a later
        // checkMyImIdAndLogin(0) leaves 1 in place until onManualLogin or reset clears
        // mDeviceInfo.
        if (!TextUtils.isEmpty(mDeviceInfo)) return;
        JSONObject deviceInfoJson = new JSONObject();
        try {
            deviceInfoJson.put("userId", userId);
            deviceInfoJson.put("phone", phone);
            deviceInfoJson.put("deviceId", DeviceInfoProvider.Companion.getDeviceId(mAppContext, ""));
            deviceInfoJson.put("channel", appChannel);
            deviceInfoJson.put("loginType", loginType);
            deviceInfoJson.put("package", mAppContext != null ? mAppContext.getPackageName() : "");
            deviceInfoJson.put("oaid", DeviceInfoProvider.Companion.getOaid(mAppContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the fields added before it are still serialized into mDeviceInfo.
        mDeviceInfo = deviceInfoJson.toString();
    }

    private void checkAndStartIMService()
    {
        LogUtils.logInfo(SimpleImManager.class, "checkAndStartIMService", "");
        // Does nothing before setAppContext or once IMService.sIsStarted is true. The flag is set
        // right after startService so that repeated disconnects do not start the service again,
        // and it is reset if starting throws.
        if (!IMService.sIsStarted && mAppContext != null) {
            try {
                ContextHelper.setContext(mAppContext);
                mAppContext.startService(new Intent(mAppContext, IMService.class));
                IMService.sIsStarted = true;
                // Registers all listeners again now that the service runs, including
                // mNewMessageHandler if setAppContext has already created it.
                initAll();
            } catch (Exception ex) {
                ex.printStackTrace();
                IMService.sIsStarted = false;
            }
        }
    }

    /**
     * 检查自己在群内的身份是否变化，变化则保存一条通知消息
     */
    private void checkMyIdentity(int groupId, List<GroupMemberEntity> members)
    {
        LogUtils.logInfo(SimpleImManager.class, "checkMyIdentity", "groupId=" + groupId);
        GroupMemberEntity myMember = IMDBHelper.getSingleMemberFromDB(mAppContext, groupId, getMyImId());
        if (myMember == null) {
            return;
        }
        // indexOf relies on GroupMemberEntity.equals to find this user's fresh entry in the server
        // list. If there is no such entry, or the identity is unchanged, no notice is saved.
        int index = members.indexOf(myMember);
        if (index == -1) {
            return;
        }
        GroupMemberEntity newMember = members.get(index);
        if (newMember == null || myMember.getIdentity() == newMember.getIdentity()) {
            return;
        }
        String label = IMMessageHelper.getLabelByDegree(mAppContext, newMember.getIdentity());
        if (TextUtils.isEmpty(label)) {
            return;
        }
        MessageEntity notify;
        // Identities of 8 or less get a message with the group name and the new label, which needs
        // the group row. Larger identities get a message with the label only.
        if (newMember.getIdentity() <= 8) {
            GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, newMember.getGroupId());
            if (group == null) {
                return;
            }
            notify = NotifyUtils.saveNotify(mAppContext, ChatType.GROUP, groupId, mAppContext.getResources()
                    .getString(MessageStrings.format_msg_group_identity_set_up_mine, group.getGroupName(), label));
        } else {
            notify = NotifyUtils.saveNotify(mAppContext, ChatType.GROUP, groupId, mAppContext.getResources()
                    .getString(MessageStrings.format_msg_group_identity_calculate_mine, label));
        }
        // The saved notice goes through checkAndNotifyNewMessageReceived, so either an open chat
        // shows it or the group's unread count grows.
        if (notify != null) {
            checkAndNotifyNewMessageReceived(notify);
        }
    }

    private void onCommonLogin()
    {
        requestMyForbiddenState();
    }

    /**
     * Runs only for manual logins. requestMyGroups with a null callback still stores the groups it
     * receives.
     */
    private void onManualLogin()
    {
        LogUtils.logInfo(SimpleImManager.class, "onManualLogin", "");
        onCommonLogin();

        requestMyGroups(null);

        /*这里置空保存的deviceInfo数据*/
        mDeviceInfo = "";
    }

    private void onAutoFakeLogin()
    {
        LogUtils.logInfo(SimpleImManager.class, "onAutoFakeLogin", "");
    }

    /**
     * Returns null for a null or empty array. Otherwise the list skips entries that are not JSON
     * objects or fail to parse, so it can be empty even when the array is not.
     */
    private List<GroupEntity> parseMyGroupResp(JSONArray array)
    {
        LogUtils.logInfo(SimpleImManager.class, "parseMyGroupResp", "");
        if (array == null || array.length() == 0) {
            return null;
        }

        List<GroupEntity> result = new ArrayList<GroupEntity>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject groupJson = array.optJSONObject(i);
            if (groupJson == null) {
                continue;
            }
            GroupEntity tempGroup = ParseUtils.parseGroupItem(groupJson);
            if (tempGroup != null) {
                result.add(tempGroup); //解析成功，添加一个群信息实体类到list
            }
        }

        return result;
    }

    /**
     * Builds member rows and user rows from the same entries, and an entry can add a user row even
     * if its member parse failed. The user rows are saved here, before the caller saves the
     * members.
     */
    private List<GroupMemberEntity> parseMemberResp(int groupId, JSONArray resArray)
    {
        LogUtils.logInfo(SimpleImManager.class, "parseMemberResp", "groupId=" + groupId);
        if (resArray == null || resArray.length() == 0) {
            return null;
        }

        List<GroupMemberEntity> memberList = new ArrayList<>();
        List<UserInfoEntity> userInfoList = new ArrayList<>();
        for (int i = 0; i < resArray.length(); i++) {
            JSONObject memberItem = resArray.optJSONObject(i);
            if (memberItem == null) {
                continue;
            }
            GroupMemberEntity tempMember = ParseUtils.parseMemberItem(groupId, memberItem);
            if (tempMember != null) {
                memberList.add(tempMember);
            }

            UserInfoEntity tempUserInfo = ParseUtils.parseUserFromMemberInfo(memberItem);
            if (tempUserInfo != null) {
                userInfoList.add(tempUserInfo);
            }
        }

        //更新到db
        IMDBHelper.saveUserList(mAppContext, userInfoList);

        return memberList;
    }

    /**
     * Falls back to the database on an HTTP error, or when parsing yields no members. In that
     * fallback the cache flag stays unset, so the next requestGroupMember asks the server again.
     */
    private void fetchOrUpdateGroupMember(final int groupId, final RequestMemberCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "fetchOrUpdateGroupMember", "groupId=" + groupId);
        RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.GROUP_MEMBERS);
        requestBuilder.putInt("group_id", groupId);
        requestBuilder.build().execute(new JsonArrayCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "fetchOrUpdateGroupMember",
                        "onError groupId=" + groupId + ", get group member failed!");
                getMembersFromDb(groupId, callback);
            }

            @Override
            public void onResponse(JSONArray response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "fetchOrUpdateGroupMember", "onResponse groupId=" + groupId
                        + ", response=" + (response == null ? "" : response.toString()));
                List<GroupMemberEntity> members = parseMemberResp(groupId, response);
                if (CollectionUtils.isEmpty(members)) {
                    getMembersFromDb(groupId, callback);
                } else {
                    // checkMyIdentity must run before saveMembers, because it compares the server
                    // list with the identity still stored in the database. Saving first would make
                    // the two identities always equal.
                    checkMyIdentity(groupId, members);
                    IMDBHelper.saveMembers(mAppContext, members);
                    mGroupMemberUpdatedCache.put(groupId, true);
                    if (callback != null) {
                        callback.onGetMemberSuccess(members);
                    }
                }
            }
        });
    }

    private void getMembersFromDb(int groupId, RequestMemberCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "getMembersFromDb", "groupId=" + groupId);
        // A null callback returns before the query. An empty result reports failure with code -1.
        if (callback == null) return;
        List<GroupMemberEntity> members = IMDBHelper.getGroupMembersFromDB(mAppContext, groupId);
        if (!CollectionUtils.isEmpty(members)) {
            callback.onGetMemberSuccess(members);
        } else {
            callback.onGetMemberFailed(-1, "get group member from database failed!");
        }
    }

    public void requestGroupMember(int groupId, boolean forceUpdate, RequestMemberCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestGroupMember", "groupId=" + groupId + ", forceUpdate=" + forceUpdate);
        // forceUpdate goes to the server without checking the id or callback, so a null callback
        // only stores the result. Otherwise, for example, group 12 requested for the first time
        // hits the server, and after a successful fetch later calls read the database until reset.
        if (forceUpdate) {
            fetchOrUpdateGroupMember(groupId, callback);
            return;
        }
        if (groupId <= 0 || callback == null) return;
        if (mGroupMemberUpdatedCache.get(groupId)) {
            getMembersFromDb(groupId, callback);
        } else {
            fetchOrUpdateGroupMember(groupId, callback);
        }
    }

    @Override
    public void onAppVisible()
    {
        // Already visible with a live socket means there is nothing to do. Otherwise the method
        // marks the app visible and posts an immediate reconnect, so startLogin runs on mHandler's
        // thread.
        if (mIsAppVisible && IMSocketManager.instance().isServerConnected()) return;
        LogUtils.logInfo(SimpleImManager.class, "onAppVisible", "App become visible");
        mIsAppVisible = true;
        mHandler.sendEmptyMessage(TRY_RECONNECT_MESSAGE);
    }

    @Override
    public void onAppInVisible()
    {
        // Only the flag changes. The socket is left as it is, and only new login attempts are held
        // back.
        if (mIsAppVisible) {
            mIsAppVisible = false;
            LogUtils.logDebug(SimpleImManager.class, "onAppInVisible", "App become invisible!");
        }
    }

    public void checkOnlineState()
    {
        LogUtils.logInfo(SimpleImManager.class, "checkOnlineState", "");
        // Sends one heartbeat packet, and only when a network is connected.
        if (DensityUtils.isNetworkConnected(mAppContext)) {
            IMHeartBeatManager.instance().sendHeartBeatPacket();
        }
    }

    /**
     * Must run before most other methods, since the lazy getters, preferences and database calls
     * use mAppContext. It creates NewMessageHandler once, which also creates the shared
     * OfflineInfoHandler with this context, and it registers the handler on every call.
     */
    public void setAppContext(Context context)
    {
        LogUtils.logInfo(SimpleImManager.class, "setAppContext", "");
        mAppContext = context;
        /*注册向后端发送的版本号*/
        String appVersion = DensityUtils.getAppVersionName(mAppContext);
        IMLoginManager.instance().setAppVersionName(appVersion);

        if (mNewMessageHandler == null) {
            mNewMessageHandler = new NewMessageHandler(mAppContext, this, getOfflineInfoHandler());
        }
        IMMessageManager.instance().registerMessageReceivedListener(mNewMessageHandler);

    }

    /**
     * 如果没有初始化 MessageSender，初始化
     */
    private final MessageSender getMsgSender()
    {
        // Created on the first send, with the context current at that moment. Nothing in this
        // class hands it a later context.
        if (mMsgSender == null) {
            mMsgSender = new MessageSender(this);
            mMsgSender.setAppContext(mAppContext);
        }
        return mMsgSender;
    }

    /**
     * All send methods share the one lazily created MessageSender. These wrappers only add
     * logging.
     */
    public void sendMessage(BaseMessageModel model, MessageEntity msg, SendMessageCallback callback)
    {
        getMsgSender().sendMessage(model, msg, callback);
    }

    public void sendTextMessage(MessageEntity msg, SendMessageCallback callback)
    {
        StringBuilder builder = new StringBuilder().append("msg=").append(msg == null ? "" : msg.toString());
        LogUtils.logInfo(SimpleImManager.class, "sendTextMessage", builder.toString());
        getMsgSender().sendTextMessage(msg, callback);
    }

    public void sendImageMessage(MessageEntity imgMsg, SendMessageCallback callback)
    {
        StringBuilder builder = new StringBuilder().append("imagePath=").append(imgMsg == null ? "" : imgMsg.getContent());
        LogUtils.logInfo(SimpleImManager.class, "sendImageMessage", builder.toString());
        getMsgSender().sendImageMessage(imgMsg, callback);
    }

    public void sendAudioMessage(MessageEntity msg, SendMessageCallback callback)
    {
        StringBuilder builder = new StringBuilder().append("audioPath=").append(msg == null ? "" : msg.getContent());
        LogUtils.logInfo(SimpleImManager.class, "sendAudioMessage", builder.toString());
        getMsgSender().sendAudioMessage(msg, callback);
    }

    public void sendRevokeMessage(MessageEntity revokeMsg, SendMessageCallback callback){
        getMsgSender().sendRevokeMessage(revokeMsg,callback);
    }
    public final OfflineInfoHandler getOfflineInfoHandler()
    {
        // Shared by NewMessageHandler, HistoryMsgHandler and every offline load task. It is built
        // with whatever mAppContext holds at its first call.
        if (mOfflineInfoHandler == null) {
            mOfflineInfoHandler = new OfflineInfoHandler();
            mOfflineInfoHandler.setAppContext(mAppContext);
        }
        return mOfflineInfoHandler;
    }

    public final HistoryMsgHandler getHistoryMsgHandler()
    {
        if (mHistoryMsgHandler == null) {
            // Shares the same OfflineInfoHandler and MsgFetcher instances that
            // startOrUpdateLoadOfflineMsgTask hands to each offline task.
            mHistoryMsgHandler = new HistoryMsgHandler(getOfflineInfoHandler(), getMsgFetcher());
            mHistoryMsgHandler.setAppContext(mAppContext);
        }
        return mHistoryMsgHandler;
    }

    public final MsgFetcher getMsgFetcher()
    {
        if (mMsgFetcher == null) {
            mMsgFetcher = new MsgFetcher(mAppContext);
        }
        return mMsgFetcher;
    }

    public final GroupOperateMsgHandler getOperateMsgHandler()
    {
        if (mGroupOperateMsgHandler == null) {
            mGroupOperateMsgHandler = new GroupOperateMsgHandler(mAppContext);
        }
        return mGroupOperateMsgHandler;
    }

    private void performLoadSessions()
    {
        LogUtils.logInfo(SimpleImManager.class, "performloadSessions", "");
        // Returns while a load is running. Otherwise the first successful run loads every session
        // and later runs load only unread ones; both report to mSessionLoadCallback.
        if (mSessionHandler.isLoading()) return;
        if (!mSessionHandler.isAllSessionReady()) {
            mSessionHandler.loadAllSession();
        } else {
            mSessionHandler.loadUnReadSession();
        }
    }

    private void performPreLoadTask()
    {
        LogUtils.logInfo(SimpleImManager.class, "performPreLoadTask", "");
        // Only one preload runs at a time. A request made while one is loading is dropped, not
        // queued, and the running preload's result arrives through mPreLoginCallback.
        if (mPreLoginHandler.isLoading()) return;
        mPreLoginHandler.startLoading();
    }

    private void performCheckGroupOperateMsg()
    {
        LogUtils.logInfo(SimpleImManager.class, "performCheckGroupOperateMsg", "");
        getOperateMsgHandler().checkGroupOperateMsg(mAppContext, mOperateMsgCallback);
    }

    /**
     * 检查消息是否已经在线收到 如果没有，则计算未读
     */
    public void checkAndNotifyNewMessageReceived(final MessageEntity msg)
    {
        LogUtils.logInfo(SimpleImManager.class, "checkAndNotifyNewMessageReceived", "msgId=" + (msg == null ? "" : msg.getMessageId()));
        if (msg == null) {
            return;
        }

        // Messages with content type 14 neither reach listeners nor change unread counts.
        if (msg.getContentType() == 14) {
            return;
        }

        // A message counts as handled when any listener returns its peer id. Otherwise the peer's
        // unread count goes up by one.
        boolean handled = notifyNewMsgReceived(msg);
        if (!handled) {
            /*未被处理则增加未读数，有离线信息时去拉离线消息*/
            final long peerId = IMMessageHelper.getMessagePeerId(msg);
            IMDBHelper.addUnreadCount(mAppContext, peerId);
            // ChatType is taken by ordinal from the stored message type, so stored values must
            // follow the enum order.
            ChatType chatType = ChatType.values()[msg.getMessageType()];
            // Only sessions with stored offline info get a background load, 50 messages per page.
            // The callback ignores the pages and posts OfflineMsgEvent with the peer id once all
            // offline messages are loaded.
            if (!CollectionUtils.isEmpty(IMDBHelper.getSessionOfflineInfos(mAppContext, chatType, peerId))) {
                startOrUpdateLoadOfflineMsgTask(peerId, chatType, 50,
                        new RequestOfflineMsgCallback()
                        {
                            @Override
                            public void onGetMessageSuccess(List<MessageEntity> msgList)
                            {
                            }

                            @Override
                            public void onGetMessageFailed(int code, String errMsg)
                            {
                            }

                            @Override
                            public void onLoadAllOfflineMsg()
                            {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new OfflineMsgEvent(peerId));
                            }
                        });
            }
        }
    }

    private void updateChannel(int channel)
    {
        getIMSharePreference().edit().putInt("channel", channel).apply();
    }

    private int getChannel()
    {
        // Returns the channel saved by loginWithDeviceInfo, or 1 if none was saved.
        return getIMSharePreference().getInt("channel", 1);
    }

    /**
     * loginType is 0 when called from loginWithDeviceInfo and 1 from reLogin, and it only affects
     * the device JSON. Without an IM id, code -19 is reported once; then the user is either sent
     * to the app login screen when there is no user id, or the id is requested from the server.
     */
    private void checkMyImIdAndLogin(final int loginType){
        LogUtils.logInfo(SimpleImManager.class, "checkMyImIdAndLogin", "loginType=" + loginType);
        if (mMyImId <= 0) { //没有IM id，则发起请求
            checkUploadErrorImid(-19, mMyImId);
            if(mMyUserId <= 0){
                gotoAppLogin();
            }else{
                requestUserImIdByUserId(mMyUserId, new RequestUserIMIdCallback(){
                    @Override
                    public void onSuccess(int imId)
                    {
                        int startUserId = mMyUserId;
                        LogUtils.logWarning(SimpleImManager.class, "requestUserImIdByUserId", "onSuccess userId=" + startUserId + ", ImId=" + imId);
                        // A non-positive id counts as failure: code -23 is reported and the app
                        // login opens. A positive id is saved and set before the device JSON is
                        // built and startLogin runs.
                        if(imId <= 0) {
                            checkUploadErrorImid(-23, mMyImId);
                            gotoAppLogin();
                        } else {
                            UserUtils.saveImId(mAppContext, String.valueOf(imId));
                            mMyImId = imId;
                            buildDeviceInfo(UserUtils.toIntId(UserUtils.getUserId(mAppContext)), UserUtils.getPhone(mAppContext),
                                    getChannel(), loginType);
                            startLogin();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg)
                    {
                        int startUserId = mMyUserId;
                        LogUtils.logError(SimpleImManager.class, "requestUserImIdByUserId", "onFailed userId=" + startUserId + ", " + errMsg);
                        // Any failure to get the IM id ends in the app login screen. No automatic
                        // retry is scheduled.
                        gotoAppLogin();
                    }
                });
            }

        } else {
            buildDeviceInfo(UserUtils.toIntId(UserUtils.getUserId(mAppContext)), UserUtils.getPhone(mAppContext), getChannel(), loginType);
            startLogin();
        }
    }

    private void gotoAppLogin()
    {
        LogUtils.logInfo(SimpleImManager.class, "gotoAppLogin", "");
        ARouter.getInstance().build("/app/freeloginactivity").navigation();
    }

    private void checkAndSendPushToken()
    {
    }

    private String getSpSaveKeyByBId(int bId){
        String spSaveKey = "";
        // Codes other than -23 and -19 get an empty key, which checkUploadErrorImid treats as "do
        // not upload".
        switch (bId){
            case -23:
                spSaveKey = KEY_UPLOAD_MY_ERROR_SECOND_IMID;
                break;
            case -19:
                spSaveKey = KEY_UPLOAD_MY_ERROR_FIRST_IMID;
                break;
        }
        return spSaveKey;
    }
    private void checkUploadErrorImid(final int bId, final int startImid){
        final String spSaveKey = getSpSaveKeyByBId(bId);
        // The done-flag is written only in the success callback, so a failed upload is tried again
        // the next time the same code comes up.
        if(!TextUtils.isEmpty(spSaveKey) && !getIMSharePreference().getBoolean(spSaveKey,false)){
            IMErrorUploadService.uploadErrorImidInfo(mAppContext, bId, startImid, new IMErrorUploadService.UploadErrorResult(){
                @Override
                public void success(){
                    getIMSharePreference().edit().putBoolean(spSaveKey,true).apply();
                }
            });
        }
    }

    public final Context getAppContext()
    {
        return mAppContext;
    }

    /**
     * 处理socket重连失败
     */
    private void handleReconnectFailed()
    {
        LogUtils.logInfo(SimpleImManager.class, "handleReconnectFailed", "");
        // After a kick-out, neither listeners nor mIsLogining are touched, so no new login starts.
        // Otherwise listeners get RECONNECT_SERVER and mIsLogining is cleared so that the next
        // startLogin can proceed.
        if (IMLoginManager.instance().isKickout()) {
            LogUtils.logDebug(SimpleImManager.class, "handleReconnectFailed", "kicked out!");
        } else {
            LogUtils.logInfo(SimpleImManager.class, "handleReconnectFailed", "RECONNECT_SERVER");
            notifyServerDisconnected(ConnectType.RECONNECT_SERVER); //服务器已断开连接
            mIsLogining = false; //登录状态恢复默认状态
        }
    }

    public final SharedPreferences getIMSharePreference()
    {
        // Opened once from the private "ImConfig" file. The first call needs mAppContext to be
        // set.
        if (mIMSharePreference == null) {
            mIMSharePreference = mAppContext.getSharedPreferences("ImConfig", Context.MODE_PRIVATE);
        }
        return mIMSharePreference;
    }

    /**
     * 设置IM心跳时间
     *
     * @param heatBeat 一个心跳的时间,必须大于0
     */
    private void setIMHeatBeat(int heatBeat)
    {
        LogUtils.logInfo(SimpleImManager.class, "setIMHeatBeat", "interval =" + heatBeat);
        // Non-positive intervals are ignored, so a missing or zero config value keeps the
        // heartbeat manager's current interval.
        if (heatBeat <= 0) {
            return;
        }
        IMHeartBeatManager.instance().updateHeatBeatInterval(heatBeat);

    }

    private void handleDismissSuccess(int groupId, int creatorId)
    {
        LogUtils.logInfo(SimpleImManager.class, "handleDismissSuccess", "groupId=" + groupId + ", creatorId=" + creatorId);
        // Reuses the processor for notify type 5, as if a dismiss notice had arrived, with isSelf
        // true.
        handleNotify(5, new MemberListNotifyModel(5, groupId, creatorId), true);
    }

    @Deprecated
    private void handleGroupTransferSuccess(GroupTransferModel model)
    {
        LogUtils.logInfo(SimpleImManager.class, "handleGroupTransferSuccess", "");
        handleNotify(15, new GroupTransferNotifyModel(15, model), true);
    }

    private void handleMyQuitGroup(int groupId)
    {
        // Removes the group row first, then the session stored under the same id. If no session is
        // found, removeSession only reports failure to its null callback.
        IMDBHelper.removeGroupById(mAppContext, (long) groupId);
        removeSession(IMDBHelper.getSessionFromDB(mAppContext, (long) groupId), null);
    }

    private void notifyLogOut()
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyLogOut", "");
        // Each notify method scans its list under that list's lock, calls live listeners in order,
        // and removes cleared weak references in place. The i-- keeps the index on the element
        // that moved into the removed slot.
        if (CollectionUtils.isEmpty(mIMLoginStatusListeners)) return;
        synchronized (mIMLoginStatusListeners) {
            for (int i = 0; i < mIMLoginStatusListeners.size(); i++) {
                WeakReference<IMLoginStatusListener> tempListener = mIMLoginStatusListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    tempListener.get().onLogOut();
                } else {
                    mIMLoginStatusListeners.remove(i);
                    i--;
                }
            }
        }
    }

    private void notifyLoginFailed(int loginType, int code, String errMsg)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyLoginFailed",
                "loginType=" + loginType + ", code=" + code + ", errMsg=" + errMsg);
        if (CollectionUtils.isEmpty(mIMLoginStatusListeners)) return;
        synchronized (mIMLoginStatusListeners) {
            for (int i = 0; i < mIMLoginStatusListeners.size(); i++) {
                WeakReference<IMLoginStatusListener> tempListener = mIMLoginStatusListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Same loop as notifyLogOut. loginType 0 means the attempt started manually
                    // and 1 means automatic.
                    tempListener.get().onLoginFailed(loginType, code, errMsg);
                } else {
                    mIMLoginStatusListeners.remove(i);
                    i--;
                }
            }
        }
    }

    private void notifyLoginSuccess(int loginType)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyLoginSuccess", "loginType=" + loginType);
        if (CollectionUtils.isEmpty(mIMLoginStatusListeners)) return;
        synchronized (mIMLoginStatusListeners) {
            for (int i = 0; i < mIMLoginStatusListeners.size(); i++) {
                WeakReference<IMLoginStatusListener> tempListener = mIMLoginStatusListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    tempListener.get().onLoginSuccess(loginType);
                } else {
                    mIMLoginStatusListeners.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 分发新消息，有监听器处理了该会话的消息则返回true
     */
    private boolean notifyNewMsgReceived(MessageEntity msg)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyNewMsgReceived", "msg=" + (msg == null ? "" : msg.toString()));
        if (CollectionUtils.isEmpty(mNewMsgReceiveListeners)) return false;
        boolean handled = false;
        synchronized (mNewMsgReceiveListeners) {
            for (int i = 0; i < mNewMsgReceiveListeners.size(); i++) {
                WeakReference<OnNewMsgReceiveListener> tempListener = mNewMsgReceiveListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Every live listener is called even after one has claimed the message. For
                    // example, with listeners returning 0 and 42 for a message whose peer is 42,
                    // the message counts as handled.
                    if (IMMessageHelper.getMessagePeerId(msg) == tempListener.get().onNewMessage(msg)) {
                        handled = true;
                    }
                } else {
                    mNewMsgReceiveListeners.remove(i);
                    i--;
                }
            }
        }
        return handled;
    }

    private void notifyServerConnected(ConnectType connectType)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyServerConnected", "type=" + String.valueOf(connectType));
        if (CollectionUtils.isEmpty(mServerConnectListeners)) return;
        synchronized (mServerConnectListeners) {
            for (int i = 0; i < mServerConnectListeners.size(); i++) {
                WeakReference<ServerConnectListener> tempListener = mServerConnectListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Reached only from onReconnectSuccess, always with RECONNECT_SERVER.
                    tempListener.get().onServerConnected(connectType);
                } else {
                    mServerConnectListeners.remove(i);
                    i--;
                }
            }
        }
    }

    private void notifyServerDisconnected(ConnectType connectType)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyServerDisconnected", "type=" + String.valueOf(connectType));
        if (CollectionUtils.isEmpty(mServerConnectListeners)) return;
        synchronized (mServerConnectListeners) {
            for (int i = 0; i < mServerConnectListeners.size(); i++) {
                WeakReference<ServerConnectListener> tempListener = mServerConnectListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Called with PRE_CONNECT_SERVER, CONNECT_SERVER, DISCONNECT_SERVER or
                    // RECONNECT_SERVER, depending on which failure path ran.
                    tempListener.get().onServerDisconnected(connectType);
                } else {
                    mServerConnectListeners.remove(i);
                    i--;
                }
            }
        }
    }

    private void notifyUserKickedOut(int userId)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyUserKickedOut", "userId=" + userId);
        if (CollectionUtils.isEmpty(mUserKickedListeners)) return;
        synchronized (mUserKickedListeners) {
            for (int i = 0; i < mUserKickedListeners.size(); i++) {
                WeakReference<UserKickedOutListener> tempListener = mUserKickedListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Listeners hear about every kicked-out id, not only this user's own.
                    tempListener.get().onKickedOut(userId);
                } else {
                    mUserKickedListeners.remove(i);
                    i--;
                }
            }
        }
    }

    public void notifyUnreadSession(List<SessionEntity> sessions)
    {
        LogUtils.logInfo(SimpleImManager.class, "notifyOfflineSession", "");
        if (CollectionUtils.isEmpty(mUnreadSessionListeners)) return;
        synchronized (mUnreadSessionListeners) {
            for (int i = 0; i < mUnreadSessionListeners.size(); i++) {
                WeakReference<UnreadSessionListener> tempListener = mUnreadSessionListeners.get(i);
                if (tempListener != null && tempListener.get() != null) {
                    // Every live listener gets the same sessions list.
                    tempListener.get().onUnreadSessions(sessions);
                } else {
                    mUnreadSessionListeners.remove(i);
                    i--;
                }
            }
        }
    }

    public void atGroupMember(int userId, String userName, int msgId, List<Integer> atMembers, int atType,
                              int groupId, String groupName, OnAtMemberCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "atGroupMember",
                "userId=" + userId + ", userName=" + userName + ", msgId=" + msgId + ", atType=" + atType
                        + ", groupId=" + groupId + ", groupName=" + groupName);
        // mAtHandler is created during construction, so this works before setAppContext, though
        // the handler itself may need the context.
        mAtHandler.atGroupMember(userId, userName, msgId, atMembers, atType, groupId, groupName, callback);
    }

    public void saveGroupDismissedState(int creatorId, int groupId, boolean isSelf)
    {
        LogUtils.logInfo(SimpleImManager.class, "saveGroupDismissedState", "creatorId=" + creatorId + ", groupId=" + groupId);
        // Builds a type-5 model with the creator id before the group id and a null member list,
        // then routes it through the processor used for received dismiss notices.
        MemberListNotifyModel model = new MemberListNotifyModel(5, creatorId, groupId, null);
        handleNotify(5, model, isSelf);
    }

    public void saveMemberForbiddenState(int handler, int groupId, int userImId, int state, boolean isSelf)
    {
        LogUtils.logInfo(SimpleImManager.class, "saveMemberForbiddenState",
                "creatorId=" + handler + ", groupId=" + groupId + ", userId=" + userImId + ", state=" + state);
        // Needs the member in the local database for its identity and nickname. An unknown member
        // produces no notice.
        GroupMemberEntity member = IMDBHelper.getSingleMemberFromDB(mAppContext, groupId, userImId);
        if (member != null) {
            int identity = member.getIdentity();
            String userName = member.getNickName();
            MemberInfoNotifyModel model = new MemberInfoNotifyModel(7,
                    handler, groupId, userImId, userName, identity, state);
            handleNotify(7, model, isSelf);
        }
    }

    public void saveAndUpdateSession(MessageEntity msg, boolean isSelf, boolean isSave)
    {
        LogUtils.logInfo(SimpleImManager.class, "saveAndUpdateSession", "");
        if(isSave){
            IMDBHelper.saveMsgToDB(mAppContext, msg);
        }
        // Saving the message is optional, but the session is updated from it on every call.
        IMDBHelper.updateSessionFromMsg(mAppContext, msg);

        // Send status 3 moves this peer's offline info to the message's id. mOfflineInfoHandler is
        // read directly, so setAppContext must already have created it through
        // getOfflineInfoHandler.
        if(msg.getSendStatus() == 3){
            mOfflineInfoHandler.updateOfflineInfo(ChatType.values()[msg.getMessageType()], IMMessageHelper.getMessagePeerId(msg), msg.getMessageId());
        }

        // Own messages skip listener dispatch and unread counting.
        if(!isSelf){
            checkAndNotifyNewMessageReceived(msg);
        }
    }

    public void setMemberKickedState(int handler, int groupId, List<Integer> kickedMembers, boolean isSelf)
    {
        LogUtils.logInfo(SimpleImManager.class, "setMemberKickedState", "creatorId=" + handler + ", groupId=" + groupId);
        // Kick notices use type 1, the same type registerGroupListener gives MemberKickedListener.
        MemberListNotifyModel model = new MemberListNotifyModel(1, handler, groupId, kickedMembers);
        handleNotify(1, model, isSelf);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing manager, for example
     * getInstance().new BasePBCallBack<...>() { }.
     */
    public abstract class BasePBCallBack<T>
    {
        public abstract void onFailed(int code, String errorMsg);

        public abstract void onSuccess(T model);
    }


    /*监听器等注册部分*/

    /**
     * 获取未读会话监听器
     * */
    public interface UnreadSessionListener
    {
        void onUnreadSessions(List<SessionEntity> sessions);
    }

    /**
     * 登录状态监听器
     * */
    public interface IMLoginStatusListener
    {
        void onLoginSuccess(int loginType);
        void onLoginFailed(int loginType, int code, String errMsg);
        void onLogOut();
    }

    /**
     * 接收社交消息
     */
    public interface IMSocialMessageListener
    {
        void receivePushMsg(SocialMessageEntity messageEntity);
        void syncLatestData(final List<SocialMessageEntity> list);
    }

    /**
     * 接收新消息监听器
     */
    public interface OnNewMsgReceiveListener
    {
        /**
         * Returns the peer id of the chat the listener has open. notifyNewMsgReceived treats a
         * match with the message's peer as handled, so any other value lets unread counting
         * continue.
         */
        int onNewMessage(MessageEntity entity);
    }

    /**
     * 被踢下线监听器
     */
    public interface UserKickedOutListener
    {
        void onKickedOut(int userId);
    }

    /**
     * 服务器连接监听器
     */
    public interface ServerConnectListener
    {
        void onServerConnected(ConnectType connectType);
        void onServerDisconnected(ConnectType disconnectType);
    }

    /**
     * 连接类型
     */
    public enum  ConnectType
    {
        /**
         * PRE_CONNECT_SERVER comes from preload or session failures before the first login,
         * CONNECT_SERVER from a failed connect, DISCONNECT_SERVER from a dropped socket, and
         * RECONNECT_SERVER from both reconnect outcomes.
         */
        PRE_CONNECT_SERVER, CONNECT_SERVER, RECONNECT_SERVER, DISCONNECT_SERVER
    }

    /**
     * The group listener interfaces below are told apart only by registerGroupListener's
     * instanceof chain, which maps each one to a notify type.
     */
    public interface NewMembersListener extends BaseListener
    {
        void onNewMembers(List<GroupMemberEntity> newMembers);
    }

    public interface MemberKickedListener extends BaseListener
    {
        void onMemberKicked(List<GroupMemberEntity> kickedMembers);
    }

    public interface MemberQuitListener extends BaseListener
    {
        void onMemberQuit(List<GroupMemberEntity> quitMembers);
    }

    public interface GroupDismissedListener extends BaseListener
    {
        void onGroupDismissed(GroupEntity group);
    }

    public interface GroupForbiddenListener extends BaseListener
    {
        void onGroupForbidden(GroupEntity group);
    }

    public interface GroupInfoChangedListener extends BaseListener
    {
        void onGroupInfoChange(GroupEntity group);
    }

    public interface MemberForbiddenListener extends BaseListener
    {
        void onMemberForbidden(GroupMemberEntity forbiddenMember);
    }

    public interface MemberIdentityUpdateListener extends BaseListener
    {
        void onMemberIdentityUpdate(GroupMemberEntity member);
    }

    public interface MemberInfoChangedListener extends BaseListener
    {
        void onMemberInfoChanged(GroupMemberEntity member);
    }

    public interface GroupManagementTransferListener extends BaseListener
    {
        void onGroupManagementTransferred(GroupEntity group);
    }

    /**
     * Registered through registerIMOtherListener under notify type 1858.
     */
    public interface SingleForbiddenListener extends BaseListener
    {
        void onUserForbidden(int forbiddenStatus);
    }

    public interface RequestTeacherInfoCallback
    {
        void onGetTeacherInfoSuccess(String intro);
        void onGetTeacherInfoFailed(int reqCode, String errMsg);
    }

    /**
     * onGetMemberFailed gets code -1 when the database fallback finds no members.
     */
    public interface RequestMemberCallback
    {
        void onGetMemberSuccess(List<GroupMemberEntity> members);
        void onGetMemberFailed(int reqCode, String errMsg);
    }

    public interface RequestUserInfoCallback
    {
        void onGetUserSuccess(UserInfoEntity userInfoEntity);
        void onGetUserFailed(int reqCode, String errMsg);
    }

    public interface RequestGroupInfoCallback
    {
        void onGetGroupInfoSuccess(GroupEntity group);
        void onGetGroupInfoFailed(int reqCode, String errMsg);
    }

    public interface RequestUserIMIdCallback
    {
        void onSuccess(int userImId);
        void onFailed(int reqCode, String errMsg);
    }

    public interface QuitGroupCallback
    {
        void onQuitSuccess();
        void onQuitFailed(int reqCode, String errMsg);
    }

    public interface DismissGroupCallback
    {
        void onGroupDismissSuccess();
        void onGroupDismissFailed(int reqCode, String errMsg);
    }

    public interface RequestMessageCallback
    {
        void onGetMessageSuccess(List<MessageEntity> msgList);
        void onGetMessageFailed(int reqCode, String errMsg);
    }

    public interface SetUserForbiddenCallback
    {
        void onSetUserForbiddenSuccess();
        void onSetUserForbiddenFailed(int reqCode, String errMsg);
    }

    public interface SetShieldUserCallback
    {
        void onShieldUserSuccess();
        void onShieldUserFailed(int reqCode, String errMsg);
    }

    public interface UserShieldStateCallback
    {
        void onGetUserShieldStateSuccess(UserShieldStateModel model);
        void onGetUserShieldStateFailed(int reqCode, String errMsg);
    }

    public interface RequestOldSingeMessageCallback
    {
        void onGetMessageSuccess(List<ChatMessageToUserEntity> history);
        void onGetMessageFailed(int reqCode, String errMsg);
    }

    public interface RequestGroupForbiddenCallback
    {
        void onGroupForbiddenStatus(GroupEntity group);
        void onMimeForbiddenStatus(GroupMemberEntity member);
        void onRequestFailed(int reqCode, String errMsg);
    }

    public interface RequestGroupDescriptionCallback
    {
        void onGetGroupDescriptionSuccess(GroupDescriptionModel model);
        void onGetGroupDescriptionFailed(int reqCode, String errMsg);
    }

    public interface UpdateMemberNickCallback
    {
        void onUpdateNickSuccess(GroupMemberEntity member);
        void onUpdateNickFailed(int reqCode, String errMsg);
    }

    public interface SetGroupDisturbCallback
    {
        void onSetSuccess();
        void onSetFailed(int reqCode, String errMsg);
    }

    public interface transferGroupManagementCallback{
        void onTransferSuccess();
        void onTransferFailed(int reqCode, String errMsg);

    }

    private interface RequestMyGroupCallback
    {
        void onGetGroupsSuccess(List<GroupEntity> groupEntities);
        void onGetGroupsFailed(int reqCode, String errMsg);
    }

    /**
     * Adds a signal for when every offline message of a session is loaded.
     * checkAndNotifyNewMessageReceived uses it to post OfflineMsgEvent.
     */
    public interface RequestOfflineMsgCallback extends RequestMessageCallback
    {
        void onLoadAllOfflineMsg();
    }

    public interface SendMessageCallback extends BaseSendMessageCallback
    {
        void onSendSuccess(MessageEntity msg); //消息发送成功，应该更新消息的发送状态

        void onSendFailed(MessageEntity msg, int reqCode, String errMsg); //消息发送失败，同样更新其对应的发送状态

        void onProgressChanged(float progress);
    }

    public interface RemoveSessionCallback
    {
        void onRemoveSuccess();
        void onRemoveFailed(int reqCode, String errMsg);
    }

    public interface CheckGroupOperateMsgCallback
    {
        void onCheckOperateMsgSuccess();
        void onCheckOperateMsgFailed(int reqCode, String errMsg);
    }

    /**
     * Has no methods; SendMessageCallback extends it.
     */
    public interface BaseSendMessageCallback{}

    public interface ReportUserCallback{
        void onReportUserSuccess();
        void onReportUserFailed(int errorCode,String errorMsg);
    }
    public interface RevokeMessageCallback{
        void onRevokeMessageSuccess(MessageEntity messageEntity);
        void onRevokeMessageFailed(MessageEntity messageEntity,int errorCode,String errorMsg);
    }

    public final int getMyForbiddenState()
    {
        // Reads the stored forbidden state and returns 0 when none was saved.
        return getIMSharePreference().getInt(KEY_STATE_FORBIDDEN, 0);
    }

    public final int getMyImId()
    {
        // A non-positive cached id is reloaded from UserUtils on each call, so after reset it
        // follows whatever storage then holds.
        if(mMyImId <= 0){
            mMyImId = UserUtils.getImId(mAppContext);
        }
        return mMyImId;
    }

    public final int getMyUserId(){
        if(mMyUserId <= 0){
            mMyUserId = UserUtils.toIntId(UserUtils.getUserId(mAppContext));
        }
        return mMyUserId;
    }

    public boolean validImId(String imId){
        // Rejects only an empty string and exactly "0". For example, "00" or "-5" still count as
        // valid.
        return !TextUtils.isEmpty(imId) && !TextUtils.equals(imId, "0");
    }

    public boolean isOnline(){
        LogUtils.logInfo(SimpleImManager.class, "isOnline", "");
        // Reports only whether the socket is connected, not whether the login finished.
        return IMSocketManager.instance().isServerConnected();
    }

    /**
     * 业务登录
     * @param imId 用户IM id
     */
    public void login(int imId){
        LogUtils.logInfo(SimpleImManager.class, "login", "manual login!");
        // Clearing mIsIMLogout and mIsKickOut lets a user who logged out or was kicked out log in
        // again. The device JSON is built later by mDeviceInfoGenerator when the login manager
        // asks for it.
        mIsManualLogin = true;
        mIsIMLogout = false;
        mIsKickOut = false;
        mMyImId = imId;
        startLogin();
    }

    public void loginWithDeviceInfo(int imId, int userId, String deviceId, int channel){
        LogUtils.logInfo(SimpleImManager.class, "loginWithDeviceInfo", "manual login!");
        mIsManualLogin = true;
        mIsIMLogout = false;
        mIsKickOut = false;
        mMyImId = imId;
        mMyUserId = userId;
        // Stores the channel before checkMyImIdAndLogin builds the device JSON, which reads it
        // back through getChannel.
        updateChannel(channel);

        /*检查是否有有效的IM id*/
        checkMyImIdAndLogin(0);
    }

    /**
     * 重登
     */
    public void reLogin(){
        LogUtils.logInfo(SimpleImManager.class, "reLogin", "auto login!");
        mIsIMLogout = false;
        mIsKickOut = false;
        // Treated as an automatic login. The service is started if needed, and the ids are re-read
        // from storage, replacing the current values.
        checkAndStartIMService();
        mMyImId = UserUtils.getImId(mAppContext);
        mMyUserId = UserUtils.toIntId(UserUtils.getUserId(mAppContext));
        //首先是查看是否有im id
        checkMyImIdAndLogin(1);
    }

    public void registerNewMsgReceiveListener(OnNewMsgReceiveListener listener)
    {
        LogUtils.logInfo(SimpleImManager.class, "registerNewMsgReceiveListener", "");
        // Stored as a weak reference, so a listener that nobody else holds is dropped at the next
        // notify.
        ListenerUtils.registerListener(mNewMsgReceiveListeners, listener);
    }

    public void unregisterNewMsgReceiveListener(OnNewMsgReceiveListener listener)
    {
        LogUtils.logInfo(SimpleImManager.class, "unregisterNewMsgReceiveListener", "");
        if (listener == null) {
            return;
        }
        // Cleared weak references are skipped without being removed. Only the first entry that is
        // the same object is removed.
        synchronized (mNewMsgReceiveListeners) {
            for (int i = 0; i < mNewMsgReceiveListeners.size(); i++) {
                WeakReference<OnNewMsgReceiveListener> tempListener = mNewMsgReceiveListeners.get(i);
                if (tempListener == null || tempListener.get() == null) {
                    continue;
                }
                // Only this listener is removed, not another open chat's of the same class.
                if (tempListener.get() == listener) {
                    mNewMsgReceiveListeners.remove(i);
                    break;
                }
            }
        }
    }

    public void registerUserKickedListener(UserKickedOutListener listener)
    {
        LogUtils.logInfo(SimpleImManager.class, "registerUserKickedListener", "");
        ListenerUtils.registerListener(mUserKickedListeners, listener);
    }

    public void registerServerConnectListener(ServerConnectListener listener)
    {
        ListenerUtils.registerListener(mServerConnectListeners, listener);
    }

    public void registerUnreadSessionListener(UnreadSessionListener listener)
    {
        ListenerUtils.registerListener(mUnreadSessionListeners, listener);
    }

    public void registerIMLoginStatusListener(IMLoginStatusListener listener)
    {
        ListenerUtils.registerListener(mIMLoginStatusListeners, listener);
    }

    public void reset()
    {
        LogUtils.logInfo(SimpleImManager.class, "reset", "");
        if (mSessionHandler != null) {
            // Marks the all-session load as not done, so the next login loads every session again.
            mSessionHandler.setGroupAllSessionConfig(false);
        }
        mMyImId = -1;
        mMyUserId = -1;
        mDeviceInfo = "";
        // Clears ids, device JSON, stored login info and the member cache. Login flags and the
        // socket are left alone; logOut closes the IM session first.
        UserUtils.clearLoginInfo(mAppContext);
        if (mGroupMemberUpdatedCache != null) {
            mGroupMemberUpdatedCache.clear();
        }
    }

    public void logOut()
    {
        LogUtils.logInfo(SimpleImManager.class, "logOut", "");
        // The IM logout comes first. When the login manager reports it through onLogOut,
        // mIsIMLogout becomes true and automatic relogin stops.
        IMLoginManager.instance().logOut();
        reset();
    }

    public void removeGroupAnnouncement(int userId, int groupId, RemoveGroupAnnouncementCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "removeGroupAnnouncement", "userId=" + userId + ", groupId=" + groupId);
        mAnnounceHandler.removeGroupAnnouncement(userId, groupId, callback);
    }

    public void updateGroupAnnouncement(int creatorId, String creatorName, int groupId,
                                        String groupName, String content, UpdateGroupAnnouncementCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "updateGroupAnnouncement",
                "userId=" + creatorId + ", userName=" + creatorName + ", groupId=" + groupId + ", groupName=" + groupName + ", announcement=" + content);
        mAnnounceHandler.updateGroupAnnouncement(creatorId, creatorName, groupId, content, groupName, callback);
    }

    public void requestGroupAnnouncement(int groupId, RequestGroupAnnouncementCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestGroupAnnouncement", "groupId=" + groupId);
        // Uses this user's stored IM id as the requester.
        mAnnounceHandler.requestGroupAnnouncement(getInstance().getMyImId(), groupId, callback);
    }

    public void handleNotify(int notifyType, BaseModel target, boolean isSelf)
    {
        LogUtils.logInfo(SimpleImManager.class, "handleNotify", "type=" + notifyType);
        // mNotifyHandler is created in the constructor, so after construction every call reaches
        // it, and isSelf is passed on unchanged.
        if (mNotifyHandler != null) {
            mNotifyHandler.handleNotify(notifyType, target, isSelf);
        }
    }

    public void registerSocialMsgListener(IMSocialMessageListener l)
    {
        ListenerUtils.registerListener(mIMSocialMessageListeners, l);
    }

    public void unregisterSocialMsgListener(IMSocialMessageListener l)
    {
        ListenerUtils.unregisterListener(mIMSocialMessageListeners, l);
    }

    public void notifySocialMsgRecMsg(final SocialMessageEntityPb socialMessagePB)
    {
        SocialMessageEntityPb socialMsg = socialMessagePB;
        if (socialMsg == null) return;
        // Parses the content JSON into a SocialMessageEntity and drops the push if the result is
        // null.
        final SocialMessageEntity convData = SocialMessageEntity.Companion.fromJson(socialMsg.getContent());
        if (convData == null) return;
        // Consult sessions are saved before the listeners and the dispatcher run, so they can read
        // the stored session.
        handlePushLogic(convData);

        ListenerUtils.notifyRegisterListener(mIMSocialMessageListeners, new ListenerUtils.GetListenerCallBack<IMSocialMessageListener>(){
            @Override
            public void callBack(IMSocialMessageListener iSocialMessageListener)
            {
                iSocialMessageListener.receivePushMsg(convData);
            }
        });
        SocialMsgHelper.Dispatcher.dispatch(convData);
    }

    public void notifySocialMsgSync(final List<SocialMessageEntity> dataList)
    {
        // Runs in the same order as the single-message path; a null or empty list is ignored.
        if (ListUtils.isEmpty(dataList)) return;
        handlePushLogic(dataList);

        ListenerUtils.notifyRegisterListener(mIMSocialMessageListeners, new ListenerUtils.GetListenerCallBack<IMSocialMessageListener>(){
            @Override
            public void callBack(IMSocialMessageListener iSocialMessageListener)
            {
                iSocialMessageListener.syncLatestData(dataList);
            }
        });
        SocialMsgHelper.Dispatcher.dispatch(dataList);
    }

    public void registerGroupListener(BaseListener listener)
    {
        String typeName = String.valueOf(listener);
        LogUtils.logInfo(SimpleImManager.class, "registerGroupListener", "listener=" + typeName);
        int notifyType = 0;
        // The first matching interface wins, so a class that implements both MemberKickedListener
        // and GroupInfoChangedListener is registered only for type 1. A listener that matches none
        // is filed under type 0, the NewMembersListener type.
        if (listener instanceof NewMembersListener) {
            notifyType = 0;
        } else if (listener instanceof MemberKickedListener) {
            notifyType = 1;
        } else if (listener instanceof MemberQuitListener) {
            notifyType = 4;
        } else if (listener instanceof GroupDismissedListener) {
            notifyType = 5;
        } else if (listener instanceof GroupInfoChangedListener) {
            notifyType = 6;
        } else if (listener instanceof GroupForbiddenListener) {
            notifyType = 10;
        } else if (listener instanceof MemberForbiddenListener) {
            notifyType = 7;
        } else if (listener instanceof MemberInfoChangedListener) {
            notifyType = 9;
        } else if (listener instanceof MemberIdentityUpdateListener) {
            notifyType = 8;
        } else if (listener instanceof GroupAtListener) {
            notifyType = 16;
        } else if (listener instanceof GroupManagementTransferListener) {
            notifyType = 15;
        } else if (listener instanceof OnGroupAnnouncementChangeListener){
            notifyType = 14;
        }
        mNotifyHandler.registerResultListener(notifyType, listener);
    }

    public void registerIMOtherListener(BaseListener listener){
        LogUtils.logInfo(SimpleImManager.class, "registerIMOtherListener", "");
        int notifyType = 0;
        // Any listener other than SingleForbiddenListener is filed under type 0.
        if (listener instanceof SingleForbiddenListener){
            notifyType = 1858;
        }
        mNotifyHandler.registerResultListener(notifyType, listener);
    }

    public void unregisterUnreadSessionListener(UnreadSessionListener listener)
    {
        if (listener == null) {
            return;
        }
        synchronized (mUnreadSessionListeners) {
            for (int i = 0; i < mUnreadSessionListeners.size(); i++) {
                WeakReference<UnreadSessionListener> tempListener = mUnreadSessionListeners.get(i);
                if (tempListener == null || tempListener.get() == null) {
                    continue;
                }
                // This matches by class, so a second instance
                // of the same listener class can be removed in place of the one passed.
                if (tempListener.get().getClass() == listener.getClass()) {
                    mUnreadSessionListeners.remove(i);
                    break;
                }
            }
        }
    }

    public void startOrUpdateLoadOfflineMsgTask(long peerId, ChatType chatType, int pageSize, RequestOfflineMsgCallback callback)
    {
        StringBuilder builder = new StringBuilder().append("peerId=").append(peerId)
                .append(", chatType=").append(String.valueOf(chatType)).append(", pageSize=").append(pageSize);
        LogUtils.logInfo(SimpleImManager.class, "startOrUpdateLoadOfflineMsgTask", builder.toString());
        if (peerId <= 0) {
            return;
        }
        // An existing task for this peer only gets the new callback and keeps its chatType and
        // pageSize. The map is keyed by peer id alone.
        BaseTask task = mTaskMap.get(peerId);
        if (task instanceof HistoryMsgRequestTask) {
            HistoryMsgRequestTask loadTask = (HistoryMsgRequestTask) task;
            loadTask.setCallback(callback);
            return;
        }

        task = new HistoryMsgRequestTask(mAppContext, this);
        ((HistoryMsgRequestTask)task).setPeerId(peerId).setChatType(chatType)
                .setMsgFetcher(getMsgFetcher())
                .setOfflineInfoHandler(getOfflineInfoHandler())
                .setPageSize(pageSize)
                .setCallback(callback);

        mTaskMap.put(peerId, (HistoryMsgRequestTask) task);
        // A new task is stored in mTaskMap before it is queued, so a second call for the same peer
        // updates it rather than starting another.
        BackgroundTaskManager.getInstance().addBackgroundTask((HistoryMsgRequestTask) task);

    }

    public void removeLoadTask(long key)
    {
        LogUtils.logInfo(SimpleImManager.class, "removeLoadTask", "key=" + key);
        if (mTaskMap != null) {
            // Long.valueOf boxes the key to match the map's Long keys. After removal, the next
            // call for that peer creates a new task.
            mTaskMap.remove(Long.valueOf(key));
        }
    }

    public void setUserForbiddenState(final int userId, final int state, final SetUserForbiddenCallback callBack) {
        LogUtils.logInfo(SimpleImManager.class, "setUserForbiddenState","userId=" + userId + ", state=" + state);
        IMSingleChatManager.getInstance().setUserForbiddenState(userId, state, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                LogUtils.logInfo(SimpleImManager.class, "setUserForbiddenState", "onSuccess serId=" + userId + ", state=" + state);
                if (callBack == null) {
                    return;
                }
                // Only a SucceedModel result calls the success callback. Any other model leaves
                // the caller with no callback.
                if (baseModel instanceof SucceedModel) {
                    callBack.onSetUserForbiddenSuccess();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogUtils.logInfo(SimpleImManager.class, "setUserForbiddenState", "onFailed serId=" + userId + ", state=" + state + ", errMsg=" + errorMsg);
                if (callBack != null) {
                    callBack.onSetUserForbiddenFailed(code, errorMsg);
                }
            }
        });
    }
    public void getUserShieldState(final int shieldUserId,final UserShieldStateCallback callBack) {
        LogUtils.logInfo(SimpleImManager.class, "getUserShieldState",", peerId=" + shieldUserId);
        // Queries with this user's own IM id. Success is reported only for a UserShieldStateModel
        // result.
        IMSingleChatManager.getInstance().getUserShieldState(getMyImId(), shieldUserId, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                LogUtils.logInfo(SimpleImManager.class, "getUserShieldState", "onSuccess peerId=" + shieldUserId);
                if (callBack == null) {
                    return;
                }
                if (baseModel instanceof UserShieldStateModel) {
                    callBack.onGetUserShieldStateSuccess((UserShieldStateModel)baseModel);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogUtils.logError(SimpleImManager.class, "getUserShieldState", "onFailed peerId=" + shieldUserId +", errMsg=" + errorMsg);
                if (callBack != null) {
                    callBack.onGetUserShieldStateFailed(code, errorMsg);
                }
            }
        });
    }
    public void setShieldUserState(final int shieldUserId,final int state,final SetShieldUserCallback callBack) {
        LogUtils.logInfo(SimpleImManager.class, "setShieldUserState", "peerId=" + shieldUserId + ", state=" + state);
        // Success is reported only for a SucceedModel result. Failures pass the SDK's code and
        // message through.
        IMSingleChatManager.getInstance().setShieldUserState(getMyImId(), shieldUserId, state, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                LogUtils.logInfo(SimpleImManager.class, "setShieldUserState", "onSuccess peerId=" + shieldUserId +", state="+ state);
                if (callBack == null) {
                    return;
                }
                if (baseModel instanceof SucceedModel) {
                    callBack.onShieldUserSuccess();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LogUtils.logError(SimpleImManager.class, "setShieldUserState", "onFailed peerId=" + shieldUserId +", state="+ state + ", errMsg=" + errorMsg);
                if (callBack != null) {
                    callBack.onShieldUserFailed(code, errorMsg);
                }
            }
        });
    }

    public void updateGroupOnTopStatus(int groupId, OnTopState state, final BasePBCallBack<GroupOnTopModel> callback)
    {
        // The local session is updated and saved before the server call, and a server failure does
        // not undo it. Without a stored session there is no server call and no callback.
        SessionEntity session = IMDBHelper.getSessionFromDB(mAppContext, groupId);
        if (session == null) return;
        session.setTopState(state.getId());
        session.setUpdateTime(TimeUtils.formatTime(System.currentTimeMillis()));
        IMDBHelper.saveSession(mAppContext, session);
        IMGroupManager.getInstance().updateGroupOnTopStatus(getMyImId(), groupId, state.getId(), new BaseResponseTCallBack<GroupOnTopModel>()
        {
            @Override
            public void onFailed(int code, String errMsg)
            {
                if (callback != null) {
                    callback.onFailed(code, errMsg);
                }
            }

            @Override
            public void onSuccess(GroupOnTopModel groupOnTopModel)
            {
                if (callback != null) {
                    callback.onSuccess(groupOnTopModel);
                }
            }
        });
    }

    public void requestUserInfoByImId(final int userId, final RequestUserInfoCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestUserInfoByImId", "userImId=" + userId);
        UserInfoEntity userInfoEntity;
        userInfoEntity = IMDBHelper.getUserInfoFromDB(mAppContext, userId);
        // A database row counts as cached only when its user id is positive. Otherwise the server
        // is asked.
        if (userInfoEntity != null && userInfoEntity.getUserId() > 0) {
            if (callback != null) {
                callback.onGetUserSuccess(userInfoEntity);
            }
        } else {
            requestUserInfoFromServer(userId, callback);
        }
    }

    public void requestUserInfoFromServer(final int userId, final RequestUserInfoCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestUserInfoFromServer", "userImId=" + userId);
        RequestBuilder requestBuilder = HttpClient.newPostBuilder();
        requestBuilder.setUrl("mobile_um/userManage/queryUserInfoByImId.action");
        requestBuilder.putInt("imUserId", userId);
        RequestCall call = requestBuilder.build();
        // With no callback, the shared internal callback just stores the result.
        if (callback == null) {
            call.execute(mGetUserInfoInternalCallback);
        } else {
            call.execute(new ResultMessageCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    LogUtils.logError(SimpleImManager.class, "requestUserInfoFromServer", "onError userImId=" + userId);
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onGetUserFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onGetUserFailed(id, "从服务器请求用户信息失败！");
                    }
                }

                @Override
                public void onResponse(JSONObject response, int id)
                {
                    LogUtils.logInfo(SimpleImManager.class, "requestUserInfoFromServer",
                            "onResponse userImId=" + userId + "response=" + (response == null ? "" : response.toString()));
                    UserInfoEntity userInfo = ParseUtils.parseSingleUser(response);
                    // An unparseable response returns without calling the callback.
                    if (userInfo == null) return;

                    // Normal users get a teacher check before they are saved; other user types are
                    // saved and returned directly.
                    if (userInfo.getUserType() == BbsConfig.USER_TYPE_NORMAL) {
                        getIsTeacherByUserInfo(userInfo, callback);
                    } else {
                        IMDBHelper.saveUserInfo(mAppContext, userInfo);
                        callback.onGetUserSuccess(userInfo);
                    }
                }
            });
        }
    }

    /**
     * 查询用户是否为老师并保存用户信息
     * @param userInfo 用户信息
     * @param callback 回调
     */
    public void getIsTeacherByUserInfo(final UserInfoEntity userInfo, final RequestUserInfoCallback callback)
    {
        if(userInfo == null) return;
        LogUtils.logInfo(SimpleImManager.class, "getIsTeacherByUserInfo", "userId=" + userInfo.getUserId());
        IMHttpRequestUtils.queryIsTeacherByUserId(userInfo.getUserId(), new ResultMessageCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "getIsTeacherByUserInfo", "onError userId=" + userInfo.getUserId());
                // An error with a null exception produces no callback.
                if(e == null) return;
                if(callback != null) {
                    callback.onGetUserFailed(id, e.getMessage());
                }
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "getIsTeacherByUserInfo",
                        "onResponse userId=" + userInfo.getUserId() + ", response=" + (response == null ? "" : response.toString()));
                // A null or empty response returns without saving or calling back.
                if(response == null || response.length() < 1) return;
                try {
                    // getInt throws when "isTeacher" is missing or not a number, and the catch
                    // then skips both the save and the callback. Any value other than 1 keeps the
                    // normal user type.
                    int isTeacher = response.getInt("isTeacher");
                    if(isTeacher == 1) {
                        userInfo.setUserType(BbsConfig.USER_TYPE_TEACHER);
                    }
                    IMDBHelper.saveUserInfo(mAppContext, userInfo);
                    if(callback != null) {
                        callback.onGetUserSuccess(userInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void requestUserImIdByUserId(final int userId, final RequestUserIMIdCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestUserImIdByUserId", "userId=" + userId);
        RequestBuilder requestBuilder = HttpClient.newPostBuilder();
        requestBuilder.setUrl("mobile_um/userManage/queryImUserIdByUserId.action");
        requestBuilder.putInt("userId", userId);
        requestBuilder.build().execute(new ResultMessageCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "requestUserImIdByUserId", "onError userId=" + userId);
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onFailed(id, "获取用户IMID失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "requestUserImIdByUserId", "onResponse userId=" + userId + ", response=" + (response == null ? "" : response.toString()));
                if (response == null) {
                    callback.onFailed(id, "response is null");
                    return;
                }
                // optInt gives 0 when the key is missing, so only a positive id reaches onSuccess.
                int imUserId = response.optInt("imUserId");
                if (imUserId > 0) {
                    callback.onSuccess(imUserId);
                } else {
                    callback.onFailed(id, "parse user im id is empty");
                }
            }
        });
    }

    public void setGroupDisturb(final long groupId, final int state, final SetGroupDisturbCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "setGroupDisturb", "groupId=" + groupId + ", state=" + state);
        RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.DISTURB_GROUP);
        requestBuilder.putInt("member_id", getMyImId());
        requestBuilder.putLong("group_id", groupId);
        requestBuilder.putInt("state", state);

        RequestCall call = requestBuilder.build();
        call.execute(new ResultMessageCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "setGroupDisturb", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onSetFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onSetFailed(id, "设置群状态失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "setGroupDisturb", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                // Any response counts as success; its body is not inspected. The local group is
                // updated only if it is stored.
                GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, groupId);
                if (group != null) {
                    group.setIsNotDisturb(state);
                    IMDBHelper.saveGroupInfo(mAppContext, group);
                    IMDBHelper.refreshSession(mAppContext);
                }
                // Notifying SessionListProvider's URI lets observers of the session list reload.
                // This happens even when the group is not stored locally.
                mAppContext.getContentResolver().notifyChange(SessionListProvider.getContentUri(mAppContext), null);
                if (callback != null) {
                    callback.onSetSuccess();
                }
            }
        });
    }

    public void requestGroupForbiddenStatus(final long groupId, final RequestGroupForbiddenCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestGroupForbiddenStatus", "groupId=" + groupId);
        RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.GROUP_FORBIDDEN_STATE);
        requestBuilder.putLong("group_id", groupId);
        requestBuilder.build().execute(new ResultMessageCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "requestGroupForbiddenStatus", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onRequestFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onRequestFailed(id, "获取群禁言状态失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "requestGroupForbiddenStatus", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                if (response == null) {
                    if (callback != null) {
                        callback.onRequestFailed(-1, "response is empty!");
                    }
                    return;
                }

                // optInt gives 0 for a missing field. The group and member updates are
                // independent: each callback fires only if its row exists locally, so neither may
                // fire.
                int groupState = response.optInt("group_state");
                GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, groupId);
                if (group != null) {
                    group.setGroupStatus(groupState);
                    IMDBHelper.saveGroupInfo(mAppContext, group);
                    if (callback != null) {
                        callback.onGroupForbiddenStatus(group);
                    }
                }

                int forbiddenState = response.optInt("member_state");
                GroupMemberEntity member = IMDBHelper.getSingleMemberFromDB(mAppContext, (int) groupId, getMyImId());
                if (member != null) {
                    member.setForbiddenStatus(forbiddenState);
                    IMDBHelper.saveMemberInfo(mAppContext, member);
                    if (callback != null) {
                        callback.onMimeForbiddenStatus(member);
                    }
                }
            }
        });
    }

    public void requestGroupDescription(final int groupId, final RequestGroupDescriptionCallback callback)
    {
        IMGroupManager.getInstance().getGroupDescription(getMyImId(), groupId,
                new ObjectResponseCallBack()
                {

                    @Override
                    public void onSuccess(BaseModel baseModel)
                    {
                        // Only a GroupDescriptionModel result is handled. The description is
                        // stored if the group exists, and the callback fires either way.
                        if (baseModel instanceof GroupDescriptionModel) {
                            GroupDescriptionModel model = (GroupDescriptionModel) baseModel;
                            GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, groupId);
                            if (group != null) {
                                group.setGroupDescription(model.getGroupDescription());
                                IMDBHelper.saveGroupInfo(mAppContext, group);
                            }
                            if (callback != null) {
                                callback.onGetGroupDescriptionSuccess((GroupDescriptionModel) baseModel);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg)
                    {
                        if (callback != null) {
                            callback.onGetGroupDescriptionFailed(code, errMsg);
                        }
                    }
                });
    }

    public void requestReportUser(int userId, String returnId, int reportedId, String reportedReturnId, int[] reportReason, ReportUserCallback callback){
        LogUtils.logInfo(SimpleImManager.class, "requestReportUser", "userId=" + userId +", userNick=" + returnId +", reportedUserId=" + reportedId + ", reportedUserNick=" + reportedReturnId);
        IMHttpRequestUtils.reqReportUser(mAppContext,userId,returnId,reportedId,reportedReturnId,reportReason,callback);
    }

    public void updateMemberNickName(final int userImId, final int groupId, final String newNick, final UpdateMemberNickCallback callback)
    {
        StringBuilder builder = new StringBuilder().append("userImId=").append(userImId).append(", groupId=").append(groupId)
                .append(", newNickName=").append(newNick);
        LogUtils.logInfo(SimpleImManager.class, "updateMemberNickName", builder.toString());
        // An empty nickname returns without any callback.
        if (TextUtils.isEmpty(newNick)) return;
        IMGroupManager.getInstance().updateGroupMemberInfo(
                groupId, userImId, newNick, new ObjectResponseCallBack()
                {
                    @Override
                    public void onSuccess(BaseModel baseModel)
                    {
                        LogUtils.logInfo(SimpleImManager.class, "updateMemberNickName", "onSuccess userImId=" + userImId
                                + ", groupId=" + groupId + ", newNickName=" + newNick);
                        if (baseModel instanceof SucceedModel) {
                            GroupMemberEntity member = IMDBHelper.getSingleMemberFromDB(mAppContext, groupId, userImId);
                            if (member != null) {
                                member.setNickName(newNick);
                                IMDBHelper.saveMemberInfo(mAppContext, member);
                                IMDBHelper.refreshSession(mAppContext);
                                if (callback != null) {
                                    // The callback receives a fresh read from the database. If the
                                    // member is not stored locally, no callback fires.
                                    callback.onUpdateNickSuccess(IMDBHelper.getSingleMemberFromDB(mAppContext, groupId, userImId));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg)
                    {
                        LogUtils.logError(SimpleImManager.class, "updateMemberNickName", "onFailed userImId=" + userImId
                                + ", groupId=" + groupId + ", newNickName=" + newNick + ", errMsg=" + errMsg);
                        if (callback != null) {
                            callback.onUpdateNickFailed(code, errMsg);
                        }
                    }
                }
        );
    }

    @Deprecated
    public void updateMemberNickName(int userImId, String newNick)
    {
        LogUtils.logInfo(SimpleImManager.class, "updateMemberNickName", "userImId=" + userImId + ", newNickName=" + newNick);
        if (TextUtils.isEmpty(newNick)) return;
        // Passing -1 as the group to skip means every stored membership of this user gets the new
        // nickname.
        List<GroupMemberEntity> membersNeedUpdated = getAllMembersNeedUpdate(-1, userImId, newNick);
        if (CollectionUtils.isEmpty(membersNeedUpdated)) return;
        // Rows are removed and then inserted again, so the database holds the changed nicknames.
        IMDBHelper.removeMembers(mAppContext, membersNeedUpdated);
        IMDBHelper.insertMembers(mAppContext, membersNeedUpdated);
        IMDBHelper.updateUserNick(mAppContext, userImId, newNick);

        List<GroupEntity> groupsNeedToUpdate = IMDBHelper.getAllGroupsFromDB(mAppContext);
        if (CollectionUtils.isEmpty(groupsNeedToUpdate)) return;
        for (GroupEntity group : groupsNeedToUpdate) {
            // Every stored group of type 1 gets a server update with no callback, whichever groups
            // the member rows came from.
            if (group.getGroupType() == 1) {
                IMGroupManager.getInstance().updateGroupMemberInfo(
                        (int) group.getGroupId(), userImId, newNick, null
                );
            }
        }
    }

    @Deprecated
    public List<GroupMemberEntity> getAllMembersNeedUpdate(int avoidGroupId, int userImId, String newNick)
    {
        LogUtils.logInfo(SimpleImManager.class, "updateMemberNickName",
                "excludeGroupId=" + avoidGroupId + ", memberId=" + userImId + ", newNickName=" + newNick);
        List<GroupMemberEntity> members = IMDBHelper.getMembersForAllGroup(mAppContext, userImId);
        if (CollectionUtils.isEmpty(members)) return null;
        // Returns every membership, including the skipped group's row with its old nickname.
        for (GroupMemberEntity member : members) {
            if (member.getGroupId() != avoidGroupId) {
                member.setNickName(newNick);
            }
        }

        return members;
    }

    private void removeLocalSessionInfo(SessionEntity sessionForRemove)
    {
        LogUtils.logInfo(SimpleImManager.class, "removeLocalSessionInfo", "");
        IMDBHelper.removeSession(mAppContext, sessionForRemove);

        // Group sessions also lose their group and member rows. Messages are then deleted for the
        // session's chat type and id.
        if (sessionForRemove.getSessionType() == ChatType.GROUP.ordinal()) {
            IMDBHelper.removeGroupById(mAppContext, sessionForRemove.getSessionId());
            List<GroupMemberEntity> members = IMDBHelper.getGroupMembersFromDB(mAppContext, (int) sessionForRemove.getSessionId());
            IMDBHelper.removeMembers(mAppContext, members);
        }

        ChatType chatType = ChatType.values()[sessionForRemove.getSessionType()];
        List<MessageEntity> messages = IMDBHelper.getAllMsgFromDB(mAppContext, chatType, (int) sessionForRemove.getSessionId());
        IMDBHelper.deleteAllMsgFromDB(mAppContext, messages);
    }

    public void removeSession(final SessionEntity sessionForRemove, final RemoveSessionCallback callback)
    {
        if (sessionForRemove == null) {
            if (callback != null) {
                callback.onRemoveFailed(-1, "No session found!");
            }
            return;
        }

        final long groupId = sessionForRemove.getSessionId();
        LogUtils.logInfo(SimpleImManager.class, "removeSession", "sessionId=" + groupId);
        if (sessionForRemove.getSessionType() == ChatType.SINGLE.ordinal()) {
            removeLocalSessionInfo(sessionForRemove);
            if (callback != null) {
                callback.onRemoveSuccess();
            }
        } else if (sessionForRemove.getSessionType() == ChatType.GROUP.ordinal()) {
            GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, sessionForRemove.getSessionId());
            // Only groups of type 2, or with status 2 or 3, ask the server to delete the session.
            // Other groups and single chats are removed only locally.
            if (group != null && (group.getGroupType() == 2 || group.getGroupStatus() == 2 || group.getGroupStatus() == 3)) {
                RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.DELETE_SESSION);
                requestBuilder.putLong("object_id", sessionForRemove.getSessionId());
                requestBuilder.putInt("session_type", IMMessageHelper.getIMSessionType(sessionForRemove.getSessionType()));
                RequestCall call = requestBuilder.build();
                call.execute(new ResultMessageCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        LogUtils.logError(SimpleImManager.class, "removeSession", "onError sessionId=" + groupId);
                        // On an HTTP error with a network available, local data is still removed
                        // and success is reported. Only an error while offline reports failure,
                        // with the exception message or a fallback text.
                        if(NetworkUtil.isNetWorkAvalible(mAppContext)){
                            removeLocalSessionInfo(sessionForRemove);
                            if (callback != null) {
                                callback.onRemoveSuccess();
                            }
                            return;
                        }

                        if (callback != null) {
                            if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                                callback.onRemoveFailed(id, e.getLocalizedMessage());
                            } else {
                                callback.onRemoveFailed(id, "删除会话失败");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id)
                    {
                        LogUtils.logInfo(SimpleImManager.class, "removeSession", "onResponse sessionId=" + sessionForRemove.getSessionId()
                                + ", response=" + (response == null ? "" : response.toString()));
                        removeLocalSessionInfo(sessionForRemove);
                        IMDBHelper.removeGroupById(mAppContext, sessionForRemove.getSessionId());

                        if (callback != null) {
                            callback.onRemoveSuccess();
                        }
                    }
                });
            } else {
                removeLocalSessionInfo(sessionForRemove);
                if (callback != null) {
                    callback.onRemoveSuccess();
                }
            }
        } else {
            removeLocalSessionInfo(sessionForRemove);
            if (callback != null) {
                callback.onRemoveSuccess();
            }
        }
    }

    public void quitGroup(final int groupId, String orderId, String remarkName, final QuitGroupCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "quitGroup", "groupId=" + groupId);
        IMGroupManager.getInstance().quitGroup(groupId, getMyImId(), orderId, remarkName,
                new ObjectResponseCallBack()
                {
                    @Override
                    public void onSuccess(BaseModel baseModel)
                    {
                        LogUtils.logInfo(SimpleImManager.class, "quitGroup", "onSuccess groupId=" + groupId);
                        // Local cleanup needs isSuccessed, but onQuitSuccess fires for any
                        // onSuccess result.
                        if (baseModel instanceof SucceedModel && ((SucceedModel) baseModel).isSuccessed()) {
                            handleMyQuitGroup(groupId);
                        }

                        if (callback != null) {
                            callback.onQuitSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errMsg)
                    {
                        LogUtils.logError(SimpleImManager.class, "quitGroup", "onFailed groupId=" + groupId + ", errMsg=" + errMsg);
                        if (callback != null) {
                            callback.onQuitFailed(code, errMsg);
                        }
                    }
                });
    }

    public void dismissGroup(final int groupId, final int userId,String dissorderId, final DismissGroupCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "dismissGroup", "groupId=" + groupId + ", userImId=" + userId);
        IMGroupManager.getInstance().dismissGroup(groupId, userId, dissorderId, new ObjectResponseCallBack()
        {
            @Override
            public void onSuccess(BaseModel baseModel)
            {
                LogUtils.logInfo(SimpleImManager.class, "dismissGroup", "onSuccess groupId=" + groupId + ", userImId=" + userId);
                // Cleanup and the success callback both need a successful SucceedModel. Any other
                // result calls neither callback.
                if (baseModel instanceof SucceedModel && ((SucceedModel) baseModel).isSuccessed()) {

                    handleDismissSuccess(groupId, userId);

                    if (callback != null) {
                        callback.onGroupDismissSuccess();
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg)
            {
                LogUtils.logError(SimpleImManager.class, "dismissGroup", "onFailed groupId=" + groupId + ", userImId=" + userId + ", errMsg=" + errorMsg);
                if (callback != null) {
                    callback.onGroupDismissFailed(code, errorMsg);
                }
            }
        });
    }

    public void requestGroupInfo(final int groupId, final RequestGroupInfoCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestGroupInfo", "groupId=" + groupId);
        GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, groupId);
        // The database shortcut is taken only when a callback is given. With a null callback the
        // server is always asked and the result stored.
        if (group != null && callback != null) {
            callback.onGetGroupInfoSuccess(group);
            return;
        }

        RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.GROUP_INFO_BY_ID);
        requestBuilder.putInt("member_id", getMyImId());
        requestBuilder.putInt("group_id", groupId);
        RequestCall call = requestBuilder.build();
        call.execute(new ResultMessageCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "requestGroupInfo", "onError groupId=" + groupId);
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onGetGroupInfoFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onGetGroupInfoFailed(id, "获取群信息失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "requestGroupInfo", "onResponse groupId=" + groupId + ", response=" + (response == null ? "" : response.toString()));
                if (response == null) {
                    if (callback != null) {
                        callback.onGetGroupInfoFailed(-1, "empty group info");
                    }
                    return;
                }

                GroupEntity group = ParseUtils.parseGroupItem(response);
                if (group != null) {
                    IMDBHelper.saveGroupInfo(mAppContext, group);
                    if (callback != null) {
                        callback.onGetGroupInfoSuccess(group);
                    }
                } else {
                    if (callback != null) {
                        callback.onGetGroupInfoFailed(-1, "parse group failed");
                    }
                }
            }
        });
    }

    public void requestMyGroups(final RequestMyGroupCallback callback)
    {
        LogUtils.logInfo(SimpleImManager.class, "requestMyGroups", "");
        RequestBuilder requestBuilder = IMHttpRequestUtils.getCommonPostBuilder(ApiConfig.MY_GROUPS);
        RequestCall call = requestBuilder.build();
        call.execute(new JsonArrayCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                LogUtils.logError(SimpleImManager.class, "requestMyGroups", "onError");
                if (callback != null) {
                    if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                        callback.onGetGroupsFailed(id, e.getLocalizedMessage());
                    } else {
                        callback.onGetGroupsFailed(id, "获取我的群组列表失败！");
                    }
                }
            }

            @Override
            public void onResponse(JSONArray response, int id)
            {
                LogUtils.logInfo(SimpleImManager.class, "requestMyGroups", "onResponse: " + (response == null ? "" : response.toString()));
                List<GroupEntity> groups = parseMyGroupResp(response);
                if (CollectionUtils.isEmpty(groups)) {
                    if (callback != null) {
                        callback.onGetGroupsFailed(-1, "No group info found!");
                    }
                } else {
                    // insertOrReplaceInTx writes all groups in one transaction, replacing rows
                    // with the same key.
                    DaoUtil.getDaoSession(mAppContext).getGroupEntityDao().insertOrReplaceInTx(groups);

                    if (callback != null) {
                        callback.onGetGroupsSuccess(groups);
                    }
                }
            }
        });
    }

    public void requestSectionHistoryMsg(ChatType type, int peerId, int specialId, int startMsgId, String startMsgTime, int endMsgId, String endMsgTime,
                               int sectionStartIndex, int count, RequestMessageCallback callback){
        StringBuilder builder = new StringBuilder().append("chatType=").append(String.valueOf(type))
                .append(", peerId=").append(peerId).append(", specialImId=").append(specialId)
                .append(", startMsgId=").append(startMsgId).append(", startMsgTime=").append(startMsgTime)
                .append(", endMsgId").append(endMsgId).append(", endMsgTime=").append(endMsgTime)
                .append(", page=").append(sectionStartIndex).append(", pageSize=").append(count);
        LogUtils.logDebug(SimpleImManager.class, "requestSectionHistoryMsg", builder.toString());
        // A positive specialId selects the special fetch, which ignores the end id and end time.
        if(specialId > 0) {
            getHistoryMsgHandler().fetchSpecialHistoryMsg(type, peerId, specialId, startMsgId, startMsgTime, sectionStartIndex, count, callback);
        } else {
            getHistoryMsgHandler().fetchNormalHistoryMsg(type, peerId, startMsgId, startMsgTime, endMsgId, endMsgTime, sectionStartIndex, count, callback);
        }
    }

    public void getHistoryMsg(ChatType type, int peerId, int specialImId, int startMsgId, String startMsgTime,
                                         int page, int pageSize, RequestMessageCallback callback){
        StringBuilder builder = new StringBuilder().append("chatType=").append(String.valueOf(type))
                .append(", peerId=").append(peerId).append(", specialImId=").append(specialImId)
                .append(", startMsgId=").append(startMsgId).append(", startMsgTime=").append(startMsgTime)
                .append(", page=").append(page).append(", pageSize=").append(pageSize);
        LogUtils.logInfo(SimpleImManager.class, "getHistoryMsg", builder.toString());
        // Requests with no end bound: end id -1 and end time null.
        requestSectionHistoryMsg(type, peerId, specialImId, startMsgId, startMsgTime, -1, null, page, pageSize, callback);
    }

    @Deprecated
    public void getSpecialHistoryMsg(ChatType type, int peerId, int specialImId, int startMsgId, String startMsgTime,
                                     int page, int pageSize, RequestMessageCallback callback){
        getHistoryMsgHandler().fetchSpecialHistoryMsg(type, peerId, specialImId, startMsgId, startMsgTime, page, pageSize, callback);
    }
    public void getOldSingleHistoryMsg(ChatType type, int peerId, String startMsgId, int startMsgPriority, String endMsgId, int endMsgPriority, String fetchMode, int page, int pageSize, RequestOldSingeMessageCallback callback){
        getHistoryMsgHandler().fetchOldSingleHistoryMsg(type, peerId, startMsgId, startMsgPriority, endMsgId, endMsgPriority, fetchMode, page, pageSize, callback);
    }

    public void requestMyForbiddenState()
    {
        LogUtils.logInfo(SimpleImManager.class, "requestMyForbiddenState", "");
        IMSingleChatManager.getInstance().getUserForbiddenState(getMyImId(), new ObjectResponseCallBack()
        {
            @Override
            public void onSuccess(BaseModel baseModel)
            {
                LogUtils.logInfo(SimpleImManager.class, "requestMyForbiddenState", "onSuccess");
                if (baseModel instanceof UserForbiddenStateModel) {
                    // The result goes to the processor for type 1858, the same one used for pushed
                    // forbidden notices. A failure is only logged.
                    mNotifyHandler.handleNotify(1858, baseModel, true);
                }
            }

            @Override
            public void onFailed(int code, String errMsg)
            {
                LogUtils.logError(SimpleImManager.class, "requestMyForbiddenState", "onFailed errMsg=" + errMsg);
            }
        });
    }

    public boolean setShowTeacherMessage(int groupId, int state)
    {
        LogUtils.logInfo(SimpleImManager.class, "setShowTeacherMessage", "groupId=" + groupId + ", state=" + state);
        GroupEntity group = IMDBHelper.getSingleGroupFromDB(mAppContext, groupId);
        // Returns the database save result, or false when the group is not stored.
        if (group != null) {
            group.setShowTeacherMessage(state);
            return IMDBHelper.saveGroupInfo(mAppContext, group);
        }
        return false;
    }

    private void requestOfflineNotify()
    {
        LogUtils.logInfo(SimpleImManager.class, "requestOfflineNotify", "");
        // Called after a full session load completes.
        mOfflineNotifyHandler.requestOfflineNotify();
    }

    private void handlePushLogic(final List<SocialMessageEntity> messageEntities){
        for (SocialMessageEntity socialMsg : messageEntities) {
            handlePushLogic(socialMsg);
        }
    }
    /**
     * Parses the push content JSON and then applies the entity rules below.
     */
    private void handlePushLogic(SocialMessageEntityPb socialMessageEntityPb){
        SocialMessageEntity socialMsg = SocialMessageEntity.Companion.fromJson(socialMessageEntityPb.getContent());
        handlePushLogic(socialMsg);

    }
    private void handlePushLogic(SocialMessageEntity socialMessageEntity){
        String messageType = socialMessageEntity.getMsgType();
        // Only "SKYNET_COUNSELOR" messages create or update a consult session; every other type is
        // ignored.
        if("SKYNET_COUNSELOR".equals(messageType)){
            socialMessageEntity.getExtra();
            try {
                JSONObject jsObj = new JSONObject(socialMessageEntity.getExtra());
                int chanceId = jsObj.optInt("chanceId");
                int assignImId = jsObj.optInt("currentAllotImid");
                // optInt gives 0 for a missing field, so a push without a chance id or an assigned
                // IM id changes nothing.
                if(chanceId == 0 || assignImId == 0) return;
                String teacherName = jsObj.optString("teacherName");
                String teacherUrl = jsObj.optString("teacherUrl");
                String welcome = jsObj.optString("welcome");
                // Looks up the session by SKYNET_CONSULT ordinal and chance id. A new session
                // starts with 0 unread, and the teacher fields are overwritten on every push.
                ConsultSessionEntity consultSession = ConsultDBHelper.getConsultSession(mAppContext, ChatType.SKYNET_CONSULT.ordinal(), chanceId);
                if(consultSession == null) {
                    consultSession = new ConsultSessionEntity();
                    consultSession.setSessionId(chanceId);
                    consultSession.setUnreadCount(0);
                    consultSession.setSessionType(Integer.valueOf(ChatType.SKYNET_CONSULT.ordinal()));
                }
                consultSession.setTeacherImId(assignImId);
                consultSession.setTeacherName(teacherName);
                consultSession.setTeacherAvatar(teacherUrl);
                consultSession.setWelcome(welcome);
                ConsultDBHelper.saveConsultSession(mAppContext, consultSession);
                // A non-empty welcome text also goes to addLocalMessage with the teacher's id,
                // name and avatar.
                if(!TextUtils.isEmpty(welcome)) {
                    SkynetConsultManager.getInstance().addLocalMessage(chanceId, welcome, assignImId, teacherName, teacherUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final int getSessionStickyFlag(int flag)
    {
        // Uses only the lowest bit of the flag. For example, flag 5 gives 1 and flag 4 gives 0.
        int stickyBit = flag & 1;
        if (stickyBit == 1) {
            return 1;
        }
        if (stickyBit == 1) {
            return 1;
        }
        return 0;
    }
}
