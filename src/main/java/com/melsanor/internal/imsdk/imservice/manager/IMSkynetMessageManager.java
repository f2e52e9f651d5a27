/*
 * Sends skynet consult messages on service 12, command 2817, and fans incoming ones out as
 * BaseConsultMsgModel. A send builds consult data from the model, mapping null strings to "". On a
 * zero result code it copies only the server's message id back into the model, so the creation
 * time stays as the caller set it. Failures call onSendFailed with -1 for failure or a bad ack, -2
 * for timeout, -3 when not sent, or the server's result code. Received data is copied field by
 * field and handed to each weakly held ReceiveMessageListener through ListenerUtils.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.google.protobuf.CodedInputStream;
import com.melsanor.internal.imsdk.imservice.listeners.PacketListener;
import com.melsanor.internal.imsdk.imservice.listeners.ReceiveMessageListener;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;
import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Sends skynet consult messages and hands the received ones to the registered listeners. */
public class IMSkynetMessageManager extends IMManager {
    private static final IMSkynetMessageManager inst = new IMSkynetMessageManager();
    /**
     * Weak references let an unreferenced listener be collected.
     */
    private final List<WeakReference<ReceiveMessageListener>> mListeners = new ArrayList<>();

    public interface SendSkynetMessageCallback {
        void onSendFailed(BaseConsultMsgModel model, int errCode, String errMsg);

        void onSendSuccess(BaseConsultMsgModel model);
    }

    public static IMSkynetMessageManager instance() {
        return inst;
    }

    public void registerMessageReceivedListener(ReceiveMessageListener listener) {
        ListenerUtils.registerListener(mListeners, listener);
    }

    /**
     * The callback is used without a null check on every outcome, so it must not be null.
     */
    public void sendConsultMsg(final BaseConsultMsgModel model, final SendSkynetMessageCallback callback) {
        // Null strings become "" because generated protobuf setters throw NullPointerException on
        // null. Numeric fields are copied as they stand.
        IMSkynet.IMSkynetConsultData data = IMSkynet.IMSkynetConsultData.newBuilder()
                .setFromId(model.getFromId()).setToId(model.getToId()).setChanceId(model.getChanceId())
                .setMsgId(model.getMsgId()).setCreated(model.getCreated()).setMsgType(model.getMsgType())
                .setContent(model.getContent() == null ? "" : model.getContent())
                .setFromName(model.getFromName() == null ? "" : model.getFromName())
                .setPortrait(model.getPortrait() == null ? "" : model.getPortrait())
                .setFromSource(model.getFromSource()).setFromIdentity(model.getFromIdentity())
                .setToIdentity(model.getToIdentity()).setConsultId(model.getConsultId())
                .setStatus(model.getStatus()).setService(model.getService()).setResult(model.getResult())
                .build();
        boolean sent = IMSocketManager.instance().sendRequest(data, 12, 2817, new PacketListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    IMSkynet.IMSkynetConsultData ack = IMSkynet.IMSkynetConsultData.parseFrom((CodedInputStream) response);
                    // The ack carries no result string here, so failures use fixed text.
                    if (ack.getResultCode() != 0) {
                        callback.onSendFailed(model, ack.getResultCode(), "send failed");
                        return;
                    }
                    // Only the message id is taken from the ack, and the model is updated in place
                    // before onSendSuccess.
                    model.setMsgId(ack.getMsgId());
                    callback.onSendSuccess(model);
                } catch (IOException e) {
                    // A parse error is reported as -1 through onFailed.
                    onFailed();
                }
            }

            @Override
            public void onFailed() {
                callback.onSendFailed(model, -1, "send failed");
            }

            @Override
            public void onTimeOut() {
                callback.onSendFailed(model, -2, "send timed out");
            }
        });
        // A refused send is reported at once as -3.
        if (!sent) {
            callback.onSendFailed(model, -3, "not connected to the message server");
        }
    }

    /**
     * The fields are copied in the same set the send path writes, so a received model can be sent
     * back as it stands.
     */
    public void onReceiveConsultMessage(IMSkynet.IMSkynetConsultData data) {
        final BaseConsultMsgModel model = new BaseConsultMsgModel();
        model.setFromId(data.getFromId());
        model.setToId(data.getToId());
        model.setChanceId(data.getChanceId());
        model.setMsgId(data.getMsgId());
        model.setCreated(data.getCreated());
        model.setMsgType(data.getMsgType());
        model.setContent(data.getContent());
        model.setFromName(data.getFromName());
        model.setPortrait(data.getPortrait());
        model.setFromSource(data.getFromSource());
        model.setFromIdentity(data.getFromIdentity());
        model.setToIdentity(data.getToIdentity());
        model.setConsultId(data.getConsultId());
        model.setStatus(data.getStatus());
        model.setService(data.getService());
        model.setResult(data.getResult());
        // A single model instance is handed to every listener in turn.
        ListenerUtils.notifyRegisterListener(mListeners, new ListenerUtils.GetListenerCallBack<ReceiveMessageListener>() {
            public void callBack(ReceiveMessageListener l) {
                l.onReceiveConsultMsg(model);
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
