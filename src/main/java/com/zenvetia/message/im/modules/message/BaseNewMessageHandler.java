/*
 * Base for handlers of incoming messages. It stores raw message models through IMDBHelper under a
 * local type given by the caller. It reports each stored message's chat type, peer and id to an
 * optional offline-info handler. The two-argument constructor sets the context and that handler.
 * The no-argument constructor leaves both null, so saving passes a null context and offline
 * updates are skipped.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.melsanor.internal.imsdk.imservice.model.BaseMessageModel;

public class BaseNewMessageHandler extends BaseHandler{

    /*离线包信息处理器*/
    protected OfflineInfoHandler mOfflineInfoHandler;

    protected Context mAppContext;

    public BaseNewMessageHandler() {

    }

    public BaseNewMessageHandler(Context context, OfflineInfoHandler offlineInfoHandler) {
        LogUtils.logInfo(getClass(), "BaseNewMessageHandler", "Constructor");
        mOfflineInfoHandler = offlineInfoHandler;
        mAppContext = context;
    }

    /**
     * 消息存储到数据库
     *
     * @param msgModel
     * @return
     */
    protected MessageEntity saveNewMessage(BaseMessageModel msgModel, int localMsgType) {
        LogUtils.logInfo(getClass(), "saveNewMessage",
                "localMsgType=" + localMsgType + ", msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        return IMDBHelper.saveRawMsgToDB(mAppContext, msgModel, localMsgType);

    }

    /**
     * 更新离线包信息
     *
     * @param entity
     */
    protected void updateOfflineInfo(final MessageEntity entity) {
        LogUtils.logInfo(getClass(), "updateOfflineInfo", "");
        if (entity == null) {
            return;
        }
        // Without an offline handler the update is skipped. The stored message type is used as an
        // index into ChatType.values(), so a value outside that enum's range throws.
        if (mOfflineInfoHandler != null) {
            mOfflineInfoHandler.updateOfflineInfo(ChatType.values()[entity.getMessageType()],
                    IMMessageHelper.getMessagePeerId(entity), entity.getMessageId());
        }
    }

    @Override
    public BaseHandler initHandler() {
        // Returns itself, since all setup happens in the constructor.
        return this;
    }
}
