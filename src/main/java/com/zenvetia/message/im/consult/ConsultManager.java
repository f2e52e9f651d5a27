/*
 * Runs one student's consult session with a teacher as a single shared instance, holding the
 * current consult in mConsultInfoModel. Outgoing messages go from sendMessage either straight to
 * the lazily built ConsultMessageSendHandler or into mPendingMsgs, bucketed by order and session
 * type. setConsultReady later starts a PendingMsgsSendTask to drain those buckets. Consult state
 * comes from an HTTP create request or an IM SDK state query, and SDK announcements are wrapped
 * into notify models and routed through mNotifyHandler to listeners registered by interface type.
 * The DB helpers, resource strings and network checks all read the context stored by
 * setAppContext, and setAppContext is also where the incoming-message handler is built and
 * registered.
 */
package com.zenvetia.message.im.consult;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.service.channelservice.SingleChannelUnReadEvent;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.BaseListener;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.common.NotifyUtils;
import com.zenvetia.message.im.common.SimpleProcessorsFactory;
import com.zenvetia.message.im.consult.model.ConsultCloseNotifyModel;
import com.zenvetia.message.im.consult.model.ConsultCreateNotifyModel;
import com.zenvetia.message.im.consult.model.ConsultInfoModel;
import com.zenvetia.message.im.consult.model.ConsultTransferNotifyModel;
import com.zenvetia.message.im.consult.model.TeacherOfflineNotifyModel;
import com.zenvetia.message.im.consult.notify.ConsultNotifyHandler;
import com.zenvetia.message.im.manager.BackgroundTaskManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.HistoryMsgHandler;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.message.MsgFetcher;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.zenvetia.message.im.modules.message.PendingMsgsSendTask;
import com.melsanor.internal.imsdk.imservice.listeners.ObjectResponseCallBack;
import com.melsanor.internal.imsdk.imservice.manager.IMConsultManager;
import com.melsanor.internal.imsdk.imservice.manager.IMConsultMessageManager;
import com.melsanor.internal.imsdk.imservice.manager.IMSocketManager;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;
import com.melsanor.internal.imsdk.imservice.model.StudentConsultModel;
import com.melsanor.internal.imsdk.imservice.model.SucceedModel;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.internal.imsdk.utils.ListenerUtils;
import com.melsanor.internal.imsdk.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultManager {
    /**
     * Created eagerly when the class loads. The private constructor therefore runs once and
     * registers the SDK announcement listeners exactly one time for the whole process.
     */
    private static final ConsultManager sInst = new ConsultManager();


    /**
     * Receives the session lists that notifyConsultOfflineSession is handed; it is held only
     * through a weak reference.
     */
    public interface ConsultOfflineSessionListener {

        void onConsultOfflineSessions(List<ConsultSessionEntity> sessions);
    }

    /**
     * This manager reports failures itself with code -9 when the network, server or queue state
     * blocks sending, and -1 when the consult is in an unexpected state. Other outcomes come from
     * the message sender.
     */
    public interface SendConsultCallback extends SimpleImManager.BaseSendMessageCallback {
        void onProgressChanged(float progress);

        void onSendSuccess(MessageEntity msg);

        void onSendFailed(MessageEntity msg, int errorCode, String errorTitle);
    }

    /**
     * Held only weakly in mResendCallback and handed to each new PendingMsgsSendTask, so the
     * caller must keep its own strong reference.
     */
    public interface ResendConsultCallback extends SimpleImManager.BaseSendMessageCallback {
        void onResendSuccess(MessageEntity msg);
    }

    /**
     * Registered through registerConsultNotifyListener, which files it under the same notify code
     * that mConsultCreateListener passes to handleNotify.
     */
    public interface CreateConsultListener extends BaseListener {
        /**
         * consult create success
         *
         * @param model
         */
        void onConsultCreated(ConsultCreateNotifyModel model);
    }

    /**
     * Filed under the code used by mTeacherOfflineListener. registerConsultNotifyListener tests
     * this interface first, so it wins when a listener implements several.
     */
    public interface ConsultTeacherOfflineListener extends BaseListener {
        /**
         * teacher offline notify
         *
         * @param model
         */
        void onConsultTeacherOffline(TeacherOfflineNotifyModel model);
    }

    /**
     * Filed under the code mConsultCloseListener passes to handleNotify for every close
     * announcement.
     */
    public interface CloseConsultListener extends BaseListener {
        /**
         * consult closed notify
         *
         * @param model
         */
        void onCloseConsult(ConsultCloseNotifyModel model);
    }

    /**
     * Filed under the code mConsultTransferListener passes to handleNotify.
     */
    public interface TransferConsultListener extends BaseListener {
        /**
         * consult transfered notify
         *
         * @param model
         */
        void onTransferConsult(ConsultTransferNotifyModel model);
    }

    /**
     * There is a single slot for this listener: setConsultUpdatedListener replaces any earlier
     * one, and passing null turns notification off.
     */
    public interface ConsultSessionUpdateListener {
        void onConsultSessionUpdated(ConsultSessionEntity consultSessionEntity);
    }

    /**
     * notify caller when consult created success or failed
     */
    public interface CreateConsultCallback {
        /**
         * Failures from setCreateConsultFailed arrive with -12 when a resume was chosen by
         * checkResumeLastConsult, and with -11 otherwise.
         */
        void onCreateConsultSuccess(ConsultInfoModel model);

        void onCreateConsultFailed(int errorCode, String tipsTitle);
    }

    /**
     * notify caller when consult closed success or failed
     */
    public interface CloseConsultCallback {
        void onCloseConsultSuccess();

        void onCloseConsultFailed(int errorCode, String tipsTitle);
    }

    /**
     * reset search status callback
     */
    public interface GetConsultStatusCallback {
        /**
         * Called from both the success and failure branches of getConsultState's SDK callback. It
         * is not called when the order id is rejected up front.
         */
        void finish();

    }

    /**
     * Used by both cancelQueue overloads. Only the int overload also clears the local consult
     * state on success.
     */
    public interface CancelQueueListener {
        void onCancelQueueSuccess();

        void onCancelQueueFailed(int errorCode, String tipsTitle);
    }

    /**
     * notifyNewConsultMessage compares each listener's return value with the message's orderId. If
     * any one matches, the message counts as consumed, and unread counting and offline loading in
     * checkAndNotifyNewConsultMessage are skipped.
     */
    public interface OnNewConsultMessageListener {
        //return : the message's orderId indicates the caller has handled this message
        int onNewConsultMessage(MessageEntity message);
    }

    /**
     * Set only by setAppContext. Nearly every path reads it, for DB access, resource strings and
     * network checks.
     */
    private Context mAppContext;
    /**
     * Built on first use with whatever context was set at that moment. A later setAppContext does
     * not reach an already built sender.
     */
    private ConsultMessageSendHandler mMsgSender;
    /**
     * Null until setAppContext creates it, so the registration attempt in initIMConsultListener
     * during construction does nothing.
     */
    private ConsultNewMessageHandler mNewMessageHandler;
    /**
     * Created in the constructor together with one processor per notify code. The announcement
     * listeners and registerConsultNotifyListener both rely on it being non-null.
     */
    private ConsultNotifyHandler mNotifyHandler;
    private HistoryMsgHandler mHistoryMsgHandler;
    private MsgFetcher mMsgFetcher;
    private PendingMsgsSendTask mPendingMsgSendTask;
    /**
     * A fresh PendingMsgsSendTask takes this reference object as it is at creation time. Clearing
     * the field afterwards does not reach a task that is already running.
     */
    private WeakReference<ResendConsultCallback> mResendCallback;
    /**
     * Borrowed from SimpleImManager on first access. setAppContext triggers that access when it
     * builds the new-message handler.
     */
    private OfflineInfoHandler mOfflineInfoHandler;
    /**
     * Used for pending-message keys, create requests and local tip messages. sendMessage
     * overwrites it from each message's session type, and getConsultState overwrites it from its
     * argument.
     */
    private int mServiceType;

    /**
     * Both listener lists hold weak references. Code that iterates them locks the list itself and
     * drops cleared entries as it goes.
     */
    private final List<WeakReference<OnNewConsultMessageListener>> mNewConsultMessageListeners = new ArrayList<>();
    private final List<WeakReference<ConsultOfflineSessionListener>> mOfflineSessionListeners = new ArrayList<>();

    /**
     * A single create callback. setCreateConsultFailed and notifyConsultCreatedSuccess both report
     * to whichever callback was set last.
     */
    private CreateConsultCallback mCreateConsultCallback = null;
    private ConsultSessionUpdateListener mConsultUpdatedListener = null;

    /**
     * The current consult, or null if there is none. Its type holds a ConsultStatus ordinal.
     * createConsult sets INIT before its request and the response replaces it, state queries may
     * set IN_QUEUE, and setConsultReady installs a ready model.
     */
    private ConsultInfoModel mConsultInfoModel;
    /**
     * Set to 1 only when checkResumeLastConsult decides to resume, and to 0 at the start of each
     * check and by resetConsultInfo. It only selects the failure code in setCreateConsultFailed.
     */
    private int mInnerConsultMode = 0;
    /**
     * Passed with every create request. resumeLastConsult sets it to 1 and resetConsultInfo
     * returns it to 0.
     */
    private int mRequireConsultMode = 0;

    /**
     * Outer key is order plus session type; the inner map is keyed by the message's id.
     */
    private final Map<PendingMsgKey, Map<Integer, MessageEntity>> mPendingMsgs = new ConcurrentHashMap<>();


    /**
     * True while an SDK state query is in flight. checkResumeLastConsult defers during that time,
     * and the flag is cleared when the query fails or returns a StudentConsultModel.
     */
    private boolean isGettingConsultState = false;
    private boolean isPendingCheckResume = false;

    /**
     * Only one deferred order is remembered, so a second deferred check overwrites the first order
     * id.
     */
    private int mPendingOrderId = 0; //check resume last consult invoke twice


    /**
     * Wires the SDK announcement listeners and the notify processors. The field initializers of
     * those listeners have already run, because instance initializers precede the constructor
     * body.
     */
    private ConsultManager() {
        LogUtils.logInfo(ConsultManager.class, "ConsultManager", " constructor");
        initIMConsultListener();
        initNotifyHandlers();
    }

    /**
     * Returns the eagerly built instance, so every caller shares the same consult state and
     * pending buffer.
     */
    public static ConsultManager getInstance() {
        return sInst;
    }

    /**
     * Null or empty names are returned unchanged. Otherwise the suffix literal is appended when
     * the name does not end with it, then the prefix literal is prepended when it does not start
     * with it. A name that already has both comes back as it was, so calling this twice gives the
     * same result as calling it once.
     */
    public static String appTeacherSuffix(String teacherName) {
        if (teacherName == null || teacherName.length() == 0) {
            return teacherName;
        }
        if (!teacherName.endsWith("老师")) {
            teacherName = teacherName + "老师";
        }
        if (!teacherName.startsWith("班主任")) {
            teacherName = "班主任" + teacherName;
        }
        return teacherName;
    }

    public int getServiceType() {
        return mServiceType;
    }

    public void setServiceType(int serviceType) {
        this.mServiceType = serviceType;
    }

    private void initIMConsultListener() {
        LogUtils.logInfo(ConsultManager.class, "initIMConsultListener", "");
        // Null during construction, so the incoming-message listener is registered by
        // setAppContext instead.
        if (null != mNewMessageHandler) {
            IMConsultMessageManager.instance().registerConsultMessageReceivedListener(mNewMessageHandler);
        }

        IMConsultManager.instance().registerTeacherOfflineListener(mTeacherOfflineListener);
        IMConsultManager.instance().registerConsultCreateListener(mConsultCreateListener);
        IMConsultManager.instance().registerConsultCloseListener(mConsultCloseListener);
        IMConsultManager.instance().registerConsultTransferListener(mConsultTransferListener);

    }

    private void initNotifyHandlers() {
        LogUtils.logInfo(ConsultManager.class, "initNotifyHandlers", "");
        // The null check keeps a second call from registering a duplicate set of processors. Each
        // code here must match the code used in registerConsultNotifyListener and in the
        // handleNotify calls.
        if (null == mNotifyHandler) {
            mNotifyHandler = new ConsultNotifyHandler();
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2063));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2059));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2060));
            mNotifyHandler.registerProcessor(SimpleProcessorsFactory.generateConsultOnlineNotifyProcessorByType(2079));
        }

    }

    /**
     * Maps the listener's interface to its notify code, testing in the order shown, so a listener
     * implementing several interfaces is filed only under the first match. A listener matching
     * none is filed under 0, and no processor is registered for 0.
     */
    public void registerConsultNotifyListener(BaseListener listener) {
        LogUtils.logInfo(ConsultManager.class, "registerConsultNotifyListener", "");
        int type = 0;
        if (listener instanceof ConsultTeacherOfflineListener) {
            type = 2063;
        } else if (listener instanceof CreateConsultListener) {
            type = 2059;
        } else if (listener instanceof CloseConsultListener) {
            type = 2060;
        } else if (listener instanceof TransferConsultListener) {
            type = 2079;
        }

        mNotifyHandler.registerResultListener(type, listener);
    }

    /**
     * Stored in the weak-reference list, so the caller must keep the listener alive. Entries that
     * have been cleared are pruned during notifyConsultOfflineSession.
     */
    public void registerConsultOfflineSessionListener(ConsultOfflineSessionListener listener) {
        String hashCode = String.valueOf(listener);
        LogUtils.logInfo(ConsultManager.class, "registerConsultOfflineSessionListener", ", listener=" + hashCode);
        ListenerUtils.registerListener(mOfflineSessionListeners, listener);
    }

    public void registerNewConsultMessageListener(OnNewConsultMessageListener listener) {
        String hashCode = String.valueOf(listener);
        LogUtils.logInfo(ConsultManager.class, "registerNewConsultMessageListener", "listener=" + hashCode);
        ListenerUtils.registerListener(mNewConsultMessageListeners, listener);
    }

    /**
     * Re-registering the same instance is a no-op. Any other instance replaces the previous one,
     * and only weakly.
     */
    public void registerResendCallback(ResendConsultCallback callback) {
        if (mResendCallback != null && mResendCallback.get() == callback) {
            return;
        }
        mResendCallback = new WeakReference<>(callback);
    }

    public void unregisterResendCallback() {
        mResendCallback = null;
    }

    /**
     * Matches by runtime class, not identity, so the first live entry of the same class is removed
     * even if it is a different instance. The break limits each call to one removal, and a null
     * argument does nothing.
     */
    public void unregisterConsultOfflineSessionListener(ConsultOfflineSessionListener listener) {
        String hashCode = String.valueOf(listener);
        LogUtils.logInfo(ConsultManager.class, "unregisterConsultOfflineSessionListener", ", listener=" + hashCode);
        if (null == listener) {
            return;
        }
        synchronized (mOfflineSessionListeners) {
            for (int i = 0; i < mOfflineSessionListeners.size(); i++) {
                WeakReference<ConsultOfflineSessionListener> existedListener = mOfflineSessionListeners.get(i);
                if (existedListener != null && existedListener.get() != null && existedListener.get().getClass() == listener.getClass()) {
                    mOfflineSessionListeners.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Same class-based matching as the offline-session list: at most one entry is removed, and it
     * may be another instance of the listener's class.
     */
    public void unregisterNewConsultMessageListener(OnNewConsultMessageListener listener) {
        LogUtils.logInfo(ConsultManager.class, "unregisterNewConsultMessageListener", "");
        if (null == listener) {
            return;
        }
        synchronized (mNewConsultMessageListeners) {
            for (int i = 0; i < mNewConsultMessageListeners.size(); i++) {
                WeakReference<OnNewConsultMessageListener> existedListener = mNewConsultMessageListeners.get(i);
                if (existedListener != null && existedListener.get() != null && existedListener.get().getClass() == listener.getClass()) {
                    mNewConsultMessageListeners.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Every live listener is called, with no early stop. The result is true if any listener
     * returned the message's orderId. For example, for a message of order 42, listeners returning
     * 0 and 42 give true. With no listeners or a null message the result is false.
     */
    private boolean notifyNewConsultMessage(MessageEntity msg) {
        String msgLog = "";
        if (msg != null) {
            msgLog = msg.toString();
        }
        LogUtils.logInfo(ConsultManager.class, "notifyNewConsultMessage", "msg=" + msgLog);
        if (CollectionUtils.isEmpty(mNewConsultMessageListeners) || msg == null) {
            return false;
        }
        synchronized (mNewConsultMessageListeners) {
            boolean messageConsumed = false;
            for (int i = 0; i < mNewConsultMessageListeners.size(); i++) {
                WeakReference<OnNewConsultMessageListener> listenerWeakReference = mNewConsultMessageListeners.get(i);
                OnNewConsultMessageListener listener = listenerWeakReference != null ? listenerWeakReference.get() : null;
                if (listener != null) {
                    if (msg.getOrderId() == listener.onNewConsultMessage(msg)) {
                        messageConsumed = true;
                    }

                } else {
                    // Removing the cleared entry shifts later entries down, so the index is
                    // stepped back to avoid skipping the next listener.
                    mNewConsultMessageListeners.remove(i);
                    i--;
                }
            }

            return messageConsumed;
        }
    }

    /**
     * The list is passed through unchanged, even if empty, to each live listener while the list
     * lock is held. Cleared references are removed in the same pass.
     */
    public void notifyConsultOfflineSession(List<ConsultSessionEntity> sessionEntities) {
        LogUtils.logInfo(ConsultManager.class, "notifyConsultOfflineSession", "");
        if (CollectionUtils.isEmpty(mOfflineSessionListeners)) {
            return;
        }

        synchronized (mOfflineSessionListeners) {
            for (int i = 0; i < mOfflineSessionListeners.size(); i++) {
                WeakReference<ConsultOfflineSessionListener> listenerWeakReference = mOfflineSessionListeners.get(i);
                if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                    listenerWeakReference.get().onConsultOfflineSessions(sessionEntities);
                } else {
                    mOfflineSessionListeners.remove(i);
                    i--;
                }
            }
        }
    }

    public void setConsultUpdatedListener(ConsultSessionUpdateListener listener) {
        mConsultUpdatedListener = listener;
    }

    /**
     * Does nothing when no listener is set, so updates before setConsultUpdatedListener are lost.
     */
    public void notifyConsultUpdated(ConsultSessionEntity sessionEntity) {
        if (null == mConsultUpdatedListener) {
            return;
        }

        mConsultUpdatedListener.onConsultSessionUpdated(sessionEntity);
    }

    /**
     * A null model or a missing callback makes this a silent no-op.
     */
    public void notifyConsultCreatedSuccess(ConsultInfoModel model) {
        LogUtils.logInfo(ConsultManager.class, "notifyConsultCreatedSuccess", "");
        if (null != model && null != mCreateConsultCallback) {
            mCreateConsultCallback.onCreateConsultSuccess(model);
        }
    }

    public void notifyCreateConsultFailed(int errorCode, String tipsTitle) {
        if (null == mCreateConsultCallback) {

            return;
        }

        mCreateConsultCallback.onCreateConsultFailed(errorCode, tipsTitle);
    }

    public void setCreateConsultCallback(CreateConsultCallback callback) {
        LogUtils.logInfo(ConsultManager.class, "setCreateConsultCallback", "");
        mCreateConsultCallback = callback;
    }

    /**
     * The handler is built once with this manager and the shared offline-info handler, but it is
     * registered with the SDK on every call.
     */
    public void setAppContext(Context context) {
        LogUtils.logInfo(ConsultManager.class, "setAppContext", "");
        mAppContext = context;
        if (null == mNewMessageHandler) {
            mNewMessageHandler = new ConsultNewMessageHandler(context, this, this.getOfflineInfoHandler());
        }
        IMConsultMessageManager.instance().registerConsultMessageReceivedListener(mNewMessageHandler);
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * Lazily creates the sender that sendText/Image/AudioMessage delegate to, passing the context
     * current at first use.
     */
    private ConsultMessageSendHandler getMsgSender() {
        if (null == mMsgSender) {
            mMsgSender = new ConsultMessageSendHandler(this);
            mMsgSender.setAppContext(mAppContext);
        }

        return mMsgSender;
    }

    /**
     * Caches SimpleImManager's handler on first call, so later changes there are not picked up.
     */
    public OfflineInfoHandler getOfflineInfoHandler() {
        if (mOfflineInfoHandler == null) {
            mOfflineInfoHandler = SimpleImManager.getInstance().getOfflineInfoHandler();
        }
        return mOfflineInfoHandler;
    }

    private HistoryMsgHandler getHistoryMsgHandler() {
        if (mHistoryMsgHandler == null) {
            mHistoryMsgHandler = SimpleImManager.getInstance().getHistoryMsgHandler();
        }

        return mHistoryMsgHandler;
    }

    private MsgFetcher getMsgFetcher() {
        if (mMsgFetcher == null) {
            mMsgFetcher = SimpleImManager.getInstance().getMsgFetcher();
        }

        return mMsgFetcher;
    }

    /**
     * The steps run in order: an optional DB save, then the session row update, then an
     * offline-info update when sendStatus is 3, then listener notification unless the message is
     * marked for quitting. The message type must be a valid ChatType ordinal, because it indexes
     * ChatType.values() directly.
     */
    public void saveAndUpdateSession(MessageEntity messageEntity, boolean isMessagForQuit, boolean toSaveDB) {
        LogUtils.logInfo(ConsultManager.class, "saveAndUpdateSession", "");
        if (toSaveDB) {
            IMDBHelper.saveMsgToDB(mAppContext, messageEntity);
        }

        ConsultDBHelper.updateConsultSessionByMessage(mAppContext, messageEntity);
        if (messageEntity.getSendStatus() == 3) {
            mOfflineInfoHandler.updateOfflineInfo(ChatType.values()[messageEntity.getMessageType()], messageEntity.getOrderId(), (int) messageEntity.getMessageId());
        }
        if (!isMessagForQuit) {
            checkAndNotifyNewConsultMessage(messageEntity);
        }
    }

    /**
     * A non-positive orderId or empty text adds nothing. isOffMsgNotify is passed as the DB-save
     * flag, so false still updates the session and notifies listeners but leaves the tip unsaved.
     */
    public void addLocalMessage(int serviceType, int orderId, String tipMsg, boolean isOffMsgNotify) {
        LogUtils.logInfo(ConsultManager.class, "addLocalMessage", "orderId:" + orderId + ", content=" + tipMsg);
        if (orderId <= 0 || TextUtils.isEmpty(tipMsg)) {
            return;
        }

        MessageEntity messageEntity = NotifyUtils.buildConsultNotifyMessage(mAppContext, serviceType, orderId, tipMsg);
        saveAndUpdateSession(messageEntity, false, isOffMsgNotify);
    }

    /**
     * Rejects non-positive teacher or order ids and an empty script. Otherwise the built tip
     * message is saved to the DB, the session is updated and listeners are notified.
     */
    public void addTipsMessage(int serviceType, int teacherId, int teacherRole, String teacherName, String teacherPortrait,
                               int studentId, int orderId, String script) {
        LogUtils.logInfo(ConsultManager.class, "addTipsMessage", "fromId:" + teacherId + ", orderId:" + orderId + ", content=" + script);
        if (teacherId <= 0 || orderId <= 0 || TextUtils.isEmpty(script)) {
            return;
        }

        MessageEntity messageEntity = NotifyUtils.buildConsultTipsMessage(mAppContext, serviceType, teacherId, teacherRole, teacherName,
                teacherPortrait, studentId, orderId, script);
        saveAndUpdateSession(messageEntity, false, true);
    }

    public ConsultInfoModel getConsultInfoModel() {
        return mConsultInfoModel;
    }

    /**
     * An empty title suppresses the callback entirely. For example, createConsult's onError with
     * an exception whose message is null reports nothing. A non-empty title is sent with -12 in
     * resume mode and -11 otherwise.
     */
    private void setCreateConsultFailed(String failedTitle) {
        LogUtils.logInfo(ConsultManager.class, "setCreateConsultFailed", "tipsMsg=" + failedTitle);
        if (TextUtils.isEmpty(failedTitle)) {
            return;
        }

        if (mInnerConsultMode == 1) {
            notifyCreateConsultFailed(-12, failedTitle);
        } else {
            notifyCreateConsultFailed(-11, failedTitle);
        }
    }

    /**
     * Saves the message with the given status, reports -9 with the tip text, then adds that tip as
     * a local message that is not itself written to the DB. A null message is ignored.
     */
    private void setConsultNotReady(MessageEntity msg, SendConsultCallback callback, String computeTipMsg, int sendStatus) {
        LogUtils.logInfo(ConsultManager.class, "setConsultNotReady", "tipMsg=" + computeTipMsg);
        if (msg == null) {
            return;
        }

        msg.setSendStatus(sendStatus);
        IMDBHelper.saveMsgToDB(mAppContext, msg);
        if (callback != null) {
            callback.onSendFailed(msg, -9, computeTipMsg);
        }
        addLocalMessage(mServiceType, msg.getOrderId(), computeTipMsg, false);
    }

    /**
     * Drops the current consult and both modes, so the next sendMessage for any order goes through
     * the create path.
     */
    public void resetConsultInfo() {
        mConsultInfoModel = null;
        mRequireConsultMode = 0;
        mInnerConsultMode = 0;
    }


    /**
     * Nothing is scheduled when every bucket is empty. A new task is started only when none exists
     * or the last one has stopped, so this manager runs at most one task at a time.
     */
    private void startResendingTask() {
        if (getPendingMsgRealCount(mPendingMsgs) <= 0) {
            return;
        }

        if (null == mPendingMsgSendTask || !mPendingMsgSendTask.isRunning()) {
            mPendingMsgSendTask = new PendingMsgsSendTask(mResendCallback);
            BackgroundTaskManager.getInstance().addBackgroundTask(mPendingMsgSendTask);
        }

    }

    /**
     * Only NORMAL and OFFLINE_MESSAGE count as ready. INIT, IN_QUEUE, any other type and null are
     * not ready.
     */
    public boolean isConsultReady(ConsultInfoModel model) {
        if (null == model ||
                (model.getType() != ConsultStatus.CONSULT_NORMAL.ordinal()
                        && model.getType() != ConsultStatus.CONSULT_OFFLINE_MESSAGE.ordinal())) {
            return false;
        }

        return true;
    }

    public boolean isConsultReady() {
        return isConsultReady(mConsultInfoModel);
    }

    /**
     * Returns the live map rather than a copy. PendingMsgsSendTask and callers see and change the
     * same buckets.
     */
    public Map<PendingMsgKey, Map<Integer, MessageEntity>> getPendingMsgs() {
        return mPendingMsgs;
    }

    /**
     * Returns null for a null key or an order/session pair with no bucket.
     */
    private Map<Integer, MessageEntity> getPendingList(PendingMsgKey key) {
        if (key != null && getPendingMsgs().containsKey(key)) {
            return getPendingMsgs().get(key);
        }

        return null;

    }

    /**
     * The message must be non-null because its key is parsed before any check. The outer lock only
     * guards bucket creation, so two threads cannot create separate buckets for one key.
     */
    public void addPendingMsg(MessageEntity msg) {
        PendingMsgKey key = PendingMsgKey.parseKey(msg);
        Map<Integer, MessageEntity> pendings;
        synchronized (mPendingMsgs) {
            pendings = mPendingMsgs.get(key);
            if (pendings == null) {
                // Each order/session bucket is an insertion-ordered map keyed by message id. Adding the
                // same id again replaces the message but keeps its original position.
                pendings = Collections.synchronizedMap(new LinkedHashMap<Integer, MessageEntity>());
                mPendingMsgs.put(key, pendings);
            }
        }

        // The message id is narrowed to int for the inner key. Re-adding an id replaces the stored
        // message in place.
        pendings.put((int) msg.getMessageId(), msg);
    }

    /**
     * Sums the bucket sizes, and empty buckets add zero. For example, buckets holding 2 and 3
     * messages give 5, and a null or empty map gives 0.
     */
    public int getPendingMsgRealCount(Map<PendingMsgKey, Map<Integer, MessageEntity>> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            return 0;
        }

        int count = 0;
        Collection<Map<Integer, MessageEntity>> values = datas.values();
        for (Map<Integer, MessageEntity> value : values) {
            count = count + value.size();
        }
        return count;
    }

    /**
     * The key uses the current mServiceType, so it must match the service the messages were
     * buffered under. Every buffered message is written to the DB and then the bucket is dropped.
     * A missing or empty bucket is left alone.
     */
    public void insertPendingListToDB(int orderId) {
        PendingMsgKey key = new PendingMsgKey(orderId, IMMessageHelper.getSessionTypeByService(this.mServiceType));
        Map<Integer, MessageEntity> mpendings = getPendingList(key);
        if (mpendings != null && mpendings.size() > 0) {
            Set<Map.Entry<Integer, MessageEntity>> entrys = mpendings.entrySet();
            Iterator<Map.Entry<Integer, MessageEntity>> it = entrys.iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, MessageEntity> entry = it.next();
                Object msgObj = entry.getValue();
                if (msgObj instanceof MessageEntity) {
                    MessageEntity pendingMessage = (MessageEntity) msgObj;
                    IMDBHelper.saveMsgToDB(mAppContext, pendingMessage);
                }
            }
            getPendingMsgs().remove(key);
        }
    }

    /**
     * Re-issues the create request for the stored order when the stored type is 3, and does
     * nothing when there is no consult.
     */
    @Deprecated
    public void checkAndResumeQueue() {
        if (mConsultInfoModel == null) {
            return;
        }

        if (mConsultInfoModel.getType() == 3) {
            createConsult(mConsultInfoModel.getOrderId());
        }
    }

    /**
     * Works on a snapshot of mConsultInfoModel, because HTTP and SDK callbacks can replace the
     * field. It returns false unless that snapshot is ready and matches the message's order and
     * service. True only means the message was handed to the sender.
     */
    public boolean doSendConsultMessage(MessageEntity msg, SendConsultCallback callback) {
        ConsultInfoModel buffConsultInfo = mConsultInfoModel;
        if (msg == null || !isConsultReady(buffConsultInfo)) {
            return false;
        }

        if (buffConsultInfo.getOrderId() != msg.getOrderId() || buffConsultInfo.getService() != IMMessageHelper.getServiceBySessionType(msg.getMessageType())) {
            return false;
        }

        // Routing fields come from the snapshot, so a message goes to the teacher and consult that
        // were current when the snapshot was taken.
        msg.setFromImId(SimpleImManager.getInstance().getMyImId());
        msg.setConsultId(buffConsultInfo.getConsultId());
        msg.setToImId(buffConsultInfo.getTeacherId());
        msg.setFromSource(1);
        msg.setToIdentity(buffConsultInfo.getTeacherIdentity());


        // Content type 2 with empty text is sent as an image and type 2 with text as text. Type 5
        // is sent as audio, and every other type as text.
        if (msg.getContentType() == 2) {
            if (TextUtils.isEmpty(msg.getContent())) {
                sendImageMessage(msg, callback);
            } else {
                sendTextMessage(msg, callback);
            }
        } else if (msg.getContentType() == 5) {
            sendAudioMessage(msg, callback);
        } else {
            sendTextMessage(msg, callback);
        }

        return true;
    }

    /**
     * start consulting
     *
     * @param orderId
     */
    public void createConsult(final int orderId) {
        // Passes 0 as the second id for an ordinary create request.
        createConsult(orderId, 0);
    }

    /**
     * start to create consult session
     *
     * @param orderId
     * @param id
     */
    public void createConsult(final int orderId, int id) {
        // A non-positive order toasts, writes that order's buffered messages to the DB, and
        // reports a failure. Because the literal title is non-empty, the failure callback does
        // fire.
        LogUtils.logInfo(ConsultManager.class, "createConsult", "orderId=" + orderId);
        if (orderId <= 0) {
            LogUtils.logWarning(ConsultManager.class, "createConsult", "invalid orderId=" + orderId);
            MainThreadPostUtils.toast("创建咨询失败，请返回重试！");
            insertPendingListToDB(orderId);
            setCreateConsultFailed("invalid orderId");
            return;
        }

        //set state of consulting
        mConsultInfoModel = new ConsultCreateNotifyModel();
        // INIT is set before the request so that sendMessage buffers further messages for this
        // order rather than starting a second create.
        mConsultInfoModel.setType(ConsultStatus.CONSULT_INIT.ordinal());
        mConsultInfoModel.setOrderId(orderId);

        // The session row supplies the second subject name and family id for the request. When
        // there is no row they stay empty and 0.
        ConsultSessionEntity sessionEntity = ConsultDBHelper.getConsultSession(mAppContext, IMMessageHelper.getSessionTypeByService(this.mServiceType), orderId);
        String secondSubjectName = "";
        int familyId = 0;
        if (sessionEntity != null) {
            secondSubjectName = sessionEntity.getSecProjName();
            familyId = sessionEntity.getFamilyId();
        }
        IMHttpRequestUtils.requestCreateConsult(mAppContext, orderId, secondSubjectName, familyId, mRequireConsultMode, mServiceType, id, new JsonArrayCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logError(ConsultManager.class, "createConsult", "onError");
                MainThreadPostUtils.toast(e.getMessage());
                // On a transport error the buffered messages are persisted before the failure is
                // reported, because nothing will resend them from memory.
                insertPendingListToDB(orderId);
                setCreateConsultFailed(e.getMessage());
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                String responseLog = "";
                if (response != null) {
                    responseLog = response.toString();
                }
                LogUtils.logInfo(ConsultManager.class, "createConsult", "onResponse orderId=" + orderId + ", response=" + responseLog);
                // A null or empty array is treated like an error: buffered messages go to the DB
                // and a failure is reported.
                if (response == null || response.length() == 0) {
                    insertPendingListToDB(orderId);
                    setCreateConsultFailed("empty response!");
                    return;
                }

                //construct the consult info model
                mConsultInfoModel = new ConsultInfoModel(response.optJSONObject(0));
                // Only the first array element is parsed. Order and service are then forced onto
                // the model, because sendMessage and doSendConsultMessage compare both.
                mConsultInfoModel.setOrderId(orderId);
                mConsultInfoModel.setService(mServiceType);
                // Ready types go through setConsultReady. IN_QUEUE only adds a local queue tip.
                // Any other type leaves the parsed model in place with no callback.
                if (mConsultInfoModel.getType() == ConsultStatus.CONSULT_NORMAL.ordinal()
                        || mConsultInfoModel.getType() == ConsultStatus.CONSULT_OFFLINE_MESSAGE.ordinal()) {
                    //start to consult
                    setConsultReady(mConsultInfoModel);
                } else if (mConsultInfoModel.getType() == ConsultStatus.CONSULT_IN_QUEUE.ordinal()) {
                    //in queue
                    addLocalMessage(mServiceType, orderId, mAppContext.getResources().getString(MessageStrings.txt_consulting_in_queue), false);
                }


            }
        });
    }

    /**
     * Installs the model, adds the teacher script as a tip message when there is one, starts
     * draining the pending buffer, and then reports success. A null model changes nothing.
     */
    public void setConsultReady(ConsultInfoModel consultInfo) {
        LogUtils.logInfo(ConsultManager.class, "setConsultReady", "consultInfo=" + (consultInfo == null ? "" : consultInfo.toString()));
        if (consultInfo == null) {
            return;
        }
        mConsultInfoModel = consultInfo;
        if (!TextUtils.isEmpty(mConsultInfoModel.getScript())) {
            addTipsMessage(mServiceType, mConsultInfoModel.getTeacherId(),
                    mConsultInfoModel.getTeacherIdentity(), mConsultInfoModel.getTeacherName(),
                    mConsultInfoModel.getTeacherPortrait(), mConsultInfoModel.getStudentId(),
                    mConsultInfoModel.getOrderId(), mConsultInfoModel.getScript());
        }
        startResendingTask();
        notifyConsultCreatedSuccess(mConsultInfoModel);

    }

    /**
     * When a queued consult for the same order and service is replaced, the queued model's teacher
     * name and portrait are copied onto the incoming model before it is made ready.
     */
    public void setConsultInfo(ConsultCreateNotifyModel consultInfo) {
        LogUtils.logInfo(ConsultManager.class, "setConsultInfo", "consultInfo=" + (consultInfo == null ? "" : consultInfo.toString()));
        if (consultInfo == null) {
            return;
        }

        //update the teacher's profile incase this is consult create in a queue
        if (mConsultInfoModel != null &&
                mConsultInfoModel.getOrderId() == consultInfo.getOrderId() &&
                mConsultInfoModel.getService() == consultInfo.getService() &&
                mConsultInfoModel.getType() == ConsultStatus.CONSULT_IN_QUEUE.ordinal()) {
            consultInfo.setTeacherName(mConsultInfoModel.getTeacherName());
            consultInfo.setTeacherPortrait(mConsultInfoModel.getTeacherPortrait());
        }
        setConsultReady(consultInfo);
    }

    /**
     * Converts the transfer model into a plain ConsultInfoModel and makes it current through
     * setConsultReady, which also restarts resending.
     */
    public void transferConsultInfo(ConsultTransferNotifyModel consultInfo) {
        LogUtils.logInfo(ConsultManager.class, "transferConsultInfo", "consultInfo=" + (consultInfo == null ? "" : consultInfo.toString()));
        if (consultInfo == null) {
            return;
        }

        setConsultReady(new ConsultInfoModel(consultInfo));
    }

    /**
     * True only for a NORMAL consult whose preference entry is not "1" followed by the consult id,
     * and that has teacher-chat messages for this consult. For example, order 42 with consult 7
     * reads key "42", and the value "17" means it was already commented.
     */
    public boolean isConsultNeedComment() {

        if (mConsultInfoModel == null) {
            return false;
        }

        if (mConsultInfoModel.getType() != ConsultStatus.CONSULT_NORMAL.ordinal()) {
            return false;
        }


        String lastStatus = SimpleImManager.getInstance().getIMSharePreference().getString(String.valueOf(mConsultInfoModel.getOrderId()), "");
        if (TextUtils.equals(lastStatus, "1" + mConsultInfoModel.getConsultId())) {
            return false;
        }

        List<MessageEntity> consultMessages = ConsultDBHelper.getSpecConsultMessages(mAppContext, ChatType.TEACHER.ordinal(),
                mConsultInfoModel.getOrderId(), mConsultInfoModel.getConsultId());
        return !CollectionUtils.isEmpty(consultMessages);

    }


    /**
     * Writes "1" or "0" followed by the consult id under the order id, which is the format
     * isConsultNeedComment checks. With no consult nothing is written.
     */
    public void setConsultCommentState(boolean commented) {
        if (mConsultInfoModel != null) {
            SharedPreferences.Editor editor = SimpleImManager.getInstance().getIMSharePreference().edit();
            if (commented) {
                editor.putString(String.valueOf(mConsultInfoModel.getOrderId()), "1" + mConsultInfoModel.getConsultId()).apply();
            } else {
                editor.putString(String.valueOf(mConsultInfoModel.getOrderId()), "0" + mConsultInfoModel.getConsultId()).apply();
            }
        }
    }


    /**
     * Requires a consult with a non-zero consult id whose order matches the argument. On a
     * successful SucceedModel the local state is reset, but a null callback returns before that
     * reset.
     */
    @Deprecated
    public void closeConsult(final int orderId, final CloseConsultCallback callback) {
        LogUtils.logInfo(ConsultManager.class, "closeConsult", "orderId=" + orderId);
        if (mConsultInfoModel == null || mConsultInfoModel.getConsultId() == 0) {
            LogUtils.logWarning(ConsultManager.class, "closeConsult", "no consult info found! orderId=" + orderId);
            return;
        }

        if (orderId <= 0 || mConsultInfoModel.getOrderId() != orderId) {
            LogUtils.logWarning(ConsultManager.class, "closeConsult", "invalid orderId=" + orderId);
            return;
        }

        IMConsultManager.instance().closeConsult(SimpleImManager.getInstance().getMyImId(), mConsultInfoModel.getTeacherId(),
                mConsultInfoModel.getOrderId(), mConsultInfoModel.getConsultId(), 1, new ObjectResponseCallBack() {

                    @Override
                    public void onFailed(int errorCode, String errMsg) {
                        LogUtils.logError(ConsultManager.class, "closeConsult", "onFailed orderId=" + orderId);
                        if (callback != null) {
                            callback.onCloseConsultFailed(errorCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        LogUtils.logInfo(ConsultManager.class, "closeConsult", "onSuccess orderId=" + orderId);
                        if (callback == null) {
                            return;
                        }

                        if (data instanceof SucceedModel && ((SucceedModel) data).isSuccessed()) {
                            resetConsultInfo();
                            callback.onCloseConsultSuccess();
                        }
                    }
                });
    }


    /**
     * query the consult state of the given order
     *
     * @param orderId
     */
    public void getConsultState(final int orderId, int serviceType) {
        // A state query with no completion callback.
        getConsultState(orderId, serviceType, null);
    }

    /**
     * check if need to resume consult
     *
     * @param orderId
     */
    public void checkResumeLastConsult(int orderId) {
        // The mode is cleared first, so a failure after an ordinary check reports -11 unless this
        // call chooses to resume.
        LogUtils.logInfo(ConsultManager.class, "checkResumeLastConsult", "orderId=" + orderId);
        mInnerConsultMode = 0;
        // While a state query is in flight, the order is recorded and checkPendingResume repeats
        // this check once the query finishes.
        if (isGettingConsultState) {
            isPendingCheckResume = true;
            mPendingOrderId = orderId;
            return;
        }

        // Nothing to resume when the current consult already belongs to this order.
        if (mConsultInfoModel != null && mConsultInfoModel.getOrderId() == orderId) {
            return;
        }

        //query the latest message which is valid consult

        MessageEntity msg = ConsultDBHelper.getValidNewestConsultMessage(mAppContext, ChatType.TEACHER.ordinal(), orderId);
        // No valid consult message stored for the order means there is nothing to resume.
        if (msg == null) {
            return;
        }

        //invalid consult message
        if (msg.getFromIdentity() != 2) {
            // Only a newest valid message with from identity 2 can trigger a resume.
            return;
        }

        //if there is any message send by student, no need to check resume
        List<MessageEntity> mySendMsgs = ConsultDBHelper.getMySpecSendMessages(mAppContext, ChatType.TEACHER.ordinal(), orderId,
                msg.getMessageId());
        // Any stored student send for this order and message id cancels the resume.
        if (!CollectionUtils.isEmpty(mySendMsgs)) {
            return;
        }

        //valid message, need to resume
        mInnerConsultMode = 1;
        // Resume mode is set before the tips call, so failures reported from here on use -12.
        showResumeConsultTips(orderId, 0);
    }

    @Deprecated
    public void resumeLastConsult(int orderId) {
        LogUtils.logInfo(ConsultManager.class, "resumeLastConsult", "orderId=" + orderId);
        if (mConsultInfoModel != null && mConsultInfoModel.getOrderId() == orderId) {
            setCreateConsultFailed("duplicate consult");
            return;
        }

        mRequireConsultMode = 1;
        if (!NetworkUtil.isNetWorkAvalible(mAppContext)) {
            MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
            setCreateConsultFailed(mAppContext.getResources().getString(MessageStrings.txt_network_not_available));
            return;
        }

        // When the socket reports it is not connected, the disconnect handler is triggered before
        // the failure is reported.
        if (!IMSocketManager.instance().isServerConnected()) {
            IMSocketManager.instance().onMsgServerDisconnect();
            MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
            setCreateConsultFailed("server disconnected");
            return;
        }

        // Adds the creating tip under service type 0 without a DB save, then starts the create
        // request.
        addLocalMessage(0, orderId, mAppContext.getResources().getString(MessageStrings.txt_creating_headmaster_consult), false);
        createConsult(orderId);
    }

    /**
     * Leaves the queue of the order's consult; the consult is dropped once the server agrees.
     */
    public void cancelQueue(int orderId, int serviceType, final CancelQueueListener listener) {
        // Any success response clears the local consult state, whatever the model holds. The long
        // overload instead checks SucceedModel and leaves the state alone.
        IMConsultManager.instance().cancelQueue(SimpleImManager.getInstance().getMyImId(), orderId, serviceType, new ObjectResponseCallBack() {
            @Override
            public void onSuccess(BaseModel model) {
                resetConsultInfo();
                if (listener != null) listener.onCancelQueueSuccess();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (listener != null) listener.onCancelQueueFailed(code, errMsg);
            }
        });
    }

    public void showResumeConsultTips(final int orderId, int banUserType) {

    }


    /**
     * The flag is cleared before the check runs, so the deferred check is replayed at most once
     * per query.
     */
    private void checkPendingResume() {
        LogUtils.logInfo(ConsultManager.class, "checkPendingResume", "");
        if (isPendingCheckResume) {
            isPendingCheckResume = false;
            checkResumeLastConsult(mPendingOrderId);
        }
    }

    public void sendMessage(MessageEntity message, SendConsultCallback callback) {
        String msgLog = "";
        if (message != null) {
            msgLog = message.toString();
        }
        LogUtils.logInfo(ConsultManager.class, "sendMessage", "msg=" + msgLog);
        if (null == message) {
            return;
        }
        // The session row is updated before any branch, so the conversation list reflects the
        // message even when it is only buffered.
        ConsultDBHelper.updateConsultSessionByMessage(mAppContext, message);
        // The service type follows the message, and it drives the pending key and the consult
        // comparison below.
        mServiceType = IMMessageHelper.getServiceBySessionType(message.getMessageType());
        // When offline, the message is saved with status 1 and buffered, and -9 is reported. With
        // no consult a create failure is reported too, while a queued consult is dropped so the
        // next send starts over.
        if (!NetworkUtil.isNetWorkAvalible(mAppContext) || !IMSocketManager.instance().isServerConnected()) {
            IMSocketManager.instance().onMsgServerDisconnect();
            message.setSendStatus(1);
            MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
            IMDBHelper.saveMsgToDB(mAppContext, message);
            addPendingMsg(message);
            if (callback != null) {
                callback.onSendFailed(message, -9, mAppContext.getResources().getString(MessageStrings.txt_network_not_available));
            }
            if (mConsultInfoModel == null) {
                setCreateConsultFailed(mAppContext.getResources().getString(MessageStrings.txt_network_not_available));
            } else if (mConsultInfoModel.getType() == ConsultStatus.CONSULT_IN_QUEUE.ordinal()) {
                MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
                resetConsultInfo();
            }
            return;
        }

        // A create request for this same order is already in flight, so the message is only
        // buffered and will be resent when the consult becomes ready.
        if (mConsultInfoModel != null && mConsultInfoModel.getType() == ConsultStatus.CONSULT_INIT.ordinal() &&
                mConsultInfoModel.getOrderId() == message.getOrderId()) {
            addPendingMsg(message);
            return;
        }

        // No consult, or one for another order or service. The message is buffered under its own
        // key and a create request replaces the current consult. For example, a consult on order
        // 10 and a message for order 11 trigger createConsult(11).
        if (mConsultInfoModel == null || mConsultInfoModel.getOrderId() != message.getOrderId() ||
                mConsultInfoModel.getService() != mServiceType) {
            addPendingMsg(message);
            //check to create consult
            startCreateConsult(message, callback);

            return;
        }


        // While queued, the message is saved with status 5 and reported as failed with the queue
        // tip, but it is still buffered for resending.
        if (mConsultInfoModel.getType() == ConsultStatus.CONSULT_IN_QUEUE.ordinal()) {
            setConsultNotReady(message, callback, mAppContext.getResources().getString(MessageStrings.txt_consulting_in_queue), 5);
            addPendingMsg(message);
            return;
        }

        // Any type other than the ready ones, such as INIT for a different order, buffers the
        // message and reports -1.
        if (mConsultInfoModel.getType() != ConsultStatus.CONSULT_NORMAL.ordinal()
                && mConsultInfoModel.getType() != ConsultStatus.CONSULT_OFFLINE_MESSAGE.ordinal()) {
            addPendingMsg(message);
            if (callback != null) {
                callback.onSendFailed(message, -1, "未知错误");
            }
            return;
        }

        doSendConsultMessage(message, callback);
    }

    /**
     * Starts a create request for the message's order. A null message is ignored.
     */
    public void startCreateConsult(MessageEntity msg, SendConsultCallback callback) {
        String msgLog = "";
        if (msg != null) {
            msgLog = msg.toString();
        }
        LogUtils.logInfo(ConsultManager.class, "startCreateConsult", "msg=" + msgLog);
        if (msg == null) {
            return;
        }

        createConsult(msg.getOrderId());
    }

    /**
     * Fetches the order detail and inserts a session row from it. Missing JSON fields fall back to
     * empty strings and 0, and a null response inserts nothing.
     */
    public void startCreateNewSession(int orderId, long messageId, int sessionType) {
        LogUtils.logInfo(ConsultManager.class, "startCreateNewSession", "orderId=" + orderId);

        IMHttpRequestUtils.requestOrderDetail(orderId, new ResultMessageCallback() {

            @Override
            public void onResponse(JSONObject response, int id) {
                StringBuilder sb = new StringBuilder();
                sb.append("onResponse= ").append(response == null ? "" : response.toString());
                LogUtils.logInfo(ConsultManager.class, "startCreateNewSession", sb.toString());
                if (response == null) {
                    return;
                }

                //insert the data to consult session table
                ConsultDBHelper.createNewConsultSession(mAppContext, messageId, orderId,
                        response.optString("secProjName"), response.optInt("familyId"),
                        response.optString("familyName"), sessionType);
            }
        });

    }

    /**
     * A non-positive order returns before the query and before any callback. Otherwise the service
     * type is stored and the in-flight flag is set so that resume checks defer.
     */
    public void getConsultState(final int orderId, int serviceType, final GetConsultStatusCallback callback) {
        LogUtils.logInfo(ConsultManager.class, "getConsultState", "orderId=" + orderId);
        if (orderId <= 0) {
            LogUtils.logWarning(ConsultManager.class, "getConsultState", "invalid orderId=" + orderId);
            return;
        }
        mServiceType = serviceType;
        isGettingConsultState = true;

        IMConsultManager.instance().getConsultState(SimpleImManager.getInstance().getMyImId(), orderId, mServiceType, new ObjectResponseCallBack() {

            @Override
            public void onSuccess(BaseModel data) {
                StringBuilder sb = new StringBuilder();
                sb.append("onSuccess orderId=").append(orderId).append(", resp=")
                        .append((data == null ? "" : data.toString()));
                LogUtils.logInfo(ConsultManager.class, "getConsultState", sb.toString());
                // Consult state changes only for a StudentConsultModel. Other success payloads
                // still reach the finish callback.
                if (data instanceof StudentConsultModel) {
                    StudentConsultModel consultState = (StudentConsultModel) data;
                    ConsultInfoModel consultInfo = null;
                    // The reply must match both the order and the service that were asked for,
                    // otherwise it concerns some other consult.
                    if (consultState.getOrderId() == orderId && consultState.getService() == mServiceType) {
                        consultInfo = new ConsultInfoModel(consultState);
                        // Status 2 installs the consult as ready and starts resending. Status 3
                        // stores it as queued without resending. Any other status clears the
                        // state.
                        if (consultState.getConsultStatus() == 2) {
                            setConsultReady(consultInfo);
                        } else if (consultState.getConsultStatus() == 3) {
                            mConsultInfoModel = consultInfo;
                            mConsultInfoModel.setType(ConsultStatus.CONSULT_IN_QUEUE.ordinal());
                        } else {
                            resetConsultInfo();
                        }
                    } else {
                        //cancel the queue
                        if (consultState.getConsultStatus() == 3) {
                            // A queued consult for another order or service is cancelled on the
                            // server, with no listener, before the local state is cleared.
                            cancelQueue(consultState.getOrderId(), consultState.getService(), null);
                        }
                        resetConsultInfo();
                    }

                    // The flag is cleared before the deferred resume check, so that check is not
                    // deferred again.
                    isGettingConsultState = false;
                    //check to see if need to resume consult
                    checkPendingResume();
                }

                if (callback != null) {
                    callback.finish();
                }
            }

            @Override
            public void onFailed(int errorCode, String errMsg) {
                // On failure the local consult state is left unchanged, but the deferred resume
                // check still runs.
                LogUtils.logInfo(ConsultManager.class, "getConsultState", "onFailed errMsg=" + errMsg);
                isGettingConsultState = false;
                checkPendingResume();
                if (callback != null) {
                    callback.finish();
                }
            }
        });

    }

    /**
     * Rejects non-positive ids, then narrows the id to int for the SDK. Success is forwarded only
     * for a successful SucceedModel, and local consult state is not touched.
     */
    public void cancelQueue(long orderId, int serviceType, final CancelQueueListener callback) {
        LogUtils.logInfo(ConsultManager.class, "cancelQueue", "orderId=" + orderId);
        if (orderId <= 0) {
            LogUtils.logWarning(ConsultManager.class, "cancelQueue", "invalid orderId=" + orderId);
            return;
        }

        IMConsultManager.instance().cancelQueue(SimpleImManager.getInstance().getMyImId(),
                (int) orderId, serviceType, new ObjectResponseCallBack() {

                    @Override
                    public void onSuccess(BaseModel data) {
                        LogUtils.logInfo(ConsultManager.class, "cancelQueue", "onSuccess orderId=" + orderId);
                        if (callback == null) {
                            return;
                        }


                        if (data instanceof SucceedModel) {
                            if (((SucceedModel) data).isSuccessed()) {
                                callback.onCancelQueueSuccess();
                            }
                        }

                    }

                    @Override
                    public void onFailed(int errorCode, String errMsg) {
                        LogUtils.logInfo(ConsultManager.class, "cancelQueue", "onFailed orderId=" + orderId);
                        if (callback != null) {
                            callback.onCancelQueueFailed(errorCode, errMsg);
                        }
                    }
                });
    }

    /**
     * Listeners get the message first. Only when none consumes it is the unread count raised for
     * status 3, an offline load started if offline infos exist, and a teacher-chat unread total
     * posted.
     */
    public void checkAndNotifyNewConsultMessage(MessageEntity msg) {
        LogUtils.logInfo(ConsultManager.class, "checkAndNotifyNewConsultMessage", "");
        if (msg == null) {
            return;
        }
        if (!notifyNewConsultMessage(msg)) {
            if (msg.getSendStatus() == 3) {
                //add to consult un-read msg count
                ConsultDBHelper.addConsultUnreadMsgCount(mAppContext, msg.getMessageType(), msg.getOrderId());
            }

            //load the offline msgs if necessary
            ChatType chatType = ChatType.values()[msg.getMessageType()];
            // Starts or updates the offline load in batches of 50 when the session still has
            // offline infos recorded.
            if (!CollectionUtils.isEmpty(IMDBHelper.getSessionOfflineInfos(mAppContext, chatType, msg.getOrderId()))) {
                SimpleImManager.getInstance().startOrUpdateLoadOfflineMsgTask(msg.getOrderId(), chatType, 50, null);
            }
            if (chatType == ChatType.TEACHER) {
                EventBus.getDefault().post(new SingleChannelUnReadEvent(ConsultDBHelper.getAllUnreadCount(mAppContext, chatType.ordinal())));
            }
        }
    }

    /**
     * Forwards to SimpleImManager with a fixed 0 in the third argument position.
     */
    public void getHistoryMsg(ChatType sessionType, int orderId, int messageId, String senderId,
                              int count, String receiveId, int consultId, int direction, SimpleImManager.RequestMessageCallback listener) {
        SimpleImManager.getInstance().requestSectionHistoryMsg(sessionType, orderId, 0, messageId, senderId, count, receiveId, consultId, direction, listener);
    }

    private final IMConsultManager.TeacherOfflineListener mTeacherOfflineListener = new IMConsultManager.TeacherOfflineListener() {
        @Override
        public void onTeacherOffline(IMConsult.IMConsultTeacherOfflineInform offline) {
            LogUtils.logInfo(ConsultManager.class, "TeacherOfflineListener", "onTeacherOffline");
            if (offline == null) {
                return;
            }

            TeacherOfflineNotifyModel notifyModel = new TeacherOfflineNotifyModel(offline);
            // A positive robot consult id makes the notify call pass false, and is followed by a
            // new create request carrying that id. Otherwise the call passes true.
            boolean notifyDirectly = notifyModel.getRobotConsultId() > 0;
            mNotifyHandler.handleNotify(2063, notifyModel, !notifyDirectly);
            if (notifyDirectly) {
                createConsult(notifyModel.getOrderId(), notifyModel.getRobotConsultId());
            }

        }
    };

    private final IMConsultManager.ConsultCreateListener mConsultCreateListener = new IMConsultManager.ConsultCreateListener() {
        @Override
        public void onCreateConsult(IMConsult.IMConsultCreateAnnounce createAnnounce) {
            LogUtils.logInfo(ConsultManager.class, "ConsultCreateListener", "onCreateConsult");
            if (createAnnounce == null) {
                return;
            }

            // Wraps the announce and dispatches it under the code registered for
            // CreateConsultListener.
            mNotifyHandler.handleNotify(2059, new ConsultCreateNotifyModel(createAnnounce), true);

        }
    };

    private final IMConsultManager.ConsultCloseListener mConsultCloseListener = new IMConsultManager.ConsultCloseListener() {
        @Override
        public void onConsultClose(IMConsult.IMConsultCloseAnnounce closeAnnounce) {
            LogUtils.logInfo(ConsultManager.class, "ConsultCloseListener", "onConsultClose");
            if (closeAnnounce == null) {
                return;
            }

            ConsultCloseNotifyModel notify = new ConsultCloseNotifyModel(closeAnnounce);
            // Every close announcement is dispatched first. Close type 33 then also starts a new
            // create request for the same order, carrying the closed consult id.
            mNotifyHandler.handleNotify(2060, notify, true);


            if (notify.getCloseType() == 33) {
                int consultId = notify.getConsultId();
                createConsult(notify.getOrderId(), consultId);
            }
        }
    };

    private final IMConsultManager.ConsultTransferListener mConsultTransferListener = new IMConsultManager.ConsultTransferListener() {
        @Override
        public void onConsultTransfer(IMConsult.IMConsultDeliverAnnounce deliverAnnounce) {
            LogUtils.logInfo(ConsultManager.class, "ConsultTransferListener", "onConsultTransfer");
            if (deliverAnnounce == null) {
                return;
            }

            // Wraps the announce and dispatches it under the code registered for
            // TransferConsultListener.
            mNotifyHandler.handleNotify(2079, new ConsultTransferNotifyModel(deliverAnnounce), true);

        }
    };

    /**
     * Each send method goes through the lazily built sender, which is created on first use with
     * the current context.
     */
    public void sendTextMessage(MessageEntity message, SendConsultCallback callback) {
        getMsgSender().sendTextMessage(message, callback);
    }

    public void sendImageMessage(MessageEntity message, SendConsultCallback callback) {
        getMsgSender().sendImageMessage(message, callback);
    }

    public void sendAudioMessage(MessageEntity message, SendConsultCallback callback) {
        getMsgSender().sendAudioMessage(message, callback);
    }

}
