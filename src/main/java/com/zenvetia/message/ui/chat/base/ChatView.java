package com.zenvetia.message.ui.chat.base;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chat screen shows for its presenter and its message rows: the message list, the tips
 * bar, pictures, users and the pull-to-refresh state.
 */
public interface ChatView {
    ArrayList<MessageEntity> getMessages();

    void insertMessage(MessageEntity message);

    void updateMessage(MessageEntity message);

    void removeMessage(MessageEntity message);

    void replaceMessage(MessageEntity oldMessage, MessageEntity newMessage, boolean isMsgReadState);

    void openGallery(ArrayList<String> photos, int position);

    void onAvatarClick(int userId);

    void showUserInfo(UserInfoEntity entity);

    void onPhotosSelected(List<PhotoInfo> photos, boolean isOriginal);

    void showToast(String message);

    void onMessageSent(MessageEntity entity);

    void setLoadingState(boolean isLoading);

    /** A load ended: the loading spinner and the pull-to-refresh stop. */
    void stopLoading();

    void showTips(String tip);

    void loadHistory();
}
