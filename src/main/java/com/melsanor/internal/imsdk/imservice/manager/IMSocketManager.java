/*
 * Manages the one TCP connection to the message server: it fetches the server address over HTTP,
 * opens or replaces a SocketThread, sends protobuf requests and routes incoming packets. Each
 * request gets a header with a sequence number, and any PacketListener is parked in the
 * ListenerQueue under that number. packetDispatch pops that listener when a packet with the same
 * number arrives, or else hands the packet to an IMPacketDispatcher method chosen by service id.
 * The connection callbacks update the shared socketStatus and fan out to weakly held listeners.
 * msgServerThread is swapped under mServerThreadLock, and replacing a live thread defers the new
 * one by DELAY_NEW_SERVER_THREAD through mHandler.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.melsanor.internal.imsdk.config.SdkConfig;
import com.melsanor.internal.imsdk.http.SimpleOKHttpManager;
import com.melsanor.internal.imsdk.http.callback.BaseCallback;
import com.melsanor.internal.imsdk.imservice.event.SocketEvent;
import com.melsanor.internal.imsdk.imservice.listeners.ConsultListener;
import com.melsanor.internal.imsdk.imservice.listeners.ListenerQueue;
import com.melsanor.internal.imsdk.imservice.listeners.PacketListener;
import com.melsanor.internal.imsdk.imservice.model.MsgServerInfoModel;
import com.melsanor.internal.imsdk.imservice.network.MsgServerHandler;
import com.melsanor.internal.imsdk.imservice.network.SocketThread;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.protobuf.base.DataBuffer;
import com.melsanor.internal.imsdk.protobuf.base.DefaultHeader;
import com.melsanor.internal.imsdk.protobuf.base.Header;
import com.melsanor.internal.imsdk.utils.CollectionUtils;
import com.melsanor.internal.imsdk.utils.CommonUtil;
import com.melsanor.internal.imsdk.utils.ListenerUtils;
import com.melsanor.internal.imsdk.utils.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBufferInputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class IMSocketManager extends IMManager {

    /**
     * Eagerly built singleton; the private constructor makes instance() the only way to reach it.
     */
    private static final IMSocketManager inst = new IMSocketManager();
    private Logger logger = Logger.getLogger(IMSocketManager.class);
    /**
     * Shared map from sequence number to pending PacketListener; onStart is called on connect and
     * onDestory on disconnect, so pending entries do not outlive a connection.
     */
    private ListenerQueue listenerQueue = ListenerQueue.instance();

    /**
     * Null when there is no connection; a closed thread is either set to null or replaced, never
     * restarted.
     */
    private SocketThread msgServerThread;   // TCP socket thread
    /**
     * Last model given to connectMsgServer, kept so the delayed handler message and
     * reconnectMsgServer can reopen the same server; reset clears it.
     */
    private MsgServerInfoModel mMsgServerInfoModel = null;

    /**
     * Last step of the connect lifecycle, overwritten by each request, callback and reset; callers
     * read it through getSocketStatus.
     */
    private SocketEvent socketStatus = SocketEvent.NONE;

    // 服务器状态回调
    private final List<WeakReference<MsgServerConnectListener>> mServerConnectListeners = new ArrayList<WeakReference<MsgServerConnectListener>>();
    // 获取消息服务器信息回调
    private final List<WeakReference<GetMsgServerListener>> mGetMsgServerListeners = new ArrayList<WeakReference<GetMsgServerListener>>();

    /**
     * One handler instance passed to every SocketThread this class creates.
     */
    private final MsgServerHandler msgServerHandler = new MsgServerHandler();

    /**
     * Guards reads and swaps of msgServerThread in connect, close, isServerConnected and
     * sendRequest.
     */
    private final Object mServerThreadLock = new Object();

    /**
     * Held strongly, unlike the listener lists; this class only stores it and hands it back.
     */
    private ConsultListener mConsultListener;

    // 新建服务线程，延时5秒
    private static final int MSG_NEW_SERVER_THREAD = 0;
    /**
     * Milliseconds passed to sendEmptyMessageDelayed, so the new thread starts 5 s after the old
     * one was closed.
     */
    private static final int DELAY_NEW_SERVER_THREAD = 5000;

    // 用做处理延时操作
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 创建新的链接
                case MSG_NEW_SERVER_THREAD:
                    // If reset cleared the model while the message was pending, nothing is
                    // reopened.
                    if (mMsgServerInfoModel != null) {
                        logger.d("IMSdk#IMSocketManager#handleMessage, 延时后创建新的服务器连接");
                        // Reads the model when the message fires, so the newest connectMsgServer
                        // call decides the address and port.
                        msgServerThread = new SocketThread(mMsgServerInfoModel.getPriorIP(), mMsgServerInfoModel.getPort(), msgServerHandler);
                        msgServerThread.start();
                    }
                    break;
            }
        }
    };

    public static IMSocketManager instance() {
        return inst;
    }

    private IMSocketManager() {
        logger.d("IMSdk#IMSocketManager#creating IMSocketManager");
    }

    /**
     * Result of requestMessageServer, given both to the listener passed to that call and to every
     * registered listener.
     */
    public interface GetMsgServerListener {

        void onGetMsgServerSuccess(MsgServerInfoModel model);

        void onGetMsgServerFailed();

    }

    /**
     * Connection lifecycle callbacks, fired by the notify methods at the end of this class.
     */
    public interface MsgServerConnectListener {

        void onConnectMsgServer();

        void onConnectMsgServerFailed();

        void onDisconnectMsgServer();

    }

    /**
     * Result of reqMsgServerTime; serverTime is the int taken from the time response.
     */
    public interface GetServerTimeListener {
        void onGetServerTimeSuccess(int serverTime);

        void onGetServerTimeFailed();
    }

    /**
     * Entries are held as WeakReferences, so a listener that is never unregistered is dropped once
     * it is collected.
     */
    public void registerGetMsgServerListener(GetMsgServerListener listener) {
        ListenerUtils.registerListener(mGetMsgServerListeners, listener);
    }

    public void unregisterGetMsgServerListener(GetMsgServerListener listener) {
        ListenerUtils.unregisterListener(mGetMsgServerListeners, listener);
    }

    public void registerServerConnectListener(MsgServerConnectListener listener) {
        ListenerUtils.registerListener(mServerConnectListeners, listener);
    }

    public void unregisterServerConnectListener(MsgServerConnectListener listener) {
        ListenerUtils.unregisterListener(mServerConnectListeners, listener);
    }

    /**
     *
     * @param model MsgServer信息
     */
    public void connectMsgServer(MsgServerInfoModel model) {
        logger.d("IMSdk#IMSocketManager#connectMsgServer");
        // A null model returns before socketStatus or the saved model change.
        if (model == null) {
            return;
        }
        socketStatus = SocketEvent.CONNECTING_MSG_SERVER;

        // Saved before the thread swap so a delayed MSG_NEW_SERVER_THREAD can use it.
        mMsgServerInfoModel = model;
        synchronized (mServerThreadLock) {
            // closeServerThread takes the same lock again, which Java monitors allow. If a live
            // thread existed and no reconnect is running, it is closed and the new one starts 5 s
            // later. If there was no thread, or the reconnect manager is connecting, the else
            // branch starts one at once.
            if (closeServerThread()) {
                // 延时5秒后，创建新的socket链接
                mHandler.sendEmptyMessageDelayed(MSG_NEW_SERVER_THREAD, DELAY_NEW_SERVER_THREAD);
            } else {
                CommonUtil.writeImLog("IMSdk#IMSocketManager#connectMsgServer, connectMsgServer 连接消息服务器!");
                logger.d("IMSdk#IMSocketManager#connectMsgServer, connectMsgServer 连接消息服务器!");
                // Drops a still-pending delayed start so that it and this immediate start do not
                // both create a thread.
                mHandler.removeMessages(MSG_NEW_SERVER_THREAD);
                if (null != msgServerThread) {
                    // In the reconnect case closeServerThread left the old thread alone, so it is
                    // closed here before being replaced.
                    msgServerThread.close();
                }
                msgServerThread = new SocketThread(model.getPriorIP(), model.getPort(), msgServerHandler);
                msgServerThread.start();
            }
        }
    }

    private boolean closeServerThread() {
        logger.d("IMSdk#IMSocketManager#closeServerThread");
        // While a reconnect is running the current thread is kept, and false tells the caller
        // nothing was closed.
        if (IMReconnectManager.instance().isConnecting()) {
            return false;
        }

        synchronized (mServerThreadLock) {
            if (null != msgServerThread) {
                CommonUtil.writeImLog("IMSdk#IMSocketManager#closeServerThread, connectMsgServer 关闭过时的消息服务器连接!");
                msgServerThread.close();
                msgServerThread = null;
                // True only when a live thread was actually closed, which makes connectMsgServer
                // delay the next start.
                return true;
            }
            return false;
        }
    }

    /**
     * 与消息服务器的连接断开操作
     */
    public void disconnectMsgServer() {
        logger.i("IMSdk#IMSocketManager#disconnectMsgServer");
        // Pending request listeners are cleared first, even when the thread itself is kept because
        // a reconnect is running.
        listenerQueue.onDestory();
        CommonUtil.writeImLog("IMSdk#IMSocketManager#disconnectMsgServer, 断开与消息服务器的连接!");
        if (closeServerThread()) {
            logger.i("IMSdk#IMSocketManager#disconnectMsgServer, do real disconnectMsgServer ok");
        }
    }

    /* TCP : 连接是否按成功，标志位 */
    public boolean isServerConnected() {
        synchronized (mServerThreadLock) {
            // Only looks at the thread object, not at socketStatus, so a status such as
            // CONNECTING_MSG_SERVER can coexist with true.
            if (msgServerThread != null && !msgServerThread.isClose()) {
                return true;
            } else {
                logger.i("IMSdk#IMSocketManager#isServerConnected, Connection Closed!");
                return false;
            }
        }
    }

    /**
     * Convenience form with no listener; the boolean send result is discarded.
     */
    public void sendRequest(GeneratedMessageLite msg, int serviceId, int commandId) {
        sendRequest(msg, serviceId, commandId, null);
    }

    public boolean sendRequest(GeneratedMessageLite msg, int serviceId, int commandId, PacketListener listener) {
        logger.d("IMSdk#IMSocketManager#sendRequest, sid=" + serviceId + ", cid="+ commandId);
        // Stays 0 if the header cannot be built, and pop in the catch block then uses 0.
        short seqnum = 0;
        try {
            Header header = new DefaultHeader(serviceId, commandId);
            // 包长度 = 消息体长度 + 16字节包头
            int pduLen = msg.getSerializedSize() + Header.SIZE;
            // For example, a 20-byte body gives a length of 20 + Header.SIZE written into the
            // header.
            header.setLength(pduLen);
            seqnum = header.getSeqnum();
            // Registered before the write so a reply that arrives quickly can already be matched
            // by packetDispatch.
            listenerQueue.push(seqnum, listener);

            synchronized (mServerThreadLock) {
                // The current thread is read under the lock so a concurrent close or swap cannot
                // happen between the null check and the send.
                SocketThread tcpClient = msgServerThread;
                if (null != tcpClient) {
                    return tcpClient.sendRequest(msg, header);
                }
                return false;
            }
        } catch (Exception e) {
            // Any exception while building or sending reports onFailed to the caller's listener
            // and removes its queue entry.
            if (listener != null) {
                listener.onFailed();
            }
            listenerQueue.pop(seqnum);
        }
        // Reached only after an exception; the normal paths return inside the lock.
        logger.e("IMSdk#IMSocketManager#sendRequest, channel is close!");
        return false;
    }

    @Override
    public void reset() {
        logger.d("IMSdk#IMSocketManager#reset");
        // Disconnects before clearing the model, so a later reconnectMsgServer takes the relogin
        // path.
        disconnectMsgServer();
        socketStatus = SocketEvent.NONE;
        mMsgServerInfoModel = null;
    }

    @Override
    public void doOnStart() {
        socketStatus = SocketEvent.NONE;
    }

    /* 分发数据包 */
    public void packetDispatch(ChannelBuffer channelBuffer) {
        DataBuffer buffer = new DataBuffer(channelBuffer);
        Header header = new Header();
        // The header is decoded from the buffer before the protobuf stream is opened, and its
        // service, command and sequence fields drive the routing below.
        header.decode(buffer);
        short commandId = header.getCommandId();
        short serviceId = header.getServiceId();
        short seqnum = header.getSeqnum();
        logger.d("IMSdk#IMSocketManager#packetDispatch, dispatch packet, serviceId:%d, commandId:%d", (int) serviceId, (int) commandId);

        // The same stream goes either to the waiting listener or to a dispatcher, which parses the
        // message body from it.
        CodedInputStream is = CodedInputStream.newInstance(new ChannelBufferInputStream(buffer.getOrignalBuffer()));

        // 按照正常的发送流程回来的数据不会为null
        PacketListener packetListener = listenerQueue.pop(seqnum);
        // A matching sequence number means this packet answers a request sent with a listener.
        if (packetListener != null) {
            packetListener.onSuccess(is);
        } else { // packetListener 为null情况下，做服务端的主动推送的数据处理
            // Unsolicited packets are routed by service id to the IMPacketDispatcher method named
            // in each case, with the command id passed through.
            switch (serviceId) {
                case 1:
                    IMPacketDispatcher.loginPacketDispatcher(commandId, is);
                    break;
                case 2:
                    IMPacketDispatcher.buddyPacketDispatcher(commandId, is);
                    break;
                case 3:
                    IMPacketDispatcher.msgPacketDispatcher(commandId, is);
                    break;
                case 9:
                    IMPacketDispatcher.consultPacketDispatcher(commandId, is);
                    break;
                case 12:
                    IMPacketDispatcher.skynetConsultPacketDispatcher(commandId, is);
                    break;
                // 这两类服务的推送不做处理
                case 4:
                case 7:
                    break;
                default:
                    // Ids not listed are only logged; the packet is dropped.
                    logger.e("IMSdk#IMSocketManager#packetDispatch, unhandled serviceId:%d, commandId:%d", (int) serviceId, (int) commandId);
                    break;
            }
        }
    }

    /* 通知连接超时或连接错误等失败回调 */
    public void onConnectMsgServerFail() {
        logger.w("IMSdk#IMSocketManager#onConnectMsgServerFail");
        // Status is set before listeners run, so a listener reading getSocketStatus sees the
        // failure.
        socketStatus = SocketEvent.CONNECT_MSG_SERVER_FAILED;
        CommonUtil.writeImLog("IMSdk#IMSocketManager#onConnectMsgServerFail, onConnectMsgServerFail 连接消息服务器失败!");
        notifyConnectServerFailed();
    }

    /* 通知连接断开 */
    public void onMsgServerDisconnect() {
        logger.w("IMSdk#IMSocketManager#onMsgServerDisconnect");
        CommonUtil.writeImLog("IMSdk#IMSocketManager#onMsgServerDisconnect, onMsgServerDisconnect 消息服务器连接断开!");
        // During a reconnect the disconnect is only logged; status and listeners are left as they
        // are.
        if (IMReconnectManager.instance().isConnecting()) {
            CommonUtil.writeImLog("IMSdk#IMSocketManager#onMsgServerDisconnect, onMsgServerDisconnect 正在重连中……" + " socketStatus: " + socketStatus);
            logger.w("IMSdk#IMSocketManager#onMsgServerDisconnect, onMsgServerDisconnect 正在重连中……"  + " socketStatus" + socketStatus);
            return;
        }

        // Closes the thread if it still looks open, which also clears the pending request
        // listeners.
        if (isServerConnected()) {
            disconnectMsgServer();
        }

        // 通知应用层与消息服务器的连接已断开
        socketStatus = SocketEvent.MSG_SERVER_DISCONNECTED;

        notifyServerDisConnected();
    }

    /* 通知连接成功 */
    public void onMsgServerConnected() {
        // Reopens the listener queue cleared by disconnectMsgServer before listeners are told of
        // the connection.
        listenerQueue.onStart();
        socketStatus = SocketEvent.CONNECT_MSG_SERVER_SUCCESS;
        CommonUtil.writeImLog("IMSdk#IMSocketManager#onMsgServerConnected, onMsgServerConnected 连接消息服务器成功!");
        notifyServerConnected();
    }

    public SocketEvent getSocketStatus() {
        return socketStatus;
    }

    public void setConsultListener(ConsultListener listener) {
        this.mConsultListener = listener;
    }

    public ConsultListener getConsultListener() {
        return mConsultListener;
    }

    private MsgServerInfoModel parseMsgServerResponse(String response) {
        // Returns null for an empty body, invalid JSON or a nonzero code; callers treat null as
        // failure.
        if(TextUtils.isEmpty(response)) {
            return null;
        }

        JSONObject obj;
        try {
            obj = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // optInt gives 0 when "code" is absent, so a body without it is treated as success.
        int code = obj.optInt("code");
        if (code != 0) {
            // 服务器返回错误
            return null;
        }
        // Missing string fields become empty strings through optString, and a missing port becomes
        // 0.
        MsgServerInfoModel Model = new MsgServerInfoModel();
        Model.setBackupIP(obj.optString("backupIP"));
        Model.setDiscovery(obj.optString("discovery"));
        Model.setMsfsBackup(obj.optString("msfsBackup"));
        Model.setMsfsPrior(obj.optString("msfsPrior"));
        Model.setPort(obj.optInt("port"));
        Model.setPriorIP(obj.optString("priorIP"));

        return Model;
    }

    public void requestMessageServer(final GetMsgServerListener listener) {
        logger.d("IMSdk#IMSocketManager#requestMessageServer, 开始请求消息服务器信息!");
        CommonUtil.writeImLog("IMSdk#IMSocketManager#requestMessageServer, 开始请求消息服务器信息!");
        // Set before the GET starts; the callback later sets success or failure.
        socketStatus = SocketEvent.REQING_MSG_SERVER_ADDRS;
        SimpleOKHttpManager.getInstance().startGetRequest(SdkConfig.getServerAddress(),
                new BaseCallback() {
                    @Override
                    public void onError(int requestCode, String errorMsg) {
                        logger.d("IMSdk#IMSocketManager#requestMessageServer#onError" + " error=" + errorMsg);
                        // The listener passed to this call is told before the registered
                        // listeners.
                        if (listener != null) {
                            listener.onGetMsgServerFailed();
                        }
                        CommonUtil.writeImLog("IMSdk#IMSocketManager#requestMessageServer#onError, onError 请求消息服务器信息失败!");
                        socketStatus = SocketEvent.REQ_MSG_SERVER_ADDRS_FAILED;
                        notifyGetMsgServerFailed();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body only tells the passed listener; socketStatus and the
                        // registered listeners stay unchanged.
                        if (TextUtils.isEmpty(response)) {
                            if (listener != null) {
                                listener.onGetMsgServerFailed();
                            }
                            return;
                        }
                        MsgServerInfoModel serverInfo = parseMsgServerResponse(response);
                        // A model is built only when parseMsgServerResponse accepted the body.
                        if(serverInfo != null) {
                            if (listener != null) {
                                listener.onGetMsgServerSuccess(serverInfo);
                            }
                            socketStatus = SocketEvent.REQ_MSG_SERVER_ADDRS_SUCCESS;
                            notifyGetMsgServerSucceed(serverInfo);
                        } else {
                            CommonUtil.writeImLog("IMSdk#IMSocketManager#requestMessageServer#onResponse, onResponse 请求消息服务器信息失败!");
                            if (listener != null) {
                                listener.onGetMsgServerFailed();
                            }
                            socketStatus = SocketEvent.REQ_MSG_SERVER_ADDRS_FAILED;
                            notifyGetMsgServerFailed();
                        }
                    }
                });
    }

    public void reconnectMsgServer() {
        // Without a saved model there is no address to reuse, so the connection is dropped and a
        // fresh login is requested instead.
        synchronized (IMSocketManager.class) {
            if (mMsgServerInfoModel == null) {
                disconnectMsgServer();
                IMLoginManager.instance().relogin();
                return;
            }
            // Goes through the usual connect path, so a live thread may be closed and the new one
            // delayed 5 s.
            connectMsgServer(mMsgServerInfoModel);
        }
    }

    /* 请求消息服务器的时间 */
    public void reqMsgServerTime(final GetServerTimeListener listener) {
        CommonUtil.writeImLog("IMSdk#IMSocketManager#reqMsgServerTime, 开始请求服务器时间！");
        logger.d("IMSdk#IMSocketManager#reqMsgServerTime, 开始请求服务器时间！");
        // The request message carries no fields; only the reply content matters.
        IMMessage.IMClientTimeReq msg = IMMessage.IMClientTimeReq.newBuilder().build();
        socketStatus = SocketEvent.REQING_SERVER_TIME;
        // Sent with a listener, so the reply is matched by sequence number and its stream arrives
        // in onSuccess.
        instance().sendRequest(msg, 3, 773, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // The response object is the CodedInputStream passed by packetDispatch, so the
                    // cast matches that path.
                    IMMessage.IMClientTimeRsp rsp = IMMessage.IMClientTimeRsp.parseFrom((CodedInputStream) response);
                    if (rsp != null) {
                        CommonUtil.writeImLog("IMSdk#IMSocketManager#reqMsgServerTime#onSuccess, 请求服务器时间成功" + rsp.getServerTime());
                        logger.d("IMSdk#IMSocketManager#reqMsgServerTime#onSuccess, 请求服务器时间成功:" + rsp.getServerTime());
                        socketStatus = SocketEvent.REQ_SERVER_TIME_SUCCESS;
                        if (listener != null) {
                            listener.onGetServerTimeSuccess(rsp.getServerTime());
                        }
                    } else {
                        socketStatus = SocketEvent.REQ_SERVER_TIME_FAILED;
                        if (listener != null) {
                            listener.onGetServerTimeFailed();
                        }
                    }
                } catch (IOException e) {
                    // A parse error is reported like any other failure and also sets
                    // REQ_SERVER_TIME_FAILED.
                    socketStatus = SocketEvent.REQ_SERVER_TIME_FAILED;
                    if (listener != null) {
                        listener.onGetServerTimeFailed();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                CommonUtil.writeImLog("IMSdk#IMSocketManager#reqMsgServerTime#onFailed, 请求服务器时间失败");
                logger.d("IMSdk#IMSocketManager#reqMsgServerTime#onFailed, 请求服务器时间失败");
                socketStatus = SocketEvent.REQ_SERVER_TIME_FAILED;
                if (listener != null) {
                    listener.onGetServerTimeFailed();
                }
            }

            @Override
            public void onTimeOut() {
                CommonUtil.writeImLog("IMSdk#IMSocketManager#reqMsgServerTime#onTimeOut, 请求服务器时间失败，超时！");
                logger.d("IMSdk#IMSocketManager#reqMsgServerTime#onTimeOut, 请求服务器时间失败，超时！");
                socketStatus = SocketEvent.REQ_SERVER_TIME_FAILED;
                if (listener != null) {
                    listener.onGetServerTimeFailed();
                }
            }
        });
    }

    private void notifyGetMsgServerSucceed (MsgServerInfoModel info) {
        // Returns early when no listener is registered.
        if (CollectionUtils.isEmpty(mGetMsgServerListeners)) {
            return;
        }

        synchronized (mGetMsgServerListeners) {
            // Walks by index so cleared weak references can be removed in place. With three
            // entries and index 1 cleared, it is removed and i drops to 0. The loop then moves i
            // to 1, which now holds the former third entry, so no entry is skipped.
            for (int i = 0; i < mGetMsgServerListeners.size(); i++) {
                WeakReference<GetMsgServerListener> reference = mGetMsgServerListeners.get(i);
                GetMsgServerListener listener = reference != null ? reference.get() : null;
                if (listener != null) {
                    listener.onGetMsgServerSuccess(info);
                } else {
                    mGetMsgServerListeners.remove(i);
                    i--;
                }
            }
        }
    }
    /**
     * Same walk and pruning as the success notifier, calling onGetMsgServerFailed instead.
     */
    private void notifyGetMsgServerFailed () {
        if (CollectionUtils.isEmpty(mGetMsgServerListeners)) {
            return;
        }

        synchronized (mGetMsgServerListeners) {
            for (int i = 0; i < mGetMsgServerListeners.size(); i++) {
                WeakReference<GetMsgServerListener> reference = mGetMsgServerListeners.get(i);
                GetMsgServerListener listener = reference != null ? reference.get() : null;
                if (listener != null) {
                    listener.onGetMsgServerFailed();
                } else {
                    mGetMsgServerListeners.remove(i);
                    i--;
                }
            }
        }
    }
    /**
     * Public, unlike the other notifiers, so callers outside this class can fire the connected
     * callbacks; onMsgServerConnected also calls it after updating status.
     */
    public void notifyServerConnected() {
        if (CollectionUtils.isEmpty(mServerConnectListeners)) {
            return;
        }

        synchronized (mServerConnectListeners) {
            for (int i = 0; i < mServerConnectListeners.size(); i++) {
                WeakReference<MsgServerConnectListener> reference = mServerConnectListeners.get(i);
                MsgServerConnectListener listener = reference != null ? reference.get() : null;
                if (listener != null) {
                    listener.onConnectMsgServer();
                } else {
                    mServerConnectListeners.remove(i);
                    i--;
                }
            }
        }
    }
    /**
     * Same pruning walk over the connection listeners, calling onConnectMsgServerFailed.
     */
    private void notifyConnectServerFailed() {
        if (CollectionUtils.isEmpty(mServerConnectListeners)) {
            return;
        }

        synchronized (mServerConnectListeners) {
            for (int i = 0; i < mServerConnectListeners.size(); i++) {
                WeakReference<MsgServerConnectListener> reference = mServerConnectListeners.get(i);
                MsgServerConnectListener listener = reference != null ? reference.get() : null;
                if (listener != null) {
                    listener.onConnectMsgServerFailed();
                } else {
                    mServerConnectListeners.remove(i);
                    i--;
                }
            }
        }
    }
    /**
     * Same pruning walk, calling onDisconnectMsgServer; onMsgServerDisconnect calls it only when
     * no reconnect is running.
     */
    private void notifyServerDisConnected() {
        if (CollectionUtils.isEmpty(mServerConnectListeners)) {
            return;
        }

        synchronized (mServerConnectListeners) {
            for (int i = 0; i < mServerConnectListeners.size(); i++) {
                WeakReference<MsgServerConnectListener> reference = mServerConnectListeners.get(i);
                MsgServerConnectListener listener = reference != null ? reference.get() : null;
                if (listener != null) {
                    listener.onDisconnectMsgServer();
                } else {
                    mServerConnectListeners.remove(i);
                    i--;
                }
            }
        }
    }

}
