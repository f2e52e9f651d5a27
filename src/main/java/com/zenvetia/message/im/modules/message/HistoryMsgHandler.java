package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.List;

/**
 * Pages of a session's history: from the local store, or from the server when the store has
 * none or the session still has gaps to pull.
 */
public class HistoryMsgHandler {
    private final OfflineInfoHandler mOfflineInfoHandler;
    private final MsgFetcher mMsgFetcher;
    private Context mAppContext;

    public HistoryMsgHandler(OfflineInfoHandler offlineInfoHandler, MsgFetcher msgFetcher) {
        mOfflineInfoHandler = offlineInfoHandler;
        mMsgFetcher = msgFetcher;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    /**
     * Messages of the session older than startMsgTime (all when it is empty), newest first; endMsgTime,
     * when given, is the lower bound.
     */
    public void fetchNormalHistoryMsg(ChatType type, int peerId, int startMsgId, String startMsgTime, int endMsgId, String endMsgTime,
                                      int page, int count, SimpleImManager.RequestMessageCallback callback) {
        LogUtils.logInfo(HistoryMsgHandler.class, "fetchNormalHistoryMsg", "peerId=" + peerId + ", page=" + page);
        String from = startMsgTime == null || startMsgTime.isEmpty() ? "9999" : startMsgTime;
        List<MessageEntity> local = endMsgTime == null
                ? IMDBHelper.getHistoryMsgFromDB(mAppContext, type, peerId, from, page, count)
                : IMDBHelper.getSectionHistoryMsgFromDB(mAppContext, type, peerId, from, endMsgTime);
        // a full page of stored rows answers when none of them is shown already (a later page holds only
        // rows before its start message); fewer, or rows of the start's second, may miss what the server holds
        if (local != null && local.size() >= count && (page == 0 || before(local, startMsgId))
                && CollectionUtils.isEmpty(mOfflineInfoHandler.getOfflineInfos(type, peerId))) {
            if (callback != null) callback.onGetMessageSuccess(local);
            return;
        }
        mMsgFetcher.requestMsgFromServer(type, peerId, Math.max(startMsgId, 0), page, count, callback);
    }

    private static boolean before(List<MessageEntity> rows, int msgId) {
        for (MessageEntity row : rows) {
            if (row.getMessageId() >= msgId) return false;
        }
        return true;
    }

    /**
     * Messages of one member (specialId) in the group, from the local store.
     */
    public void fetchSpecialHistoryMsg(ChatType type, int peerId, int specialId, int startMsgId, String startMsgTime,
                                       int page, int count, SimpleImManager.RequestMessageCallback callback) {
        String from = startMsgTime == null || startMsgTime.isEmpty() ? "9999" : startMsgTime;
        List<MessageEntity> local = IMDBHelper.getSpecialMsgFromDB(mAppContext, peerId, specialId, from, page, count);
        if (callback != null) callback.onGetMessageSuccess(local);
    }

    /**
     * The old single chat's history: stored rows first, else the old history service (fetchMode "2"
     * pages backwards from startMsgId).
     */
    public void fetchOldSingleHistoryMsg(ChatType type, int peerId, String startMsgId, int startMsgPriority, String endMsgId,
                                         int endMsgPriority, String fetchMode, int page, int pageSize,
                                         SimpleImManager.RequestOldSingeMessageCallback callback) {
        List<ChatMessageToUserEntity> local = IMDBHelper.getOldSingleHistoryMsgFromDB(mAppContext, type, peerId, "9999", page, pageSize);
        if (!CollectionUtils.isEmpty(local)) {
            if (callback != null) callback.onGetMessageSuccess(local);
            return;
        }
        int msgId = 0;
        try {
            msgId = Integer.parseInt("2".equals(fetchMode) ? startMsgId : endMsgId);
        } catch (NumberFormatException e) {
            // no bound
        }
        int direction = "2".equals(fetchMode) ? 2 : 1;
        mMsgFetcher.requestOldSingleChatMsgFromServer(type, SimpleImManager.getInstance().getMyUserId(), null, peerId, null,
                msgId, page, pageSize, direction, callback);
    }
}
