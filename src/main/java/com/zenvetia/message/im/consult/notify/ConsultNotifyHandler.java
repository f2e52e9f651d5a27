/*
 * Acts as the front door for consult notifications. It owns one dispatcher and forwards
 * notifications, processor registration, listener registration and reset to it.
 */
package com.zenvetia.message.im.consult.notify;

import com.zenvetia.message.im.common.BaseListener;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;

/**
 * 会话的通知处理
 */
public class ConsultNotifyHandler {

    private ConsultNotifyProcessorDispatcher mDispatcher;

    public ConsultNotifyHandler(){
        mDispatcher = new ConsultNotifyProcessorDispatcher();
    }

    public void handleNotify(int notifyType, BaseModel model, boolean isNotifyResult)
    {
        // mDispatcher is assigned only in the constructor, so this check guards the forwarding
        // calls.
        if(mDispatcher != null){
            mDispatcher.dispatch(notifyType, model, isNotifyResult);
        }
    }

    public void registerProcessor(AbstractProcessor processor){
        if(mDispatcher != null){
            mDispatcher.addProcessor(processor);
        }
    }

    /**
     * The listener goes only to a processor already registered for this type; see the dispatcher.
     */
    public void registerResultListener(int type, BaseListener listener){
        if(mDispatcher != null){
            mDispatcher.registerListener(type, listener);
        }
    }

    /**
     * Reset drops every processor together with the listeners registered on them. Later
     * notifications may get fresh processors from the factory, but those processors have no
     * listeners.
     */
    public void reset(){
        if(mDispatcher != null){
            mDispatcher.reset();
        }
    }
}
