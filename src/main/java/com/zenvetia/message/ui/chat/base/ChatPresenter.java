/*
 * Pages through a chat session's history with the IM manager and opens the photo album for picking
 * pictures. loadMoreHistory anchors a request at the oldest message the view shows, or at the
 * session's last message when it shows none. loadMessages asks for the current page and posts the
 * reply to the main thread. On success the page goes to onMessagesLoaded, which subclasses may
 * override, and the counter advances. On failure only the loading state stops, so the next request
 * repeats the page.
 */
package com.zenvetia.message.ui.chat.base;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.ui.PhotoImageLoader;
import com.zenvetia.core.utils.ConfigProvider;
import com.zenvetia.message.im.common.MainThreadPostUtils;
import com.zenvetia.message.im.manager.SimpleImManager;

import java.util.List;

/**
 * The chat screen's presenter: the session, the paging of its history and the photo album. A page
 * of history goes to {@link #onMessagesLoaded(List)}; the chat kinds' presenters show it their way.
 */
public class ChatPresenter<V extends ChatView> {
    protected final Context context;
    protected SessionEntity session;
    private V view;
    private boolean scrollLoad;
    /**
     * Page number sent with the next request; only onMessagesLoaded advances it, and only while a
     * view is attached.
     */
    private int page;
    private int pageSize = 20;
    /**
     * True until the first page arrives.
     */
    private boolean firstLoad = true;

    public ChatPresenter(Context context, SessionEntity session) {
        this.context = context;
        this.session = session;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    /**
     * True while the history load was started by scrolling to the top, false for pull-to-refresh.
     */
    public void setScrollLoad(boolean scrollLoad) {
        this.scrollLoad = scrollLoad;
    }

    public boolean isScrollLoad() {
        return scrollLoad;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * Loads the session again from the message msgId sent at time (0 and "" for its newest).
     */
    public void updateSession(int msgId, String time) {
        loadMessages(msgId, time);
    }

    /**
     * One page of the session's history up to the message msgId sent at time.
     */
    public void loadMessages(int msgId, String time) {
        // The page is read once here, so the request asks for the page current at call time even
        // if the counter changes before the reply.
        final int requestedPage = page;
        // The session type is used as an index into ChatType's constants, so it must be a valid
        // ordinal or this throws.
        ChatType chatType = ChatType.values()[session.getSessionType()];
        SimpleImManager.getInstance().getHistoryMsg(chatType, (int) session.getSessionId(), 0, msgId, time, requestedPage,
                pageSize, new SimpleImManager.RequestMessageCallback() {
                    @Override
                    public void onGetMessageSuccess(final List<MessageEntity> msgList) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before onMessagesLoaded, so isFirstLoad is already false
                                // inside it.
                                firstLoad = false;
                                onMessagesLoaded(msgList);
                            }
                        });
                    }

                    @Override
                    public void onGetMessageFailed(int reqCode, String errMsg) {
                        MainThreadPostUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    // The page counter is left unchanged, so a retry asks for the
                                    // same page.
                                    view.stopLoading();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The page before the oldest message shown.
     */
    public void loadMoreHistory() {
        if (getView() == null) {
            return;
        }
        // Only a load started by scrolling sets the loading state; stopLoading ends it when the
        // reply arrives.
        if (isScrollLoad()) {
            getView().setLoadingState(true);
        }
        List<MessageEntity> shown = getView().getMessages();
        // With nothing shown, the page is anchored at the session's own last message id and time.
        if (shown == null || shown.isEmpty()) {
            loadMessages((int) session.getMessageId(), session.getLastMessageTime());
        } else {
            // Index 0 is taken as the oldest message, so the view's list must be kept oldest
            // first.
            MessageEntity oldest = shown.get(0);
            loadMessages((int) oldest.getMessageId(), oldest.getMessageTime());
        }
    }

    /**
     * A loaded page, oldest first: added to the list shown.
     */
    protected void onMessagesLoaded(List<MessageEntity> messages) {
        if (view == null) {
            return;
        }
        view.stopLoading();
        if (messages != null) {
            for (MessageEntity message : messages) {
                view.insertMessage(message);
            }
        }
        // Advances after every successful page, even an empty or null one; with no view attached
        // it does not advance.
        page++;
    }

    /**
     * The album: the photos picked are handed to the view.
     */
    public void openAlbum() {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        // At most nine photos per pick.
        builder.setMutiSelectMaxSize(9);
        FunctionConfig functionConfig = builder.build();
        // GalleryFinal is initialised with this config on every call, before the album opens.
        GalleryFinal.init(new CoreConfig.Builder(context, new PhotoImageLoader(context), ConfigProvider.getConfig())
                .setFunctionConfig(functionConfig).build());
        // 1001 is the request code passed back in the callbacks.
        GalleryFinal.openGalleryMuti(1001, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList, boolean isOriginalPhoto) {
                // An empty or null pick is not passed on.
                if (view != null && resultList != null && !resultList.isEmpty()) {
                    view.onPhotosSelected(resultList, isOriginalPhoto);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                if (view != null) {
                    view.showToast(errorMsg);
                }
            }
        });
    }
}
