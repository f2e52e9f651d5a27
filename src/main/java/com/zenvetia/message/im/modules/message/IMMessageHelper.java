package com.zenvetia.message.im.modules.message;

import android.content.Context;
import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.JsonKey;
import com.zenvetia.message.im.common.MessageEntityComparator;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.upload.model.AudioLinkModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * The IM's type mappings and message rules. Local session types are ChatType ordinals; the
 * server's session (message) types are the ordinal plus one, and a revoke adds 16. Local content
 * types: 1 text, 2 picture, 5 voice, 6 tip, 12 group QR code, 13 revoked, 14 blocked.
 */
public class IMMessageHelper {
    private static final int IM_REVOKE_FLAG = 16;

    public static int getIMSessionType(int localSessionType) {
        return localSessionType + 1;
    }

    public static int getLocalSessionType(int imMsgType) {
        int type = (imMsgType & (IM_REVOKE_FLAG - 1)) - 1;
        return type >= 0 && type < ChatType.values().length ? type : ChatType.SINGLE.ordinal();
    }

    /**
     * The server's message type of a message of this display type in this session type.
     */
    public static int getIMMsgType(int displayType, int localSessionType) {
        int type = getIMSessionType(localSessionType);
        return displayType == 13 ? type | IM_REVOKE_FLAG : type;
    }

    /**
     * The server sends display types in the local numbering; an unknown (0 or less) is text.
     */
    public static int getLocalDisplayType(int imDisplayType) {
        return imDisplayType <= 0 ? 1 : imDisplayType;
    }

    public static int getSkynetMsgType(int contentType) {
        return contentType == 2 ? 2 : 1;
    }

    /**
     * Consult services: 0 a teacher consult, 1 a refund one.
     */
    public static int getServiceBySessionType(int localSessionType) {
        return localSessionType == ChatType.REFUND.ordinal() ? 1 : 0;
    }

    public static int getSessionTypeByService(int service) {
        return service == 1 ? ChatType.REFUND.ordinal() : ChatType.TEACHER.ordinal();
    }

    /**
     * The session a message belongs to: the other user of a single chat, the group, or the order
     * of a consult.
     */
    public static long getMessagePeerId(MessageEntity msg) {
        if (msg == null) return 0;
        if (msg.getMessageType() == ChatType.SINGLE.ordinal()) {
            return msg.getFromImId() == SimpleImManager.getInstance().getMyImId() ? msg.getToImId() : msg.getFromImId();
        }
        if (msg.getMessageType() == ChatType.GROUP.ordinal()) {
            return msg.getToImId();
        }
        return msg.getOrderId();
    }

    public static MessageEntity getMsgByMsgIdStr(Context context, String msgId) {
        try {
            return IMDBHelper.getMsgFromDB(context, Long.parseLong(msgId.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * What a message shows in lists: a label for media, files, homework, exercises and notices, the revoke
     * or block tip, else its content.
     */
    public static String getRealContent(Context context, int fromImId, int contentType, String content, String fromName) {
        switch (contentType) {
            case 2:
            case 12:
                return context.getString(MessageStrings.im_msg_image);
            case 5:
                return context.getString(MessageStrings.im_msg_audio);
            case 13:
                if (fromImId == SimpleImManager.getInstance().getMyImId()) {
                    return context.getString(MessageStrings.txt_tip_revoke_message);
                }
                return context.getString(MessageStrings.im_msg_revoked_by, fromName == null ? "" : fromName);
            case 14:
                return context.getString(MessageStrings.im_msg_blocked);
            case 4:
            case 8:
                return context.getString(MessageStrings.group_chat_warn_file);
            case 64:
                return context.getString(MessageStrings.group_chat_warn_homework);
            case 65:
                return context.getString(MessageStrings.group_chat_warn_mistakes);
            case 66:
                return context.getString(MessageStrings.group_chat_warn_teacher_notify);
            case 67:
            case 68:
            case 69:
            case 70:
                return context.getString(MessageStrings.ranklist_default_content);
            case 72:
                return context.getString(MessageStrings.group_chat_warn_exam_exercise);
            case 73:
                return context.getString(MessageStrings.group_chat_warn_recommendation_exercise);
            default:
                return content;
        }
    }

    /**
     * The media details of a picture or voice message, null for other types. A new message's
     * details are stored at once.
     */
    public static MessageExtraEntity checkMultimediaMsg(Context context, String content, int msgId, int contentType, boolean isNew) {
        if (contentType != 2 && contentType != 5 && contentType != 12) return null;
        MessageExtraEntity extra = ParseUtils.parseMultimediaMsgExtra(content, msgId);
        if (extra != null && isNew) {
            IMDBHelper.saveMessageExtra(context, extra);
        }
        return extra;
    }

    public static String buildAudioContent(AudioLinkModel model) {
        JSONObject json = new JSONObject();
        try {
            json.put(JsonKey.KEY_MP3_FILE_URL, model.getMp3LinkUrl());
            json.put(JsonKey.KEY_AMR_FILE_URL, model.getAmrLinkUrl());
            json.put(JsonKey.KEY_FILE_URL, model.getLinkUrl());
            json.put(JsonKey.KEY_DURATION, model.getDuration());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static void handleRevokeMsg(Context context, MessageEntity msg) {
        replaceWithTip(context, msg, 13);
    }

    public static void handleShieldMsg(Context context, MessageEntity msg) {
        replaceWithTip(context, msg, 14);
    }

    private static void replaceWithTip(Context context, MessageEntity msg, int contentType) {
        if (msg == null) return;
        msg.setContent(getRealContent(context, msg.getFromImId(), contentType, msg.getContent(), msg.getFromName()));
        msg.setContentType(contentType);
        IMDBHelper.saveMsgToDB(context, msg);
        IMDBHelper.updateSessionFromMsg(context, msg);
    }

    /**
     * Oldest first, by message time.
     */
    public static void sortMsgList(List<MessageEntity> list) {
        if (list != null) Collections.sort(list, new MessageEntityComparator());
    }

    /**
     * A group member's title: 2 assistant, 3 teacher; empty for students.
     */
    public static String getLabelByDegree(Context context, int identity) {
        if (identity == 2) return context.getString(MessageStrings.im_label_assistant);
        if (identity == 3) return context.getString(MessageStrings.im_label_teacher);
        return "";
    }

    public static String getMyRealName(Context context, int groupId) {
        GroupMemberEntity me = IMDBHelper.getSingleMemberFromDB(context, groupId, SimpleImManager.getInstance().getMyImId());
        return me == null || TextUtils.isEmpty(me.getRealName()) ? "" : me.getRealName();
    }
}
