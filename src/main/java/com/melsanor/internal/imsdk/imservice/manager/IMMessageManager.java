/*
 * Sends chat messages and fans incoming ones out to listeners. An outgoing BaseConsultMsgModel is
 * sent as consult data on service 9, command 2049; any other message is sent as message data on
 * service 3, command 769. On a zero result code in the ack, the server's message id and creation
 * time are written back into the same model before onSendSuccess. Every other outcome calls
 * onSendFailed, with -1 for failure or a bad ack, -2 for timeout, -3 when not sent, or the
 * server's result code. Incoming messages are copied into new model objects and passed to weakly
 * held listeners through ListenerUtils.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.listeners.PacketListener;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.imservice.model.SocialMessageModel;
import com.melsanor.internal.imsdk.imservice.model.TextMessageModel;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends chat messages and hands the received ones to the registered listeners.
 */
public class IMMessageManager extends IMManager {
    /**
     * Eagerly created singleton, so every caller of instance() shares the same listener lists.
     */
    private static final IMMessageManager inst = new IMMessageManager();

    public interface OnMessageReceiveListener {
        void onReceiveMsg(BaseMessageModel msgModel);
    }

    public interface OnSocialMessageRecListener {
        void onReceiveMsg(SocialMessageModel socialMessageModel);
    }

    public interface MessageDeliveryListener {
        void onSendFailed(BaseMessageModel message, int errCode, String errMsg);

        void onSendSuccess(BaseMessageModel message);
    }

    /**
     * Listeners are wrapped in WeakReference, so a listener held nowhere else can be collected.
     */
    private final List<WeakReference<OnMessageReceiveListener>> mReceiveListeners = new ArrayList<>();
    private final List<WeakReference<OnSocialMessageRecListener>> mSocialListeners = new ArrayList<>();

    public static IMMessageManager instance() {
        return inst;
    }

    public void registerMessageReceivedListener(OnMessageReceiveListener listener) {
        ListenerUtils.registerListener(mReceiveListeners, listener);
    }

    public void registerSocialMsgRecListener(OnSocialMessageRecListener listener) {
        ListenerUtils.registerListener(mSocialListeners, listener);
    }

    /**
     * The listener is called without a null check on every outcome, so a caller must pass a
     * non-null one.
     */
    public void sendMessage(final BaseMessageModel message, final MessageDeliveryListener listener) {
        // Consult models must be checked first, because they would otherwise be encoded as plain
        // message data on the wrong service.
        if (message instanceof BaseConsultMsgModel) {
            sendConsultMessage((BaseConsultMsgModel) message, listener);
            return;
        }
        // Null strings become "" because generated protobuf setters throw NullPointerException on
        // null.
        IMMessage.IMMsgData data = IMMessage.IMMsgData.newBuilder()
                .setFromUserId(message.getFromId())
                .setToSessionId(message.getToId())
                .setMsgId(message.getMsgId())
                .setCreateTime(message.getCreated())
                .setMsgType(message.getMsgType())
                .setMsgData(message.getContent() == null ? "" : message.getContent())
                .setFromName(message.getFromName() == null ? "" : message.getFromName())
                .setToName(message.getToName() == null ? "" : message.getToName())
                .setDisplayType(message.getDisplayType())
                .setStatus(message.getStatus())
                .setFromAppUserId(message.getFromAppUserId())
                .setSingleChatType(message.getSingleChatType())
                .setRealName(message.getRealName() == null ? "" : message.getRealName())
                .setPortrait(message.getPortrait() == null ? "" : message.getPortrait())
                .setCommunityIdentity(message.getCommunityIdentity())
                .setGroupIdentity(message.getGroupIdentity())
                .build();
        boolean sent = IMSocketManager.instance().sendRequest(data, 3, 769, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    IMMessage.IMMsgData ack = IMMessage.IMMsgData.parseFrom((CodedInputStream) response);
                    // A non-zero result code is passed on together with the server's result
                    // string.
                    if (ack.getResultCode() != 0) {
                        listener.onSendFailed(message, ack.getResultCode(), ack.getResultString());
                        return;
                    }
                    // The ack's id and time replace the caller's local ones, so the model the
                    // caller holds is updated in place before onSendSuccess.
                    message.setMsgId(ack.getMsgId());
                    message.setCreated(ack.getCreateTime());
                    listener.onSendSuccess(message);
                } catch (IOException e) {
                    // Routing a parse error through onFailed reports it as -1.
                    onFailed();
                }
            }

            @Override
            public void onFailed() {
                listener.onSendFailed(message, -1, "send failed");
            }

            @Override
            public void onTimeOut() {
                listener.onSendFailed(message, -2, "send timed out");
            }
        });
        // A refused send is reported at once as -3.
        if (!sent) {
            listener.onSendFailed(message, -3, "not connected to the message server");
        }
    }

    /** A consult message (teacher or after-sale) goes on the consult service with its order and consult. */
    private void sendConsultMessage(final BaseConsultMsgModel message, final MessageDeliveryListener listener) {
        IMConsult.IMConsultData data = IMConsult.IMConsultData.newBuilder()
                .setFromId(message.getFromId()).setToId(message.getToId()).setCreated(message.getCreated())
                .setMsgType(message.getMsgType()).setContent(message.getContent() == null ? "" : message.getContent())
                .setFromName(message.getFromName() == null ? "" : message.getFromName())
                .setPortrait(message.getPortrait() == null ? "" : message.getPortrait())
                .setOrderId(message.getOrderId()).setConsultId(message.getConsultId()).setFromSource(message.getFromSource())
                .setFromIdentity(message.getFromIdentity()).setToIdentity(message.getToIdentity())
                .setStatus(message.getStatus()).setService(message.getService()).setDisplayType(message.getDisplayType())
                .build();
        // Consult acks carry no result string, so failures use fixed text.
        boolean sent = IMSocketManager.instance().sendRequest(data, 9, 2049, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    IMConsult.IMConsultData ack = IMConsult.IMConsultData.parseFrom((CodedInputStream) response);
                    if (ack.getResultCode() != 0) {
                        listener.onSendFailed(message, ack.getResultCode(), "send failed");
                        return;
                    }
                    message.setMsgId(ack.getMsgId());
                    // The consult ack names the field created instead of createTime; both copy the
                    // server time into the model.
                    message.setCreated(ack.getCreated());
                    listener.onSendSuccess(message);
                } catch (IOException e) {
                    onFailed();
                }
            }

            @Override
            public void onFailed() {
                listener.onSendFailed(message, -1, "send failed");
            }

            @Override
            public void onTimeOut() {
                listener.onSendFailed(message, -2, "send timed out");
            }
        });
        if (!sent) {
            listener.onSendFailed(message, -3, "not connected to the message server");
        }
    }

    /** A message pushed (commandType 2) or delivered back to its sender (commandType 1). */
    public void onReceiveMessage(IMMessage.IMMsgData data, int commandType) {
        // Every incoming message becomes a TextMessageModel whatever its msgType, copying each
        // field the send path writes.
        final TextMessageModel model = new TextMessageModel();
        model.setMsgId(data.getMsgId());
        model.setFromId(data.getFromUserId());
        model.setToId(data.getToSessionId());
        model.setCreated(data.getCreateTime());
        model.setMsgType(data.getMsgType());
        model.setContent(data.getMsgData());
        model.setFromName(data.getFromName());
        model.setToName(data.getToName());
        model.setDisplayType(data.getDisplayType());
        model.setStatus(data.getStatus());
        model.setFromAppUserId(data.getFromAppUserId());
        model.setSingleChatType(data.getSingleChatType());
        model.setRealName(data.getRealName());
        model.setPortrait(data.getPortrait());
        model.setCommunityIdentity(data.getCommunityIdentity());
        model.setGroupIdentity(data.getGroupIdentity());
        // A single model instance is handed to every registered listener, so a change one listener
        // makes is seen by the next.
        ListenerUtils.notifyRegisterListener(mReceiveListeners, new ListenerUtils.GetListenerCallBack<OnMessageReceiveListener>() {
            @Override
            public void callBack(OnMessageReceiveListener listener) {
                listener.onReceiveMsg(model);
            }
        });
    }

    /**
     * System-to-app messages keep only the im id and both content forms, and go to the social
     * listener list.
     */
    public void onReceiveSocialMessage(IMMessage.IMMsgFromSystem2App msg) {
        final SocialMessageModel model = new SocialMessageModel();
        model.setImid(msg.getImId());
        model.setContent(msg.getContent());
        model.setOriginContent(msg.getOriginContent());
        ListenerUtils.notifyRegisterListener(mSocialListeners, new ListenerUtils.GetListenerCallBack<OnSocialMessageRecListener>() {
            @Override
            public void callBack(OnSocialMessageRecListener listener) {
                listener.onReceiveMsg(model);
            }
        });
    }

    /**
     * Reset keeps the registered listeners.
     */
    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
