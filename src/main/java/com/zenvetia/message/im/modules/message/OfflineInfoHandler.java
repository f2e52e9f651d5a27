package com.zenvetia.message.im.modules.message;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.OffLineEntity;
import com.zenvetia.message.im.common.IMDBHelper;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.util.List;

/**
 * The gaps of messages a session still has to pull from the server: each OffLineEntity runs from
 * pullId (the newest message held) up to curId (the newest message the server has).
 */
public class OfflineInfoHandler {
    private Context mAppContext;

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public List<OffLineEntity> getOfflineInfos(ChatType chatType, long sessionId) {
        return IMDBHelper.getSessionOfflineInfos(mAppContext, chatType, sessionId);
    }

    /**
     * Records a gap; nothing when the server has no newer message than the one held.
     */
    public void addOfflineInfo(ChatType chatType, long sessionId, long curId, long pullId) {
        if (curId <= pullId) return;
        IMDBHelper.saveOfflineInfo(mAppContext, new OffLineEntity(null, sessionId, chatType.ordinal(), curId, pullId));
    }

    /**
     * A message received online moves the newest gap's upper end up to it.
     */
    public void updateOfflineInfo(ChatType chatType, long sessionId, long msgId) {
        List<OffLineEntity> infos = getOfflineInfos(chatType, sessionId);
        if (CollectionUtils.isEmpty(infos)) return;
        OffLineEntity newest = infos.get(0);
        if (msgId > newest.getCurId()) {
            newest.setCurId(msgId);
            IMDBHelper.saveOfflineInfo(mAppContext, newest);
        }
    }

    /**
     * Messages up to pulledId are now held: the gap closes, or shrinks to what is left.
     */
    public void onPulled(OffLineEntity info, long pulledId) {
        if (pulledId >= info.getCurId()) {
            IMDBHelper.removeOfflineInfo(mAppContext, info);
        } else if (pulledId > info.getPullId()) {
            info.setPullId(pulledId);
            IMDBHelper.saveOfflineInfo(mAppContext, info);
        }
    }

    /**
     * The messages above curId are now held: the gap's top comes down to curId.
     */
    public void onPulledDownTo(OffLineEntity info, long curId) {
        if (curId <= info.getPullId()) {
            IMDBHelper.removeOfflineInfo(mAppContext, info);
        } else {
            info.setCurId(curId);
            IMDBHelper.saveOfflineInfo(mAppContext, info);
        }
    }
}
