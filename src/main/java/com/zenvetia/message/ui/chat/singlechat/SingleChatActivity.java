/*
 * Runs a one-to-one chat in which the session id doubles as the peer's IM id. On start it loads
 * history through the presenter and asks for the peer's user info, which then replaces the session
 * name in the title. Resuming the screen zeroes the unread count in both the database and the
 * session object. Each outgoing message is built by newMessage, added to the chat adapter at once,
 * then sent through SimpleImManager. One shared callback refreshes the row whether the send
 * succeeds or fails.
 */
package com.zenvetia.message.ui.chat.singlechat;

import android.text.TextUtils;
import android.view.View;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.zenvetia.message.ui.chat.base.BaseChatActivity;

import java.util.List;

/**
 * The one-to-one chat with a peer (the session's id is the peer's IM id): its history, the text,
 * emoticon pictures and photos the user sends, and the chat's detail page from the bar's right
 * image.
 */
@Route(path = UserNavigator.SINGLE_CHAT)
public class SingleChatActivity extends BaseChatActivity {
    /**
     * Null until the user-info request succeeds; until then, names fall back to the session name
     * and the id to 0.
     */
    private UserInfoEntity peer;

    /**
     * One callback serves every send; success and failure both just redraw the message's row, and
     * progress is ignored.
     */
    private final SimpleImManager.SendMessageCallback sendCallback = new SimpleImManager.SendMessageCallback() {
        @Override
        public void onSendSuccess(MessageEntity msg) {
            updateMessage(msg);
        }

        @Override
        public void onSendFailed(MessageEntity msg, int reqCode, String errMsg) {
            updateMessage(msg);
        }

        @Override
        public void onProgressChanged(float progress) {
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        // A provisional title; showUserInfo overwrites it with the peer's nickname once it loads.
        setTitleText(session.getSessionName());
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(DrawableIds.ic_group_detail_new);
    }

    /** The chat is read: its session's unread count goes to 0. */
    @Override
    protected void onResume() {
        super.onResume();
        // The database row and the in-memory session are both zeroed so they agree.
        IMDBHelper.updateSessionUnreadCount(this, peerId, 0);
        session.setUnreadCount(0);
    }

    @Override
    protected void initChat() {
        super.initChat();
        loadHistory();
        // showUserInfo touches views, so it is posted to the UI thread; on failure the title keeps
        // the session name.
        SimpleImManager.getInstance().requestUserInfoByImId(peerId, new SimpleImManager.RequestUserInfoCallback() {
            @Override
            public void onGetUserSuccess(final UserInfoEntity userInfoEntity) {
                runOnUiThread(() -> showUserInfo(userInfoEntity));
            }

            @Override
            public void onGetUserFailed(int reqCode, String errMsg) {
            }
        });
    }

    /** The peer: the title names it, the detail page reports it. */
    @Override
    public void showUserInfo(UserInfoEntity entity) {
        peer = entity;
        setTitleText(entity.getNickName());
    }

    @Override
    public void loadHistory() {
        presenter.loadMoreHistory();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ViewIds.headerRightImage) {
            // Without loaded peer info, the detail page gets user id 0 and the session name.
            SingleDetailActivity.start(this, peerId, peer == null ? 0 : peer.getUserId(),
                    peer == null ? session.getSessionName() : peer.getNickName());
        }
    }

    @Override
    public void sendMessage(String text) {
        // Whitespace-only input is rejected with a toast; text itself must be non-null for trim().
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.show(this, "您需要输入文字或添加图片");
            return;
        }
        // The input box is cleared only once the text passed the check; the untrimmed text is what
        // is sent.
        mSunEkBar.getEtChat().setText("");
        SimpleImManager.getInstance().sendTextMessage(newMessage(1, text), sendCallback);
    }

    @Override
    protected void sendEmojiImage(String url) {
        // An emoticon is sent as content type 2, with its URL as the content and no local file.
        SimpleImManager.getInstance().sendImageMessage(newMessage(2, url), sendCallback);
    }

    @Override
    public void onPhotosSelected(List<PhotoInfo> photos, boolean isOriginal) {
        // One message is sent per photo, each with empty content and the photo's local path. The
        // upload type is 1 when the original was chosen, otherwise 0.
        for (PhotoInfo photo : photos) {
            MessageEntity message = newMessage(2, "");
            message.setFilePath(photo.getPhotoPath());
            message.setImageUploadType(isOriginal ? 1 : 0);
            SimpleImManager.getInstance().sendImageMessage(message, sendCallback);
        }
    }

    /** A message of the user to the peer, shown as being sent. */
    private MessageEntity newMessage(int contentType, String content) {
        // The message is stamped as single-chat with the given type and content, with send status
        // 2, and is named by both sides.
        MessageEntity message = MessageEntityFactory.create(this, peerId);
        message.setMessageType(ChatType.SINGLE.ordinal());
        message.setContentType(contentType);
        message.setContent(content);
        message.setSendStatus(2);
        message.setFromName(UserUtils.getNickName(this));
        message.setToName(peer == null ? session.getSessionName() : peer.getNickName());
        // It is added to the adapter before it is returned, so the row appears before the send
        // starts.
        chatAdapter.addMessage(message);
        return message;
    }

    @Override
    public void toggleFuncLayout(boolean show) {
    }

    @Override
    public void onInputChanged(String text) {
    }
}
