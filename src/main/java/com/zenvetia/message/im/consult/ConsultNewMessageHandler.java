/*
 * Handles consult messages pushed by the IM service. A message is saved with the session type
 * derived from its service. Only when saving returns an entity are the consult session, the
 * offline info and the consult manager updated, in that order.
 */
package com.zenvetia.message.im.consult;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.modules.message.BaseNewMessageHandler;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.message.OfflineInfoHandler;
import com.melsanor.internal.imsdk.imservice.listeners.ReceiveMessageListener;
import com.melsanor.internal.imsdk.imservice.model.BaseConsultMsgModel;

/**
 * Stores a teacher or refund consult message pushed by the server and tells the consult manager.
 */
public class ConsultNewMessageHandler extends BaseNewMessageHandler implements ReceiveMessageListener {
    private final ConsultManager mConsultManager;

    public ConsultNewMessageHandler(Context appContext, ConsultManager manager, OfflineInfoHandler offlineInfoHandler) {
        super(appContext, offlineInfoHandler);
        mConsultManager = manager;
    }

    @Override
    public void onReceiveConsultMsg(BaseConsultMsgModel msgModel) {
        LogUtils.logInfo(ConsultNewMessageHandler.class, "onReceiveConsultMsg", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        if (msgModel == null) {
            return;
        }
        // A null result from saveNewMessage skips the session, offline and manager updates.
        MessageEntity messageEntity = saveNewMessage(msgModel, IMMessageHelper.getSessionTypeByService(msgModel.getService()));
        if (messageEntity != null) {
            ConsultDBHelper.updateConsultSessionByMessage(mAppContext, messageEntity);
            updateOfflineInfo(messageEntity);
            mConsultManager.checkAndNotifyNewConsultMessage(messageEntity);
        }
    }
}
