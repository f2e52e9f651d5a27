/*
 * Turns each pushed IMConsultData into a BaseConsultMsgModel by copying its fields one by one,
 * then hands that model to the listeners added through registerConsultMessageReceivedListener.
 * Listeners are held through weak references, so registering one does not keep it alive. reset and
 * doOnStart do nothing, so registrations outlast a reset.
 */
package com.melsanor.internal.imsdk.imservice.manager;

import com.melsanor.internal.imsdk.imservice.listeners.ReceiveMessageListener;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.utils.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Hands the consult messages pushed by the message server to the registered listeners. */
public class IMConsultMessageManager extends IMManager {
    private static final IMConsultMessageManager inst = new IMConsultMessageManager();
    /**
     * Weak references: a listener that nothing else references can be collected, and after that it
     * can no longer be called.
     */
    private final List<WeakReference<ReceiveMessageListener>> mListeners = new ArrayList<>();

    public static IMConsultMessageManager instance() {
        return inst;
    }

    public void registerConsultMessageReceivedListener(ReceiveMessageListener listener) {
        ListenerUtils.registerListener(mListeners, listener);
    }

    public void onReceiveConsultMessage(IMConsult.IMConsultData data) {
        // One model is shared by every listener, so a change one listener makes to it is visible
        // to the others.
        final BaseConsultMsgModel model = new BaseConsultMsgModel();
        model.setFromId(data.getFromId());
        model.setToId(data.getToId());
        model.setMsgId(data.getMsgId());
        model.setCreated(data.getCreated());
        model.setMsgType(data.getMsgType());
        model.setContent(data.getContent());
        model.setFromName(data.getFromName());
        model.setPortrait(data.getPortrait());
        model.setOrderId(data.getOrderId());
        model.setConsultId(data.getConsultId());
        model.setFromSource(data.getFromSource());
        model.setFromIdentity(data.getFromIdentity());
        model.setToIdentity(data.getToIdentity());
        model.setStatus(data.getStatus());
        model.setService(data.getService());
        model.setResult(data.getResult());
        model.setDisplayType(data.getDisplayType());
        // The model is declared final so that the anonymous callback can capture it.
        ListenerUtils.notifyRegisterListener(mListeners, new ListenerUtils.GetListenerCallBack<ReceiveMessageListener>() {
            public void callBack(ReceiveMessageListener l) {
                l.onReceiveConsultMsg(model);
            }
        });
    }

    @Override
    public void reset() {
    }

    @Override
    public void doOnStart() {
    }
}
