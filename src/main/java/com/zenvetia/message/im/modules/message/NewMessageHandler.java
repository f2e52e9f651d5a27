/*
 * Receives incoming messages as the IM SDK's message listener, stores each one, updates its
 * session and offline info, and then asks the manager to notify unless a shielded group suppresses
 * it. Display types 32 and 33 act on an earlier message instead of carrying new content, so they
 * are routed to handleReceiveOperateMsg rather than the base class's save. Database lookups use
 * the base class's mAppContext.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.imservice.manager.IMMessageManager;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;

/**
 * 新消息处理类
 */

public class NewMessageHandler extends BaseNewMessageHandler implements IMMessageManager.OnMessageReceiveListener {

    /**
     * 全局大管家
     */
    private SimpleImManager mManager;

    public NewMessageHandler(Context appContext, SimpleImManager manager, OfflineInfoHandler offlineInfoHandler) {
        super(appContext, offlineInfoHandler);
        LogUtils.logInfo(NewMessageHandler.class, "NewMessageHandler", "constructor");
        mManager = manager;
    }

    /**
     * Returns false for null. Non-group messages always notify. A group message is suppressed only
     * when the group record exists, its shield state is 1, and the sender is not the owner; a
     * missing group record still notifies.
     */
    private boolean checkNotifyNew(MessageEntity messageEntity) {
        LogUtils.logInfo(NewMessageHandler.class, "checkNotifyNew", "");
        if(messageEntity == null) {
            return false;
        }
        boolean result = true;
        // The message type holds a ChatType ordinal, as set when messages are parsed.
        int chatType = messageEntity.getMessageType();
        // 如果是群聊，则检查群是否被屏蔽
        if(chatType == ChatType.GROUP.ordinal()) {
            GroupEntity groupEntity = IMDBHelper.getSingleGroupFromDB(mAppContext, messageEntity.getToImId());
            boolean isGroupBlocked = groupEntity != null && groupEntity.getShieldState() == 1; // 群是否是被屏蔽状态
            boolean isMySelf = groupEntity != null && messageEntity.getFromImId() == groupEntity.getOwnerImId(); // 发送者是否为群主
            if(isGroupBlocked && !isMySelf) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected MessageEntity saveNewMessage(BaseMessageModel messageModel, int chatType) {
        LogUtils.logInfo(NewMessageHandler.class, "saveNewMessage", "");
        MessageEntity messageEntity;
        // A null model skips the operate check and goes to the base class.
        if(messageModel != null && (messageModel.getDisplayType() == 32
                || messageModel.getDisplayType() == 33)) {
            messageEntity = handleReceiveOperateMsg(mAppContext, messageModel);
        } else {
            messageEntity = super.saveNewMessage(messageModel, chatType);
        }
        return messageEntity;
    }

    @Override
    public void onReceiveMsg(BaseMessageModel msgModel) {
        LogUtils.logInfo(NewMessageHandler.class, "onReceiveMsg", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        if(msgModel == null) {
            return;
        }
        // 新消息处理
        int chatType = IMMessageHelper.getLocalSessionType(msgModel.getMsgType());
        MessageEntity messageEntity = saveNewMessage(msgModel, chatType);
        if(messageEntity != null) {
            // The session is updated for every non-null result, including a revoked message
            // returned by the operate path.
            IMDBHelper.updateSessionFromMsg(mAppContext, messageEntity);
            // Content types 13 and 14 skip the offline-info update but still update the session
            // and may notify.
            if(messageEntity.getContentType() != 13
                    && messageEntity.getContentType() != 14) {
                updateOfflineInfo(messageEntity);
            }
            if(checkNotifyNew(messageEntity)) {
               mManager.checkAndNotifyNewMessageReceived(messageEntity);
            }
        }
    }

    public MessageEntity handleReceiveOperateMsg(Context context, BaseMessageModel receiveOperateMessage) {
        LogUtils.logInfo(NewMessageHandler.class, "handleReceiveOperateMsg", "");
        // The operate message's content is the id string of the target message, which is looked up
        // first. Type 33 returns null, so onReceiveMsg stops after it. Type 32 returns the message
        // after handleRevokeMsg, so its session update and notification proceed. Any other display
        // type returns the looked-up message unchanged.
        MessageEntity oldMsg = IMMessageHelper.getMsgByMsgIdStr(context, receiveOperateMessage.getContent());
        if(receiveOperateMessage.getDisplayType() == 32) {
            // 被撤回
            IMMessageHelper.handleRevokeMsg(context, oldMsg);
        } else if(receiveOperateMessage.getDisplayType() == 33) {
            // 被拉黑
            IMMessageHelper.handleShieldMsg(context, oldMsg);
            return null;
        }
        return oldMsg;
    }

}
