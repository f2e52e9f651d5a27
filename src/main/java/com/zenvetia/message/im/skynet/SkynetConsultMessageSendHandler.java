/*
 * Sends consult messages on behalf of SkynetConsultManager by filling the consult-specific hooks
 * of BaseMessageSender. Every message becomes a ConsultTextMessageModel and goes to
 * IMSkynetMessageManager.sendConsultMsg. Success runs handleSendMessageSuccess, then
 * notifySendSuccess; failure runs handleSendFailed. Saves go back through the manager's
 * saveAndUpdateSession with showtoast true, so they do not fire new-message listeners. Callbacks
 * are invoked only when the caller is a SendConsultCallback.
 */
package com.zenvetia.message.im.skynet;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.BaseMessageSender;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.melsanor.internal.imsdk.imservice.manager.IMSkynetMessageManager;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.imservice.model.ConsultTextMessageModel;

public class SkynetConsultMessageSendHandler extends BaseMessageSender {
    /**
     * Used for every save, through saveMessage.
     */
    private SkynetConsultManager mManager;

    public SkynetConsultMessageSendHandler(SkynetConsultManager manager) {
        LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "ConsultMessageSendHandler", "constructor");
        mManager = manager;
        // mAppContext comes from BaseMessageSender; it copies the manager's context at
        // construction, and setAppContext can overwrite it later.
        mAppContext = manager.getAppContext();
    }

    @Override
    protected void handleSendFailed(MessageEntity msg, BaseMessageModel msgModel, int errCode, String errMsg, SimpleImManager.BaseSendMessageCallback caller) {
        LogUtils.logError(SkynetConsultMessageSendHandler.class, "notifySendFailed", "");
        // A caller of another type returns here before the failed status and saving, so the failed message is
        // not stored. handleUploadImageFailed, by contrast, saves regardless of caller type.
        if (!(caller instanceof SkynetConsultManager.SendConsultCallback)) {
            return;
        }

        SkynetConsultManager.SendConsultCallback callback = (SkynetConsultManager.SendConsultCallback)caller;
        // Marked with send status 1, the same value the manager's no-network path uses, before it
        // is saved.
        msg.setSendStatus(1);
        saveMessage(msg, true);
        callback.onSendFailed(msg, errCode, errMsg);
    }

    @Override
    protected void handleUploadAudioFailed(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {

    }

    @Override
    protected void handleUploadImageFailed(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {
        LogUtils.logError(SkynetConsultMessageSendHandler.class, "handleUploadImageFailed", "");
        // Saved with status 1 before the caller check, so the failure is stored even when no
        // callback is told; callbacks get code -6.
        msg.setSendStatus(1);
        saveMessage(msg, true);
        if (caller instanceof SkynetConsultManager.SendConsultCallback) {
            ((SkynetConsultManager.SendConsultCallback)caller).onSendFailed(msg, -6, "upload image to server failed!");
        }
    }

    @Override
    protected void handleUploadProgressChanged(float progress, SimpleImManager.BaseSendMessageCallback callback) {
        if (callback instanceof SkynetConsultManager.SendConsultCallback) {
            ((SkynetConsultManager.SendConsultCallback) callback).onProgressChanged(progress);
        }
    }

    @Override
    protected int getImageUploadType(MessageEntity entity) {
        // A null entity gives upload type 0.
        if (entity == null) {
            return 0;
        }
        return entity.getImageUploadType();
    }

    @Override
    protected BaseMessageModel getSendMessage(MessageEntity msg) {
        // Always a ConsultTextMessageModel, whatever getContentType() holds.
        return buildSendTextMessage(msg);
    }

    @Override
    protected void notifySendFailed(MessageEntity msg, int errCode, String errMsg, SimpleImManager.BaseSendMessageCallback caller) {
        LogUtils.logError(SkynetConsultMessageSendHandler.class, "handleSendFailed", "");
        // Unlike handleSendFailed, this changes no status and saves nothing; it only forwards to
        // the callback.
        if (caller instanceof SkynetConsultManager.SendConsultCallback) {
            ((SkynetConsultManager.SendConsultCallback) caller).onSendFailed(msg, errCode, errMsg);
        }
    }

    @Override
    protected void notifySendSuccess(MessageEntity msg, SimpleImManager.BaseSendMessageCallback caller) {
        if (caller instanceof SkynetConsultManager.SendConsultCallback) {
            ((SkynetConsultManager.SendConsultCallback) caller).onSendSuccess(msg);
        }
    }

    /**
     * 构建文本消息
     */
    private ConsultTextMessageModel buildSendTextMessage(MessageEntity msg) {
        LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "buildSendTextMessage", "");
        ConsultTextMessageModel msgModel = new ConsultTextMessageModel();
        // Seconds since the epoch, cast to int.
        int curTimeSeconds = (int)(System.currentTimeMillis() / 1000L);
        // The SDK message type still follows the entity's content type, even though the model
        // class is always the text one.
        int msgType = IMMessageHelper.getSkynetMsgType(msg.getContentType());

        msgModel.setFromId(msg.getFromImId());
        msgModel.setToId(msg.getToImId());
        msgModel.setChanceId(msg.getOrderId());
        msgModel.setCreated(curTimeSeconds);
        msgModel.setMsgType(msgType);
        msgModel.setContent(msg.getContent());
        msgModel.setFromSource(msg.getFromSource());
        msgModel.setFromName(msg.getFromName());
        msgModel.setPortrait(msg.getPortrait());
        msgModel.setFromIdentity(msg.getFromIdentity());
        msgModel.setToIdentity(msg.getToIdentity());

        // result, consultId, status and service are 0 on every outgoing model.
        msgModel.setResult(0);
        msgModel.setConsultId(0);
        msgModel.setStatus(0);
        msgModel.setService(0);

        return msgModel;
    }

    @Override
    protected void saveMessage(MessageEntity msg, boolean updateSession) {
        // showtoast is always true here; updateSession is passed through.
        mManager.saveAndUpdateSession(msg, true, updateSession);
    }

    @Override
    public void sendMessage(BaseMessageModel msgModel, final MessageEntity msg, final SimpleImManager.BaseSendMessageCallback callback) {
        String extraStr = "msgModel=" + (msgModel == null ? "" : msgModel.toString());
        LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "sendMessage", extraStr);

        // A model that is not a BaseConsultMsgModel returns without sending and without any
        // callback.
        if (!(msgModel instanceof BaseConsultMsgModel)) {
            return;
        }

        IMSkynetMessageManager.instance().sendConsultMsg((BaseConsultMsgModel)msgModel, new IMSkynetMessageManager.SendSkynetMessageCallback() {
            @Override
            public void onSendFailed(BaseConsultMsgModel model, int errCode, String errMsg) {
                LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "sendMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
                handleSendFailed(msg, model, errCode, errMsg, callback);
            }

            @Override
            public void onSendSuccess(BaseConsultMsgModel model) {
                LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "sendMessage", "onSendSuccess");
                // The base class's success handling runs before the caller is told.
                handleSendMessageSuccess(msg, model);
                notifySendSuccess(msg, callback);
            }
        });
    }

    public void setAppContext(Context context) {
        LogUtils.logInfo(SkynetConsultMessageSendHandler.class, "setAppContext", "");
        // Overwrites the context copied from the manager in the constructor.
        mAppContext = context;
    }
}
