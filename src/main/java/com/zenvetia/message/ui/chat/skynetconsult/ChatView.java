package com.zenvetia.message.ui.chat.skynetconsult;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.greendao.imentity.MessageEntity;

import java.util.List;

/**
 * The consult chat screen, as its presenter tells it what it loaded.
 */
public interface ChatView extends com.zenvetia.message.ui.chat.base.ChatView {
    /** A page of history, oldest first (success false: it could not be loaded). */
    void onHistoryLoaded(List<MessageEntity> messages, boolean success);

    void sendPhotos(List<PhotoInfo> photos, boolean original);

    void resendMessage(MessageEntity messageEntity, boolean isFromError);
}
