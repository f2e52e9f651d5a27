/*
 * Pages through a consult's history and sends its messages, all keyed by the session id narrowed
 * to an int. fetchMessages raises loadingRemote and requests the current pageIndex. On the main
 * thread, a successful reply records its oldest message as the next anchor and the requested page
 * as nextPageIndex, then hands the page to the view. Outgoing messages get the consult type, send
 * status 2 and, when set, the consult id. They are inserted into the view before sending, and
 * every send result is posted to the main thread as a row update.
 */
package com.zenvetia.message.ui.chat.skynetconsult;

import android.content.Context;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.skynet.SkynetConsultManager;
import com.zenvetia.message.logic.chat.builder.MessageFactory;
import com.zenvetia.message.ui.chat.base.ChatPresenter;

import java.util.List;

/**
 * The consult chat's presenter: pages of the consult's history back from an anchor message, the
 * read receipts, and the messages the user sends. A page's next anchor and page index are kept
 * with it; the screen applies them when it shows the page.
 */
public class SkynetChatPresenter<V extends ChatView> extends ChatPresenter<V> {
    /**
     * Optional; new messages carry a consult id only when this has been set.
     */
    private ConsultSessionEntity consultSession;
    /**
     * anchorId and anchorTime describe the next request; the next* fields come from the latest
     * successful page.
     */
    private int anchorId;
    private int nextAnchorId;
    private String nextAnchorTime;
    private String anchorTime;
    private int pageIndex;
    private int nextPageIndex;
    private boolean loadingRemote;
    /**
     * Only stored here for the view to read; this class never acts on it.
     */
    private boolean needClear;

    public SkynetChatPresenter(Context context, SessionEntity session) {
        super(context, session);
    }

    public void setConsultSession(ConsultSessionEntity consultSession) {
        this.consultSession = consultSession;
    }

    public boolean isLoadingRemote() {
        return loadingRemote;
    }

    public int getNextAnchorId() {
        return nextAnchorId;
    }

    /**
     * The message the next page of history ends at.
     */
    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
        // The time is not a parameter: it is copied from the latest page's oldest message. For
        // example, if a page's oldest is id 500 at time T, setAnchorId(getNextAnchorId()) makes
        // the next request (500, T).
        this.anchorTime = nextAnchorTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    /**
     * Whether the next page shown replaces the messages shown.
     */
    public boolean isNeedClear() {
        return needClear;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    private int orderId() {
        // The session id, narrowed to int, serves as the order id for history, unread reset and
        // new messages.
        return (int) session.getSessionId();
    }

    /**
     * A page of the consult's history ending at the message msgId sent at time (0 and "": its
     * newest).
     */
    public void fetchMessages(int msgId, String time) {
        // It stays true until the runnable posted by either callback runs.
        loadingRemote = true;
        // Captured at request time, so nextPageIndex reports the page actually fetched even if
        // pageIndex changes meanwhile.
        final int requestedPage = pageIndex;
        SimpleImManager.getInstance().getHistoryMsg(ChatType.SKYNET_CONSULT, orderId(), 0, msgId, time, requestedPage,
                getPageSize(), new SimpleImManager.RequestMessageCallback() {
                    @Override
                    public void onGetMessageSuccess(final List<MessageEntity> msgList) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingRemote = false;
                                // A null or empty page leaves the previous next anchor untouched,
                                // yet nextPageIndex is still updated.
                                if (msgList != null && !msgList.isEmpty()) {
                                    // The earliest message is found by comparing time strings with
                                    // compareTo. Messages with a null time are skipped; if the
                                    // first has a null time, it stays the choice. For example,
                                    // times "10:05" and "10:01" pick the second.
                                    MessageEntity oldest = msgList.get(0);
                                    for (MessageEntity message : msgList) {
                                        if (message.getMessageTime() != null && oldest.getMessageTime() != null
                                                && message.getMessageTime().compareTo(oldest.getMessageTime()) < 0) {
                                            oldest = message;
                                        }
                                    }
                                    nextAnchorId = (int) oldest.getMessageId();
                                    nextAnchorTime = oldest.getMessageTime();
                                }
                                nextPageIndex = requestedPage;
                                // Without an attached view the page is dropped, but the flags and
                                // anchors above are already updated.
                                if (getView() != null) getView().onHistoryLoaded(msgList, true);
                            }
                        });
                    }

                    @Override
                    public void onGetMessageFailed(int reqCode, String errMsg) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loadingRemote = false;
                                // Failure changes neither the anchors nor nextPageIndex, so a
                                // retry asks for the same page.
                                if (getView() != null) getView().onHistoryLoaded(null, false);
                            }
                        });
                    }
                });
    }

    /**
     * The page before the oldest message shown.
     */
    public void loadHistory() {
        // A null anchorTime, as before any page is loaded, is sent as "".
        fetchMessages(anchorId, anchorTime == null ? "" : anchorTime);
    }

    /**
     * The user has read the consult up to this message.
     */
    public void ackMessage(MessageEntity message) {
        if (message == null) {
            return;
        }
        // The read status is saved first, then the consult's unread count is reset; a null message
        // does neither.
        message.setReadStatus(1);
        IMDBHelper.saveMsgToDB(context, message);
        ConsultDBHelper.resetConsultSessionUnreadMsgCount(context, ChatType.SKYNET_CONSULT.ordinal(), orderId());
    }

    public void sendMessage(MessageEntity message) {
        SkynetConsultManager.getInstance().sendMessage(message, new SendCallback());
    }

    /**
     * An emoticon picture: a picture message whose content is the picture's address.
     */
    public void sendEmojiImage(String url) {
        // Inserted into the view before sending, so the row shows while the send is pending.
        MessageEntity message = newMessage(2);
        message.setContent(url);
        if (getView() != null) getView().insertMessage(message);
        sendMessage(message);
    }

    public void sendPhotos(List<PhotoInfo> photos, boolean original) {
        // A null list sends nothing; each photo becomes its own message and its own send.
        if (photos == null) {
            return;
        }
        for (PhotoInfo photo : photos) {
            MessageEntity message = newMessage(2);
            message.setContent("");
            message.setFilePath(photo.getPhotoPath());
            message.setImageUploadType(original ? 1 : 0);
            if (getView() != null) getView().insertMessage(message);
            // Photos go through sendImageMessage with a local path, unlike emoticons, which go
            // through sendMessage with only a URL.
            SkynetConsultManager.getInstance().sendImageMessage(message, new SendCallback());
        }
    }

    public void resendMessage(MessageEntity message, boolean isFromError) {
        // The row returns to the sending status and is redrawn before the same entity is sent
        // again.
        message.setSendStatus(2);
        if (getView() != null) getView().updateMessage(message);
        sendMessage(message);
    }

    private MessageEntity newMessage(int contentType) {
        MessageEntity message = MessageFactory.createMessage(context, orderId());
        message.setMessageType(ChatType.SKYNET_CONSULT.ordinal());
        message.setContentType(contentType);
        message.setSendStatus(2);
        if (consultSession != null) {
            message.setConsultId(consultSession.getConsultId());
        }
        return message;
    }

    /**
     * A message's send result: its row shows it.
     */
    private class SendCallback implements SkynetConsultManager.SendConsultCallback {
        @Override
        public void onSendSuccess(final MessageEntity entity) {
            update(entity);
        }

        @Override
        public void onSendFailed(final MessageEntity entity, int errCode, String errMsg) {
            update(entity);
        }

        @Override
        public void onProgressChanged(float progress) {
        }

        /**
         * Send results may arrive off the main thread; the view update is posted there and skipped
         * when no view is attached.
         */
        private void update(final MessageEntity entity) {
            MainThreadPostUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) getView().updateMessage(entity);
                }
            });
        }
    }
}
