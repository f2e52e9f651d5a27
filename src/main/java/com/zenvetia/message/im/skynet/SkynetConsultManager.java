/*
 * Singleton that sends, stores and announces consult messages on the skynet IM channel.
 * Construction registers the teacher-offline listener and builds a notify handler for types 2817
 * and 2821. setAppContext must then run: it sets the context the DB helpers and sender use, fills
 * mOfflineInfoHandler, and creates and registers the new-message handler. Outgoing messages go
 * sendMessage, then doSendConsultMessage, then the lazily built SkynetConsultMessageSendHandler.
 * Stored messages go through saveAndUpdateSession, which may record offline info and then offer
 * the message to listeners, whose weak references are kept in lists managed by ListenerUtils.
 */
package com.zenvetia.message.im.skynet;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.BaseListener;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.common.NotifyUtils;
import com.zenvetia.message.im.common.SimpleProcessorsFactory;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.consult.model.SkynetTeacherOfflineNotifyModel;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.melsanor.internal.imsdk.imservice.manager.IMSkynetConsultManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSkynetMessageManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.internal.imsdk.utils.ListenerUtils;
import com.melsanor.internal.imsdk.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SkynetConsultManager {
    /**
     * Created when the class loads, so the constructor runs while mAppContext is still null.
     */
    private static final SkynetConsultManager sInst = new SkynetConsultManager();

    /**
     * Built on first use by getMsgSender and given mAppContext as it is at that moment.
     */
    private SkynetConsultMessageSendHandler mMsgSender;
    /**
     * Filled only by getOfflineInfoHandler; saveAndUpdateSession reads this field directly, so
     * status 3 messages need setAppContext (which calls getOfflineInfoHandler) to have run first.
     */
    private OfflineInfoHandler mOfflineInfoHandler;
    private SkynetConsultNotifyHandler mNotifyHandler;
    /**
     * Null during construction, so initIMConsultListener registers nothing for it; setAppContext
     * creates and registers it.
     */
    private SkynetConsultNewMessageHandler mNewMessageHandler;
    private Context mAppContext;
    private final List<WeakReference<OnNewConsultMessageListener>> mNewConsultMessageListeners = new ArrayList<>();
    private final List<WeakReference<ConsultManager.ConsultOfflineSessionListener>> mOfflineSessionListeners = new ArrayList<>();

    private SkynetConsultManager() {
        LogUtils.logInfo(SkynetConsultManager.class, "SkynetConsultManager", " constructor");
        // initIMConsultListener runs before any new-message handler exists, so at this point only
        // teacherOfflineListener is registered.
        initIMConsultListener();
        initNotifyHandlers();
    }

    public static SkynetConsultManager getInstance() {
        return sInst;
    }

    // ==================================================
    // private methods
    // ==================================================

    private SkynetConsultMessageSendHandler getMsgSender() {
        // A later setAppContext on the manager does not reach an already built sender; the sender
        // keeps the context it got here.
        if (mMsgSender == null) {
            mMsgSender = new SkynetConsultMessageSendHandler(this);
            mMsgSender.setAppContext(mAppContext);
        }
        return mMsgSender;
    }

    private void initIMConsultListener() {
        LogUtils.logInfo(SkynetConsultManager.class, "initIMConsultListener", "");
        if (mNewMessageHandler != null) {
            IMSkynetMessageManager.instance().registerMessageReceivedListener(mNewMessageHandler);
        }
        IMSkynetConsultManager.instance().registerTeacherOfflineListener(teacherOfflineListener);
    }

    private void initNotifyHandlers() {
        LogUtils.logInfo(SkynetConsultManager.class, "initNotifyHandlers", "");
        if( mNotifyHandler == null) {
            mNotifyHandler = new SkynetConsultNotifyHandler();
            // 2821 is also the type teacherOfflineListener dispatches and
            // registerConsultNotifyListener uses for teacher-offline listeners.
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2817));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2821));
        }
    }

    /**
     * checkAndNotifyNewConsultMessage treats a true result as handled and then skips the unread
     * count and offline loading.
     */
    private boolean notifyNewConsultMessage(final MessageEntity msg) {
        String extraStr = "msg=" + (msg == null ? "" : msg.toString());
        LogUtils.logInfo(SkynetConsultManager.class, "notifyNewConsultMessage", extraStr);
        return ListenerUtils.notifyRegisterListenerR(mNewConsultMessageListeners, new ListenerUtils.GetListenerCallBack<OnNewConsultMessageListener>() {
            @Override
            public void callBack(OnNewConsultMessageListener listener) {
                listener.onNewConsultMessage(msg);
            }
        });
    }


    // ==================================================
    // public methods
    // ==================================================

    public void addLocalMessage(int type, String text, int consultID, String fromID, String extra) {
        // Saved with showtoast false, so the new message is also offered to listeners.
        MessageEntity msg = NotifyUtils.buildSkynetConsultNotifyMessage(type, text, consultID, fromID, extra);
        saveAndUpdateSession(msg, false, true);
    }

    /**
     * Same save path as addLocalMessage, but the built message is returned to the caller.
     */
    public MessageEntity addTipsMessage(int result, int consultID, int counselorUserID, String sessionID){
        MessageEntity msg = NotifyUtils.buildSkynetConsultStatusChangeNotifyMessage(result, consultID, counselorUserID, sessionID);
        saveAndUpdateSession(msg, false, true);
        return msg;
    }

    public void checkAndNotifyNewConsultMessage(MessageEntity message) {
        LogUtils.logInfo(SkynetConsultManager.class, "checkAndNotifyNewConsultMessage", "");
        if (message == null) {
            return;
        }

        // Runs once; each break jumps past the remaining steps.
        do {
            if (notifyNewConsultMessage(message)) {
                break;
            }

            // The unread count grows only for status 3 messages that listeners did not handle.
            if (message.getSendStatus() == 3) {
                ConsultDBHelper.addConsultUnreadMsgCount(mAppContext, message.getMessageType(), message.getOrderId());
            }

            // getMessageType() must be a valid ChatType ordinal, otherwise this throws
            // ArrayIndexOutOfBoundsException.
            ChatType chatType = ChatType.values()[message.getMessageType()];
            // Offline loading starts only when stored offline infos exist for this chat type and
            // getOrderId(). It is requested with 50.
            if (CollectionUtils.isEmpty(IMDBHelper.getSessionOfflineInfos(mAppContext, chatType, message.getOrderId()))) {
                break;
            }

            SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(message.getOrderId(), chatType, 50, null);
        } while (false);
    }

    public boolean doSendConsultMessage(MessageEntity entity, SendConsultCallback callback) {
        StringBuilder builder = new StringBuilder();
        builder.append("fromID = " + entity.getFromImId());
        builder.append("fromPortrait = " + entity.getPortrait());
        builder.append("toIdentity = " + entity.getToIdentity());
        builder.append("toID = " + entity.getToImId());
        builder.append("chanceID = " + entity.getOrderId());
        builder.append("fromIdentity = " + entity.getFromIdentity());
        builder.append("massageType = " + entity.getMessageType());

        // Only getContentType() == 2 with an empty getContent() goes to image sending. Every other case, including
        // getContentType() == 2 with text, is sent as text. entity must be non-null; sendMessage checks this before
        // calling.
        if(entity.getContentType() == 2){
            if(TextUtils.isEmpty(entity.getContent())){
                sendImageMessage(entity, callback);
            }else{
                sendTextMessage(entity, callback);
            }
        }else{
            sendTextMessage(entity, callback);
        }

        // Always true; the send outcome reaches the caller only through callback, and sendMessage
        // ignores this value.
        return true;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void getHistoryMsg(ChatType type, int chanceID, int msgCount, String createTime, int createTimeSecond,
                              String fromID, int fromIdentity, int toChanceID,
                              SimpleImManager.RequestMessageCallback callback) {
        // Forwards every argument unchanged except a fixed 0 in the third position; results arrive
        // on callback.
        SimpleImManager.getInstance().requestSectionHistoryMsg(type, chanceID, 0, msgCount, createTime, createTimeSecond, fromID, fromIdentity, toChanceID, callback);
    }

    public OfflineInfoHandler getOfflineInfoHandler() {
        // Cached after the first lookup, so a later replacement inside SimpleImManager is not
        // picked up.
        if (mOfflineInfoHandler == null) {
            mOfflineInfoHandler = SimpleImManager.getInstance().getOfflineInfoHandler();
        }
        return mOfflineInfoHandler;
    }

    public void notifyConsultOfflineSession(final List<ConsultSessionEntity> sessions) {
        LogUtils.logInfo(SkynetConsultManager.class, "notifyConsultOfflineSession", "");
        // Unlike notifyNewConsultMessage, no result is used here.
        ListenerUtils.notifyRegisterListener(mOfflineSessionListeners, new ListenerUtils.GetListenerCallBack<ConsultManager.ConsultOfflineSessionListener>() {
            @Override
            public void callBack(ConsultManager.ConsultOfflineSessionListener listener) {
                listener.onConsultOfflineSessions(sessions);
            }
        });
    }

    public void registerConsultNotifyListener(BaseListener listener) {
        LogUtils.logInfo(SkynetConsultManager.class, "registerConsultNotifyListener", "");
        // Listeners of any other type are registered under type 0; mNotifyHandler is set in the
        // constructor, so it is non-null here.
        int type = 0;
        do {
            if (listener instanceof SkynetConsultTeacherOfflineListener) {
                type = 2821;
                break;
            }
        } while (false);
        mNotifyHandler.registerResultListener(type, listener);
    }

    public void registerConsultOfflineSessionListener(ConsultManager.ConsultOfflineSessionListener listener) {
        String extraStr = ", listener=" + String.valueOf(listener);
        LogUtils.logInfo(SkynetConsultManager.class, "registerConsultOfflineSessionListener", extraStr);
        ListenerUtils.registerListener(mOfflineSessionListeners, listener);
    }

    public void registerNewConsultMessageListener(OnNewConsultMessageListener listener) {
        String extraStr = "listener=" + String.valueOf(listener);
        LogUtils.logInfo(SkynetConsultManager.class, "registerNewConsultMessageListener", extraStr);
        ListenerUtils.registerListener(mNewConsultMessageListeners, listener);
    }

    /**
     * Callers passing showtoast false get listener notification; the send handler passes true, so
     * its saves do not reach new-message listeners.
     */
    public void saveAndUpdateSession(MessageEntity entity, boolean showtoast, boolean updateSession) {
        LogUtils.logInfo(SkynetConsultManager.class, "saveAndUpdateSession", "");
        // 存数据库和更新session表
        IMDBHelper.saveMsgToDB(mAppContext, entity);
        ConsultDBHelper.updateConsultSessionByMessage(mAppContext, entity);

        int msgType = entity.getSendStatus();
        // Status 3 records the message ID as the latest offline info for its chat type and order
        // ID; getMessageType() must be a valid ChatType ordinal.
        if (msgType == 3) {
            int chatType = entity.getMessageType();
            mOfflineInfoHandler.updateOfflineInfo(ChatType.values()[chatType], entity.getOrderId(), (int)entity.getMessageId());
        }

        if (!showtoast) {
            checkAndNotifyNewConsultMessage(entity);
        }
    }

    public void sendImageMessage(MessageEntity entity, SendConsultCallback callback) {
        getMsgSender().sendImageMessage(entity, callback);
    }

    public void sendMessage(MessageEntity entity, SendConsultCallback callback) {
        String extraStr = "msg=" + (entity == null ? "" : entity.toString());
        LogUtils.logInfo(SkynetConsultManager.class, "sendMessage", extraStr);
        // A null entity is dropped without any callback.
        if (entity == null) {
            return;
        }

        do {
            // Without network or socket connection nothing is sent. The socket manager is told of
            // the disconnect, the send status is set to 1, and the message is stored through IMDBHelper and
            // ConsultDBHelper directly. This skips the offline-info update and listener
            // notification in saveAndUpdateSession.
            if (!NetworkUtil.isNetWorkAvalible(mAppContext) || !IMSocketManager.instance().isServerConnected()) {
                IMSocketManager.instance().onMsgServerDisconnect();
                entity.setSendStatus(1);
                MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
                IMDBHelper.saveMsgToDB(mAppContext, entity);
                ConsultDBHelper.updateConsultSessionByMessage(mAppContext, entity);
                if (callback != null) {
                    // Code -9 and the same text as the toast; this line needs mAppContext to have
                    // been set.
                    callback.onSendFailed(entity, -9, mAppContext.getResources().getString(MessageStrings.txt_network_not_available));
                }
                break;
            }
            // Reached only with network available and the socket connected.
            doSendConsultMessage(entity, callback);
        } while (false);
    }

    public void sendTextMessage(MessageEntity entity, SendConsultCallback callback) {
        getMsgSender().sendTextMessage(entity, callback);
    }

    public void setAppContext(Context context) {
        LogUtils.logInfo(SkynetConsultManager.class, "setAppContext", "");
        mAppContext = context;
        // Only the first call creates the handler, bound to that context; registration still
        // happens on every call.
        if (mNewMessageHandler == null) {
            mNewMessageHandler = new SkynetConsultNewMessageHandler(context, this, getOfflineInfoHandler());
        }
        IMSkynetMessageManager.instance().registerMessageReceivedListener(mNewMessageHandler);
    }

    public void unregisterConsultOfflineSessionListener(ConsultManager.ConsultOfflineSessionListener listener) {
        String extraStr = ", listener=" + String.valueOf(listener);
        LogUtils.logInfo(SkynetConsultManager.class, "unregisterConsultOfflineSessionListener", extraStr);
        ListenerUtils.unregisterListener(mOfflineSessionListeners, listener);
    }

    public void unregisterNewConsultMessageListener(OnNewConsultMessageListener listener) {
        LogUtils.logInfo(SkynetConsultManager.class, "unregisterNewConsultMessageListener", "");
        ListenerUtils.unregisterListener(mNewConsultMessageListeners, listener);
    }



    // ==================================================
    // 回调类
    // ==================================================

    // 老师下线监听
    public interface SkynetConsultTeacherOfflineListener extends BaseListener {
        /**
         * Listeners of this type are registered under notify type 2821 by
         * registerConsultNotifyListener.
         */
        public void onSkynetConsultTeacherOffline(MessageEntity message);
    }

    // 消息发送监听接口
    public interface SendConsultCallback extends SimpleImManager.BaseSendMessageCallback {
        void onSendSuccess(MessageEntity entity);

        /**
         * Codes seen in this code are -9 for no network and -6 for a failed image upload; other
         * codes come from the IM SDK.
         */
        void onSendFailed(MessageEntity entity, int errCode, String errMsg);

        void onProgressChanged(float progress);
    }

    /**
     * 收到新的咨询消息时的监听接口
     */
    public interface OnNewConsultMessageListener {
        public int onNewConsultMessage(MessageEntity msg);
    }

    /**
     * A null notify is ignored; otherwise it is wrapped in a SkynetTeacherOfflineNotifyModel and
     * dispatched as type 2821.
     */
    private final IMSkynetConsultManager.TeacherOfflineListener teacherOfflineListener = new IMSkynetConsultManager.TeacherOfflineListener() {
        @Override
        public void onTeacherOffline(IMSkynet.IMSkynetConsultCounselorStatusNotify notify) {
            if (notify == null) {
                return;
            }
            SkynetTeacherOfflineNotifyModel notifyModel = new SkynetTeacherOfflineNotifyModel(notify);
            mNotifyHandler.handleNotify(2821, notifyModel, false);
        }
    };
}
