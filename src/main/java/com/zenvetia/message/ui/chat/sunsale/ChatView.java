/*
 * Presents the after-sale (refund) consult of one order to an AFTSaleView. History pages come from
 * SimpleImManager with ChatType.REFUND and the session id as the order id, and new text and photo
 * messages go to the consult's teacher through ConsultManager. Each request captures its
 * first-load flag and page index, and the success callback stores them, with the more-history
 * flag, on the main thread before handing the page to the view. The view can therefore read
 * needsReset, getPageCount and hasMoreHistory for the page it is being given. setSession should be
 * called before sending, because new messages take their teacher and consult id from it.
 */
package com.zenvetia.message.ui.chat.sunsale;

import android.content.Context;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.consult.ConsultManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.logic.chat.entity.MessageEntityFactory;
import com.zenvetia.message.ui.chat.base.ChatPresenter;

import java.util.List;

/**
 * The after-sale (refund) consult's presenter: pages of its history, and the messages the user
 * sends to the after-sale teacher. A page's index and whether it replaces the list are kept with
 * its request.
 */
public class ChatView<V extends AFTSaleView> extends ChatPresenter<V> {
    /**
     * Null until setSession is called; newMessage then addresses messages to IM id 0 and sets no
     * consult id.
     */
    private ConsultSessionEntity consultSession;
    private int lastPosition;
    private int lastOffset;
    private int pageCount;
    private boolean reset;
    /**
     * Reports more history before any page has arrived.
     */
    private boolean moreHistory = true;

    public ChatView(Context context, SessionEntity session) {
        super(context, session);
    }

    public void setView(V view) {
        attachView(view);
    }

    public void setSession(ConsultSessionEntity consultSession) {
        this.consultSession = consultSession;
    }

    /**
     * Where the list was left (its first visible row and that row's offset).
     */
    public void setLastPosition(int position, int offset) {
        this.lastPosition = position;
        this.lastOffset = offset;
    }

    public boolean hasMoreHistory() {
        return moreHistory;
    }

    /** The page index of the page delivered. */
    public int getPageCount() {
        return pageCount;
    }

    /** Whether the page delivered replaces the messages shown (it was asked for as a first load). */
    public boolean needsReset() {
        return reset;
    }

    /**
     * The session id narrowed to int, used as the order id both in history requests and in new
     * messages.
     */
    private int orderId() {
        return (int) session.getSessionId();
    }

    @Override
    public void loadMessages(int msgId, String time) {
        // Captured now because the callback runs later, and the page and first-load state may have
        // moved on by then.
        final boolean first = isFirstLoad();
        final int requestedPage = getPage();
        SimpleImManager.getInstance().getHistoryMsg(ChatType.REFUND, orderId(), 0, msgId, time, requestedPage, getPageSize(),
                new SimpleImManager.RequestMessageCallback() {
                    @Override
                    public void onGetMessageSuccess(final List<MessageEntity> msgList) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                reset = first;
                                pageCount = requestedPage;
                                // A full page means there may be more. Example: with a page size
                                // of 20, a page of 20 gives true, a page of 12 gives false, and a
                                // null list gives false.
                                moreHistory = msgList != null && msgList.size() >= getPageSize();
                                if (getView() != null) getView().onMessagesLoaded(msgList, true);
                            }
                        });
                    }

                    @Override
                    public void onGetMessageFailed(int reqCode, String errMsg) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the view gets null and false, while reset, pageCount
                                // and moreHistory keep the values of the last page delivered.
                                if (getView() != null) getView().onMessagesLoaded(null, false);
                            }
                        });
                    }
                });
    }

    /**
     * The page before the oldest message shown.
     */
    public void requestHistory() {
        List<MessageEntity> shown = getView() == null ? null : getView().getMessages();
        // With no view or nothing shown, the anchor is the session's last message; otherwise it is
        // index 0, the oldest shown, since pages are oldest first.
        if (shown == null || shown.isEmpty()) {
            loadMessages((int) session.getMessageId(), session.getLastMessageTime());
        } else {
            loadMessages((int) shown.get(0).getMessageId(), shown.get(0).getMessageTime());
        }
    }

    public boolean isOnline() {
        return SimpleImManager.getInstance().isOnline();
    }

    public void sendText(String text) {
        MessageEntity message = newMessage(1);
        message.setContent(text);
        if (getView() != null) getView().insertMessage(message);
        sendEntity(message);
    }

    public void sendPhotos(List<PhotoInfo> photos, boolean original) {
        if (photos == null) {
            return;
        }
        for (PhotoInfo photo : photos) {
            MessageEntity message = newMessage(2);
            message.setContent("");
            message.setFilePath(photo.getPhotoPath());
            message.setImageUploadType(original ? 1 : 0);
            if (getView() != null) getView().insertMessage(message);
            // Photos are passed with the media flag set, while sendText goes through the
            // one-argument form with the flag false.
            sendEntity(message, true);
        }
    }

    public void sendEntity(MessageEntity message) {
        sendEntity(message, false);
    }

    /**
     * Sends a message of the consult to its teacher (the consult is created first if needed); a
     * picture or voice one is uploaded first.
     */
    public void sendEntity(MessageEntity message, boolean isMediaMessage) {
        ConsultManager.getInstance().sendMessage(message, new SendCallback());
    }

    public void destroy() {
        detachView();
    }

    private MessageEntity newMessage(int contentType) {
        // The recipient is the teacher's IM id, or 0 when no consult session has been set.
        MessageEntity message = MessageEntityFactory.create(context, consultSession == null ? 0 : consultSession.getTeacherImId());
        message.setOrderId(orderId());
        message.setMessageType(ChatType.REFUND.ordinal());
        message.setContentType(contentType);
        // Status 2 when online, otherwise 5, decided at the moment the message is built.
        message.setSendStatus(isOnline() ? 2 : 5);
        if (consultSession != null) {
            message.setConsultId(consultSession.getConsultId());
        }
        return message;
    }

    /**
     * A message's send result: its row shows it.
     */
    private class SendCallback implements ConsultManager.SendConsultCallback {
        @Override
        public void onProgressChanged(float progress) {
        }

        /**
         * Success and failure both redraw the row on the main thread; no error text reaches the
         * view.
         */
        @Override
        public void onSendSuccess(MessageEntity msg) {
            update(msg);
        }

        @Override
        public void onSendFailed(MessageEntity msg, int errorCode, String errorTitle) {
            update(msg);
        }

        private void update(final MessageEntity msg) {
            MainThreadPostUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) getView().updateMessage(msg);
                }
            });
        }
    }
}
