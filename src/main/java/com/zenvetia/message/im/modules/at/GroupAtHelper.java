/*
 * Reads and writes the mention flag on the stored group entity; each method uses the group passed
 * in, or loads it by id when it is null.
 */
package com.zenvetia.message.im.modules.at;

import android.content.Context;

import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.message.im.common.IMDBHelper;

/**
 * A group's "you were mentioned" flag: the id of the mentioning message, 0 when there is none.
 */
public class GroupAtHelper {

    public static void setGroupAtFlag(Context context, GroupEntity group, long groupId, long msgId) {
        if (group == null) group = IMDBHelper.getSingleGroupFromDB(context, groupId);
        // With no stored group the flag cannot be kept, so nothing is written.
        if (group == null) return;
        group.setAtMessageId(msgId);
        IMDBHelper.saveGroupInfo(context, group);
    }

    public static boolean isGroupAtFlag(Context context, GroupEntity group, long groupId) {
        if (group == null) group = IMDBHelper.getSingleGroupFromDB(context, groupId);
        // A group that is not stored counts as not flagged.
        return group != null && group.getAtMessageId() > 0;
    }

    public static void clearGroupAtFlag(Context context, GroupEntity group, long groupId) {
        setGroupAtFlag(context, group, groupId, 0);
    }
}
