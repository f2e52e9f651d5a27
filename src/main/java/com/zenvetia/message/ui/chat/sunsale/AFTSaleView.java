package com.zenvetia.message.ui.chat.sunsale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.greendao.imentity.MessageEntity;

import java.util.List;

/**
 * The after-sale chat screen, as its presenter tells it what it loaded.
 */
public interface AFTSaleView extends com.zenvetia.message.ui.chat.base.ChatView {
    /** A page of history, oldest first; shown when shouldUpdateAdapter. */
    void onMessagesLoaded(List<MessageEntity> entities, boolean shouldUpdateAdapter);

    void sendPhotos(List<PhotoInfo> list, boolean isSelectedOriginal);

    /** A message the user wrote (a picture or voice one when isMediaMessage), to send. */
    void onMessageSent(MessageEntity entity, boolean isMediaMessage);
}
