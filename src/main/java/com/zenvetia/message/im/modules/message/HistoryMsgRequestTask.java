/*
 * A self-requeuing task: each run reads the peer's pending gaps from the offline info handler,
 * fetches one page for the first gap, updates that gap, forwards the page and queues itself again
 * on the background task manager. The loop stops when no gaps remain, reporting
 * onLoadAllOfflineMsg, or when a fetch fails; both ways remove the task from the manager by peer
 * id. All setters must be called before the first run, since the handler and fetcher are used
 * without null checks.
 */
package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.OffLineEntity;
import com.zenvetia.message.im.common.BaseTask;
import com.zenvetia.message.im.manager.BackgroundTaskManager;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.List;

/**
 * Pulls a session's missed messages page by page until its gaps are closed, then tells the
 * callback and leaves the manager's task map.
 */
public class HistoryMsgRequestTask extends BaseTask {
    private final Context mAppContext;
    private final SimpleImManager mManager;
    private long mPeerId;
    private ChatType mChatType;
    private MsgFetcher mMsgFetcher;
    private OfflineInfoHandler mOfflineInfoHandler;
    private int mPageSize;
    /**
     * Volatile so a callback set from another thread is seen by runs and fetch replies.
     */
    private volatile SimpleImManager.RequestOfflineMsgCallback mCallback;

    public HistoryMsgRequestTask(Context context, SimpleImManager manager) {
        mAppContext = context;
        mManager = manager;
    }

    public HistoryMsgRequestTask setPeerId(long peerId) {
        mPeerId = peerId;
        return this;
    }

    public HistoryMsgRequestTask setChatType(ChatType chatType) {
        mChatType = chatType;
        return this;
    }

    public HistoryMsgRequestTask setMsgFetcher(MsgFetcher msgFetcher) {
        mMsgFetcher = msgFetcher;
        return this;
    }

    public HistoryMsgRequestTask setOfflineInfoHandler(OfflineInfoHandler offlineInfoHandler) {
        mOfflineInfoHandler = offlineInfoHandler;
        return this;
    }

    public HistoryMsgRequestTask setPageSize(int pageSize) {
        mPageSize = pageSize;
        return this;
    }

    public HistoryMsgRequestTask setCallback(SimpleImManager.RequestOfflineMsgCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void run() {
        List<OffLineEntity> infos = mOfflineInfoHandler.getOfflineInfos(mChatType, mPeerId);
        if (CollectionUtils.isEmpty(infos)) {
            mManager.removeLoadTask(mPeerId);
            if (mCallback != null) mCallback.onLoadAllOfflineMsg();
            return;
        }
        // Only the first gap is worked per run; the rest wait for later runs.
        final OffLineEntity info = infos.get(0);
        // The server pages history backwards: the gap's newest messages come first.
        mMsgFetcher.requestMsgFromServer(mChatType, mPeerId, info.getCurId(), 1, mPageSize, new SimpleImManager.RequestMessageCallback() {
            @Override
            public void onGetMessageSuccess(List<MessageEntity> msgList) {
                // A short page, or one that reaches back to the messages held, closes the gap;
                // else the gap shrinks to what is below the page.
                long oldest = info.getCurId();
                // Starting from the gap's current id, an empty or null page leaves oldest there.
                if (msgList != null) {
                    for (MessageEntity msg : msgList) oldest = Math.min(oldest, msg.getMessageId());
                }
                // E.g. current id 500, pulled id 300, page size 20: ids 481 to 500 make a full
                // page above 301, so onPulledDownTo gets 480; a page reaching 301 or lower, or one
                // shorter than 20, closes the gap.
                if (msgList == null || msgList.size() < mPageSize || oldest <= info.getPullId() + 1) {
                    mOfflineInfoHandler.onPulled(info, info.getCurId());
                } else {
                    mOfflineInfoHandler.onPulledDownTo(info, oldest - 1);
                }
                if (mCallback != null) mCallback.onGetMessageSuccess(msgList);
                // Requeued rather than looped, so each page is a separate background task.
                BackgroundTaskManager.getInstance().addBackgroundTask(HistoryMsgRequestTask.this);
            }

            @Override
            public void onGetMessageFailed(int reqCode, String errMsg) {
                mManager.removeLoadTask(mPeerId);
                if (mCallback != null) mCallback.onGetMessageFailed(reqCode, errMsg);
            }
        });
    }
}
