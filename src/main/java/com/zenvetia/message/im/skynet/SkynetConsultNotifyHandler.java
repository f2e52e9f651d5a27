/*
 * Wraps one ConsultNotifyProcessorDispatcher, created in the constructor, and forwards notify
 * handling, processor registration, result-listener registration and reset to it.
 */
package com.zenvetia.message.im.skynet;

import com.zenvetia.message.im.common.BaseListener;
import com.zenvetia.message.im.consult.notify.AbstractProcessor;
import com.zenvetia.message.im.consult.notify.ConsultNotifyProcessorDispatcher;
import com.melsanor.internal.imsdk.imservice.model.BaseModel;

/**
 * ClassDescription: 天网IM消息通知处理对象
 */

public class SkynetConsultNotifyHandler {
    /**
     * Only assigned in the constructor; the methods below check it for null before forwarding.
     */
    private ConsultNotifyProcessorDispatcher mDispatcher;

    public SkynetConsultNotifyHandler() {
        mDispatcher = new ConsultNotifyProcessorDispatcher();
    }

    /**
     * isNotifyResult is passed through unchanged. The teacher-offline processor, for one, calls
     * its result listeners only when it is true.
     */
    public void handleNotify(int notifyType, BaseModel baseModel, boolean isNotifyResult) {
        if (mDispatcher != null) {
            mDispatcher.dispatch(notifyType, baseModel, isNotifyResult);
        }
    }

    public void registerProcessor(AbstractProcessor processor) {
        if (mDispatcher != null) {
            mDispatcher.addProcessor(processor);
        }
    }

    public void registerResultListener(int notifyType, BaseListener listener) {
        if (mDispatcher != null) {
            mDispatcher.registerListener(notifyType, listener);
        }
    }

    public void reset() {
        if (mDispatcher != null) {
            mDispatcher.reset();
        }
    }
}
