/*
 * Turns local MessageEntity records into TextMessageModel objects for the IM SDK and handles send
 * outcomes for BaseMessageSender, whose hooks it overrides. Normal sends and revokes both go
 * through buildIMMessageModel and differ only in the IM message type that IMMessageHelper derives.
 * Each failure handler sets send status 1, persists through the manager's saveAndUpdateSession,
 * and then reports to the callback only when it is a SendMessageCallback; other callback types
 * hear nothing. The inherited mAppContext is taken from the manager at construction and can be
 * replaced later with setAppContext.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.NotifyUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.imservice.model.TextMessageModel;

/**
 * 消息发送类
 */

public class MessageSender extends BaseMessageSender {

    /**
     * Supplies the context, persists messages with their sessions, and runs the new-message
     * notification check.
     */
    private SimpleImManager mManager;

    public MessageSender(SimpleImManager manager) {
        LogUtils.logInfo(MessageSender.class, "MessageSender", "constructor");
        mManager = manager;
        // mAppContext belongs to the base class; setting it here lets failure handling load
        // strings before any setAppContext call.
        mAppContext = mManager.getAppContext();
    }

    /**
     * Copies addressing, display, content and identity fields from the entity. A null sender name,
     * receiver name, portrait or real name becomes an empty string, while other fields pass
     * through unchanged. Status is always 1, and community identity comes from the base class's
     * getSenderIdentity.
     */
    private TextMessageModel buildIMMessageModel(MessageEntity imMessage, int imMsgType) {
        LogUtils.logInfo(MessageSender.class, "buildIMMessageModel", "");
        TextMessageModel model = new TextMessageModel();
        model.setFromId(imMessage.getFromImId());
        model.setFromAppUserId(imMessage.getFromAppUserId());
        model.setFromName(imMessage.getFromName() == null ? "" : imMessage.getFromName());
        model.setToId(imMessage.getToImId());
        model.setToName(imMessage.getToName() == null ? "" : imMessage.getToName());
        // Creation time is the current time in whole seconds, not the entity's own time; for
        // example, 5,999 ms divides to 5.
        model.setCreated((int)(System.currentTimeMillis() / 1000));
        model.setDisplayType(imMessage.getContentType());
        model.setMsgType(imMsgType);
        model.setStatus(1);
        model.setContent(imMessage.getContent());
        model.setCommunityIdentity(getSenderIdentity());
        model.setSingleChatType(imMessage.getSingleChatType());
        model.setPortrait(imMessage.getPortrait() ==  null ? "" : imMessage.getPortrait());
        model.setRealName(imMessage.getRealName() ==  null ? "" : imMessage.getRealName());
        model.setGroupIdentity(imMessage.getGroupIdentity());
        return model;
    }

    @Override
    protected BaseMessageModel getSendMessage(MessageEntity imMessageEntity) {
        // The IM type is derived from the entity's content type together with its chat type, which
        // is stored as messageType.
        return buildIMMessageModel(imMessageEntity, IMMessageHelper.getIMMsgType(imMessageEntity.getContentType(), imMessageEntity.getMessageType()));
    }

    @Override
    protected BaseMessageModel getRevokeSendMessage(MessageEntity revokeMessage) {
        // A revoke reuses the entity being revoked, so it goes to the same peer with the same
        // content and display type. Only the IM type changes: it is derived from content type 13
        // instead of the entity's own content type.
        return buildIMMessageModel(revokeMessage, IMMessageHelper.getIMMsgType(13, revokeMessage.getMessageType()));
    }

    @Override
    protected void handleSendFailed(MessageEntity messageEntity, BaseMessageModel messageModel, int errCode, String errMsg,
                                    SimpleImManager.BaseSendMessageCallback callback) {
        LogUtils.logInfo(MessageSender.class, "sendMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
        // The status is stored before any notice goes out, and it is saved again with the session.
        messageEntity.setSendStatus(1);
        saveMessage(messageEntity, true);
        // 被对方屏蔽时，保存一条单聊提示通知
        if(errCode == 22){
            // The notice is keyed by the receiver id of the outgoing model and handed to the
            // manager's new-message check, just as an incoming message would be.
            MessageEntity shieldMessage = NotifyUtils.saveNotify(mAppContext, ChatType.SINGLE, messageModel.getToId(), mAppContext.getString(MessageStrings.tip_single_shield));
            mManager.checkAndNotifyNewMessageReceived(shieldMessage);
        }

        // Routing through notifySendFailed means an override of that hook also applies here.
        notifySendFailed(messageEntity, errCode, errMsg, callback);
    }

    @Override
    protected void handleUploadImageFailed(MessageEntity messageEntity, SimpleImManager.BaseSendMessageCallback callback) {
        LogUtils.logError(MessageSender.class, "handleUploadImageFailed", "");
        messageEntity.setSendStatus(1);
        saveMessage(messageEntity, true);
        // Upload failures report a fixed local code and message instead of a server code: -6 here,
        // and -8 for audio.
        if(callback instanceof SimpleImManager.SendMessageCallback){
            ((SimpleImManager.SendMessageCallback) callback).onSendFailed(messageEntity, -6, "upload image to server failed!");
        }
    }

    @Override
    protected void handleUploadAudioFailed(MessageEntity messageEntity, SimpleImManager.BaseSendMessageCallback callback) {
        LogUtils.logError(MessageSender.class, "handleUploadAudioFailed", "");
        messageEntity.setSendStatus(1);
        saveMessage(messageEntity, true);
        if(callback instanceof SimpleImManager.SendMessageCallback){
            ((SimpleImManager.SendMessageCallback) callback).onSendFailed(messageEntity, -8, "upload file to server failed!");
        }
    }

    @Override
    protected void handleUploadProgressChanged(float progress, SimpleImManager.BaseSendMessageCallback callback) {
        // Progress is passed through unchanged and is dropped for any other callback type.
        if(callback instanceof SimpleImManager.SendMessageCallback){
            ((SimpleImManager.SendMessageCallback) callback).onProgressChanged(progress);
        }
    }

    @Override
    protected void notifySendFailed(MessageEntity messageEntity, int errCode, String errMsg,
                                    SimpleImManager.BaseSendMessageCallback callback){
        LogUtils.logError(MessageSender.class, "handleSendFailed", "");
        if(callback instanceof SimpleImManager.SendMessageCallback){
            ((SimpleImManager.SendMessageCallback) callback).onSendFailed(messageEntity, errCode, errMsg);
        }
    }

    @Override
    protected void notifySendSuccess(MessageEntity messageEntity, SimpleImManager.BaseSendMessageCallback callback) {
        if(callback instanceof SimpleImManager.SendMessageCallback){
            ((SimpleImManager.SendMessageCallback) callback).onSendSuccess(messageEntity);
        }
    }

    @Override
    protected void saveMessage(MessageEntity entity, boolean hasSendStatus) {
        // The second argument is always true; hasSendStatus is forwarded as the third.
        mManager.saveAndUpdateSession(entity, true, hasSendStatus);
    }

    @Override
    protected int getImageUploadType(MessageEntity messageEntity) {
        // A null entity yields upload type 0.
        return messageEntity == null ? 0 : messageEntity.getImageUploadType();
    }

    /**
     * Later failure notices and string lookups use the new context.
     */
    public void setAppContext(Context appContext) {
        LogUtils.logInfo(MessageSender.class, "setAppContext", "");
        mAppContext = appContext;
    }

}
