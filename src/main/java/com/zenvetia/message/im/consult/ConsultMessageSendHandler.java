/*
 * Supplies the consult-specific steps of BaseMessageSender. It builds the wire model from a stored
 * message, marks and saves a message when a send or upload fails, and reports progress, success
 * and failure. Every report goes only to a caller that is a ConsultManager.SendConsultCallback;
 * any other callback is passed over without a call. Saving goes through
 * ConsultManager.saveAndUpdateSession, so the consult session is updated along with the message.
 */
package com.zenvetia.message.im.consult;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.BaseMessageSender;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.imservice.model.ConsultTextMessageModel;

/**
 * Sends teacher and refund consult messages; results go only to SendConsultCallback callers.
 */
public class ConsultMessageSendHandler extends BaseMessageSender {
    private final ConsultManager mManager;

    public ConsultMessageSendHandler(ConsultManager manager) {
        mManager = manager;
        // mAppContext is inherited. It starts as the manager's context, and setAppContext can
        // replace it.
        mAppContext = manager.getAppContext();
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    @Override
    protected int getImageUploadType(MessageEntity entity) {
        // A null entity gives upload type 0.
        return entity == null ? 0 : entity.getImageUploadType();
    }

    @Override
    protected BaseMessageModel getSendMessage(MessageEntity msg) {
        ConsultTextMessageModel model = new ConsultTextMessageModel();
        model.setFromId(msg.getFromImId());
        model.setToId(msg.getToImId());
        model.setOrderId(msg.getOrderId());
        model.setConsultId(msg.getConsultId());
        // The creation time is the current time in whole seconds, cast to int, and is taken when
        // the model is built rather than from the stored message time.
        model.setCreated((int) (System.currentTimeMillis() / 1000L));
        // The wire message type comes from both the display type and the session type; the service
        // below is likewise derived from the session type.
        model.setMsgType(IMMessageHelper.getIMMsgType(msg.getContentType(), msg.getMessageType()));
        model.setDisplayType(msg.getContentType());
        model.setContent(msg.getContent());
        model.setFromSource(msg.getFromSource());
        // A null name or portrait is sent as an empty string.
        model.setFromName(msg.getFromName() == null ? "" : msg.getFromName());
        model.setPortrait(msg.getPortrait() == null ? "" : msg.getPortrait());
        model.setFromIdentity(msg.getFromIdentity());
        model.setToIdentity(msg.getToIdentity());
        model.setService(IMMessageHelper.getServiceBySessionType(msg.getMessageType()));
        return model;
    }

    @Override
    protected void handleSendFailed(MessageEntity msg, BaseMessageModel msgModel, int errCode, String errMsg,
                                    SimpleImManager.BaseSendMessageCallback caller) {
        LogUtils.logError(ConsultMessageSendHandler.class, "handleSendFailed", "errCode=" + errCode);
        // All three failure paths set send status 1 and save before notifying, so the stored row
        // already shows the failure when the callback runs.
        msg.setSendStatus(1);
        saveMessage(msg, true);
        notifySendFailed(msg, errCode, errMsg, caller);
    }

    @Override
    protected void handleUploadAudioFailed(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {
        msg.setSendStatus(1);
        saveMessage(msg, true);
        // -5 and -6 are this handler's own codes for audio and image upload failures, distinct
        // from the errCode passed into handleSendFailed.
        notifySendFailed(msg, -5, "upload audio to server failed!", caller);
    }

    @Override
    protected void handleUploadImageFailed(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {
        msg.setSendStatus(1);
        saveMessage(msg, true);
        notifySendFailed(msg, -6, "upload image to server failed!", caller);
    }

    @Override
    protected void handleUploadProgressChanged(float progress, SimpleImManager.BaseSendMessageCallback callback) {
        if (callback instanceof ConsultManager.SendConsultCallback) {
            ((ConsultManager.SendConsultCallback) callback).onProgressChanged(progress);
        }
    }

    @Override
    protected void saveMessage(MessageEntity msg, boolean updateSession) {
        // Saved as the user's own message: no new-message listener is told.
        mManager.saveAndUpdateSession(msg, true, true);
    }

    @Override
    protected void notifySendFailed(MessageEntity msg, int errCode, String errMsg, SimpleImManager.BaseSendMessageCallback caller) {
        if (caller instanceof ConsultManager.SendConsultCallback) {
            ((ConsultManager.SendConsultCallback) caller).onSendFailed(msg, errCode, errMsg);
        }
    }

    @Override
    protected void notifySendSuccess(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {
        if (caller instanceof ConsultManager.SendConsultCallback) {
            ((ConsultManager.SendConsultCallback) caller).onSendSuccess(msg);
        }
    }
}
