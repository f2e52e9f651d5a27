/*
 * Runs the shared send pipeline for chat messages, while subclasses supply the wire model, storage
 * and result notifications through the abstract hooks. Text goes straight out: sendTextMessage
 * stores the entity, builds a model with getSendMessage and passes it to sendMessage, which checks
 * the network and hands it to IMMessageManager. Audio and image messages are stored first and
 * uploaded through the upload managers; on upload success the returned link becomes the entity's
 * content and the message goes through sendTextMessage. After delivery the local row is replaced
 * by one carrying the server's message id. Revoke sends a subclass-built model and rewrites the
 * stored message as a revoke notice.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.TimeFormatException;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.TimeUtils;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.manager.FileUploadManager;
import com.zenvetia.message.im.manager.ImageUploadManager;
import com.zenvetia.message.im.manager.SimpleImManager.BaseSendMessageCallback;
import com.zenvetia.message.im.modules.image.ImageUploadTask;
import com.zenvetia.message.im.modules.upload.AudioUploadTask;
import com.zenvetia.message.im.modules.upload.model.AudioLinkModel;
import com.melsanor.internal.imsdk.imservice.manager.IMMessageManager;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;
import com.melsanor.internal.imsdk.utils.NetworkUtil;

public abstract class BaseMessageSender {
    /**
     * Used for the network check, identity lookup, string resources and every database call; it is
     * never assigned here, so subclasses set it.
     */
    protected Context mAppContext;

    /**
     * 发送消息
     *
     * @param entity
     * @param callback
     */
    public void sendAudioMessage(final MessageEntity entity, final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "sendAudioMessage",
                "audioPath=" + (entity == null ? "" : entity.getFilePath()));
        // On false, verifyMessage has already reported the failure or sent the entity as text, so
        // no upload starts.
        if (!verifyMessage(entity, callback)) {
            return;
        }

        // 1、消息入库
        saveMessage(entity, true);

        // 2、上传音频，并更新数据库
        FileUploadManager.getInstance().addUploadTask(new AudioUploadTask(entity.getFilePath(), new UploadAudioCallbackImpl(entity, this, callback)));
    }

    /**
     * 发送消息
     *
     * @param entity
     * @param callback
     */
    public void sendImageMessage(final MessageEntity entity, final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "sendImageMessage",
                "imagePath=" + (entity == null ? "" : entity.getFilePath()));
        if (!verifyMessage(entity, callback)) {
            return;
        }

        // 1、消息入库
        saveMessage(entity, true);

        // 2、上传图片，并更新数据库
        ImageUploadManager.getInstance().addUploadTask(new ImageUploadTask(getImageUploadType(entity), entity.getFilePath(), new UploadImageCallbackImpl(entity, this, callback)));
    }

    /**
     * 发送消息
     *
     * @param entity
     * @param callback
     */
    public void sendMessage(final BaseMessageModel sendMessage, final MessageEntity entity, final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "sendMessage",
                "entity=" + (entity == null ? "" : entity.toString()));
        // A null model from getSendMessage ends the send without calling either callback.
        if (sendMessage == null) {
            return;
        }

        // 判断网络状态
        if (!NetworkUtil.isNetWorkAvalible(mAppContext)) {
            LogUtils.logInfo(getClass(), "sendMessage", "network is not available!");
            MainThreadPostUtils.toast(MessageStrings.txt_network_not_available);
            // -4 is the error code used for a missing network, with an empty message.
            handleSendFailed(entity, sendMessage, -4, "", callback);
            return;
        }
        // The result arrives asynchronously, and both handlers update the same entity object that
        // was stored before this call.
        IMMessageManager.instance().sendMessage(sendMessage, new IMMessageManager.MessageDeliveryListener() {
            @Override
            public void onSendFailed(BaseMessageModel message, int errCode, String errMsg) {
                LogUtils.logInfo(BaseMessageSender.class, "sendMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
                handleSendFailed(entity, message, errCode, errMsg, callback);
            }

            @Override
            public void onSendSuccess(BaseMessageModel message) {
                LogUtils.logInfo(BaseMessageSender.class, "sendMessage", "onSendSuccess");
                // The database is updated before the caller is notified, so the callback sees the
                // entity with its server id and send status 3.
                handleSendMessageSuccess(entity, message);
                notifySendSuccess(entity, callback);
            }
        });
    }

    /**
     * 发送撤回消息
     *
     * @param callback
     */
    public void sendRevokeMessage(final MessageEntity entity,
                                  final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "sendRevokeMessage",
                "entity=" + (entity == null ? "" : entity.toString()));
        if (entity == null) {
            return;
        }
        BaseMessageModel messageModel = getRevokeSendMessage(entity);
         if(messageModel == null)return;
        // The message id is cast to int, so ids above Integer.MAX_VALUE lose their high bits.
        messageModel.setMsgId((int) entity.getMessageId());
        IMMessageManager.instance().sendMessage(messageModel, new IMMessageManager.MessageDeliveryListener() {
            @Override
            public void onSendFailed(BaseMessageModel message, int errCode, String errMsg) {
                LogUtils.logInfo(BaseMessageSender.class, "sendRevokeMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
                // A failed revoke goes straight to notifySendFailed and skips handleSendFailed, so
                // the stored message is left unchanged.
                notifySendFailed(entity, errCode, errMsg, callback);
            }

            @Override
            public void onSendSuccess(BaseMessageModel message) {
                LogUtils.logInfo(BaseMessageSender.class, "sendRevokeMessage", "onSendSuccess");
                // 处理撤回成功逻辑
                handleRevokeSuccess(entity);
                notifySendSuccess(entity, callback);
            }
        });
    }

    /**
     * 发送文本消息
     *
     * @param entity
     * @param callback
     */
    public void sendTextMessage(final MessageEntity entity, final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "sendTextMessage",
                "entity=" + (entity == null ? "" : entity.toString()));
        // The entity is saved before sendMessage checks the network, so a text message is stored
        // even when it then fails with -4.
        if (entity == null) {
            return;
        }

        // 1、保存到数据库
        saveMessage(entity, true);

        // 2、发送到服务器端
        sendMessage(getSendMessage(entity), entity, callback);
    }

    /**
     * 进行一些基础验证
     *
     * @param entity
     * @param callback
     * @return
     */
    private boolean verifyMessage(final MessageEntity entity, final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "verifyMessage", "");
        boolean canContinue = true;
        // A missing entity or an empty file path fails with code -7 before anything is stored.
        if (entity == null || TextUtils.isEmpty(entity.getFilePath())) {
            canContinue = false;
            notifySendFailed(entity, -7, "File Not Exists", callback);
        } else if (!TextUtils.isEmpty(entity.getContent())) {
            canContinue = false;
            sendTextMessage(entity, callback);
        }
        return canContinue;
    }

    /**
     * 返回消息类型，1是普通学生，2是助教，3是老师
     *
     * @return
     */
    protected int getSenderIdentity() {
        // Teacher is checked first, so a user who is both teacher and assistant gets 3.
        if (UserUtils.isTeacher(mAppContext)) {
            return 3;
        }
        if (UserUtils.isAssistant(mAppContext)) {
            return 2;
        }
        return 1;
    }

    /**
     * 处理撤回消息成功
     *
     * @param entity
     */
    protected void handleRevokeSuccess(final MessageEntity entity) {
        LogUtils.logInfo(getClass(), "handleRevokeSuccess", "");
        // 更新撤回消息数据库
        IMDBHelper.removeMsgFromDB(mAppContext, entity);
        // The original row has just been removed; the entity is saved again with the revoke notice
        // as its content and content type 13, so the original text is no longer stored.
        entity.setContent(mAppContext.getResources().getString(MessageStrings.txt_tip_revoke_message));
        entity.setContentType(13);
        IMDBHelper.saveMsgToDB(mAppContext, entity);
        // 更新好友/群聊会话
        IMDBHelper.updateSessionFromMsg(mAppContext, entity);
    }

    /**
     * 处理发送成功的操作
     *
     * @param entity
     * @param newMessage
     */
    protected void handleSendMessageSuccess(final MessageEntity entity,
                                            final BaseMessageModel newMessage) {

        LogUtils.logInfo(getClass(), "handleSendMessageSuccess", "");
        // 更新数据库操作
        IMDBHelper.removeMsgFromDB(mAppContext, entity);
        // The old row was removed first; the entity now takes status 3 and the server id and is
        // saved again below, so the stored copy carries the new id.
        entity.setSendStatus(3);
        entity.setMessageId(newMessage.getMsgId());
        try {
            // 消息时间戳为秒，数据库消息表时间戳使用毫秒
            String time = TimeUtils.formatMillis(newMessage.getCreated() * 1000L);
            if (!TextUtils.isEmpty(time)) {
                entity.setMessageTime(time);
            }
        } catch (TimeFormatException e) {
            // ignore
        }
        // 更新消息
        saveMessage(entity, true);
        // 更新多媒体消息内容
        if (entity.getContentType() == 5) {
            // For content type 5 the extra data is parsed again from the content, and a local
            // thumbnail URL or a positive duration overwrites the parsed value.
            MessageExtraEntity extraEntity = ParseUtils.parseMultimediaMsgExtra(entity.getContent(), (int) entity.getMessageId());
            if (extraEntity != null) {
                MessageExtraEntity localExtra = entity.getMessageExtra();
                if (localExtra != null) {
                    if (!TextUtils.isEmpty(localExtra.getThumbnailUrl())) {
                        extraEntity.setThumbnailUrl(localExtra.getThumbnailUrl());
                    }
                    if (localExtra.getDuration() > 0) {
                        extraEntity.setDuration(localExtra.getDuration());
                    }
                }
                IMDBHelper.saveMessageExtra(mAppContext, extraEntity);
            }
        }
    }

    /**
     * 处理音频上传成功发消息
     *
     * @param entity
     * @param model
     * @param callback
     */
    protected void handleUploadAudioSuccess(final MessageEntity entity,
                                            AudioLinkModel model, BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "handleUploadAudioSuccess", "");
        // A null link model returns without sending or notifying, so the message stays as it was
        // stored before the upload.
        if (model == null) {
            return;
        }
        // The audio link becomes the content, and sendTextMessage stores and sends it like any
        // text message.
        entity.setContent(IMMessageHelper.buildAudioContent(model));
        // 发送文本消息
        sendTextMessage(entity, callback);
    }

    /**
     * 处理图片上传成功发消息
     *
     * @param entity
     * @param imageEntity
     * @param callback
     */
    protected void handleUploadImageSuccess(final MessageEntity entity,
                                            final ImageLinkEntity imageEntity,
                                            final BaseSendMessageCallback callback) {
        LogUtils.logInfo(getClass(), "handleUploadImageSuccess", "");
        if (imageEntity == null) {
            return;
        }
        // 根据imageType确定msgType,0为普通聊天图片，1为群二维码
        entity.setContent(imageEntity.getLinkUrl());
        // Only an image with a detected barcode sent in a group chat becomes content type 12;
        // otherwise the entity keeps its existing content type.
        if (imageEntity.getImageType() == 1 && entity.getMessageType() == ChatType.GROUP.ordinal()) {
            entity.setContentType(12);
        }
        // 发送文本消息
        sendTextMessage(entity, callback);
    }

    /**
     * 返回图片上传类型
     *
     * @return 0为上传前压缩，其他值不压缩
     */
    protected abstract int getImageUploadType(final MessageEntity entity);

    /**
     * 返回具体的可撤回的MessageModel
     *
     * @param entity
     * @return
     */
    protected BaseMessageModel getRevokeSendMessage(final MessageEntity entity) {
        // Returns null, so sendRevokeMessage sends nothing unless a subclass overrides this.
        return null;
    }

    /**
     * 返回具体的用于发送的MessageModel
     *
     * @param entity
     * @return
     */
    protected abstract BaseMessageModel getSendMessage(final MessageEntity entity);

    /**
     * 发送消息失败的case
     */
    protected abstract void handleSendFailed(final MessageEntity entity,
                                             final BaseMessageModel newMessage,
                                             final int errorCode, final String errorMsg,
                                             final BaseSendMessageCallback callback);

    /**
     * 音频上传失败的case
     */
    protected abstract void handleUploadAudioFailed(final MessageEntity entity,
                                                    final BaseSendMessageCallback callback);

    /**
     * 图片上传失败的case
     */
    protected abstract void handleUploadImageFailed(final MessageEntity entity,
                                                    final BaseSendMessageCallback callback);

    /**
     * 上传进度改变的回调
     *
     * @param progress
     * @param callback
     */
    protected abstract void handleUploadProgressChanged(final float progress,
                                                        final BaseSendMessageCallback callback);

    /**
     * 存储消息
     *
     * @param entity
     */
    protected abstract void saveMessage(final MessageEntity entity, boolean sendToSession);

    /**
     * 消息发送失败的callback回调
     */
    protected abstract void notifySendFailed(final MessageEntity entity,
                                             final int errorCode, final String errorMsg,
                                             final BaseSendMessageCallback callback);

    /**
     * 消息发送成功的callback回调
     */
    protected abstract void notifySendSuccess(final MessageEntity entity,
                                              final BaseSendMessageCallback callback);
}
