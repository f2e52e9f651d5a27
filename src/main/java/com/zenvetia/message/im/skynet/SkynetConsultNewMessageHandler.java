/*
 * Receives consult messages pushed through the listener interface, stores each one as a message
 * entity of the SKYNET_CONSULT chat type, and then passes the stored entity to the session list,
 * the offline read-state tracking and the manager's new-message check. Saving comes first because
 * the three later steps all take the saved entity.
 */
package com.zenvetia.message.im.skynet;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.modules.message.BaseNewMessageHandler;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.melsanor.internal.imsdk.imservice.listeners.ReceiveMessageListener;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;

/**
 * ClassDescription: 天网IM新消息处理对象
 */

public class SkynetConsultNewMessageHandler extends BaseNewMessageHandler implements ReceiveMessageListener {
    /**
     * Manager that gets the final new-message check; it is set once, in the constructor.
     */
    private SkynetConsultManager mConsultManager;

    public SkynetConsultNewMessageHandler(Context appContext, SkynetConsultManager manager,
                                          OfflineInfoHandler offlineInfoHandler) {
        super(appContext, offlineInfoHandler);
        LogUtils.logInfo(SkynetConsultNewMessageHandler.class, "ConsultNewMessageHandler", "constructor");
        mConsultManager = manager;
    }

    @Override
    public void onReceiveConsultMsg(BaseConsultMsgModel msgModel) {
        String content = "msgModel=" + (msgModel == null ? "" : msgModel.toString());
        LogUtils.logInfo(SkynetConsultNewMessageHandler.class, "onReceiveConsultMsg", content);
        if (msgModel == null) {
            return;
        }
        // Copies the chance id into the order id before saving, so the saved message carries the
        // chance id as its order id.
        msgModel.setOrderId(msgModel.getChanceId());
        MessageEntity messageEntity = saveNewMessage(msgModel, ChatType.SKYNET_CONSULT.ordinal());
        // When saveNewMessage returns null, the session update, the read-state update and the
        // notification are all skipped.
        if (messageEntity != null) {
            //更新会话列表
            ConsultDBHelper.updateConsultSessionByMessage(mAppContext, messageEntity);
            //更新消息读取状态
            updateOfflineInfo(messageEntity);
            mConsultManager.checkAndNotifyNewConsultMessage(messageEntity);
        }
    }
}
