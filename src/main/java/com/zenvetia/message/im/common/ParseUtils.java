/*
 * Maps server JSON objects onto the local entities for messages, media extras, groups, members and
 * users. Fields are read with the opt getters, so a missing key becomes 0, an empty string or the
 * stated default rather than an exception. parseSingleConsultMessage builds on parseSingleMessage,
 * and parseUserFromMemberInfo hands straight to parseSingleUser.
 */
package com.zenvetia.message.im.common;

import android.text.TextUtils;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.dao.ChatMessageToUserEntity;
import com.zenvetia.core.greendao.imentity.GroupEntity;
import com.zenvetia.core.greendao.imentity.GroupMemberEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.MessageExtraEntity;
import com.zenvetia.core.greendao.imentity.UserInfoEntity;
import com.zenvetia.message.im.modules.message.IMMessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the backend's IM JSON (keys in JsonKey) into the stored entities. A JSON without its id
 * gives null.
 */
public class ParseUtils {

    /**
     * A history message: message_id, from_id, to_id, message_type (display type), message_data
     * (the content) and message_datetime.
     */
    public static MessageEntity parseSingleMessage(JSONObject json, ChatType chatType) {
        // optLong gives 0 for a missing or non-numeric id, so the <= 0 test also rejects objects
        // that lack the key.
        if (json == null || json.optLong(JsonKey.KEY_MESSAGE_ID) <= 0) return null;
        MessageEntity msg = new MessageEntity();
        msg.setMessageId(json.optLong(JsonKey.KEY_MESSAGE_ID));
        msg.setFromImId(json.optInt(JsonKey.KEY_FROM_ID));
        msg.setToImId(json.optInt(JsonKey.KEY_TO_ID));
        // The server's message type is turned into a local display type before it is stored; the
        // raw value is not kept.
        msg.setContentType(IMMessageHelper.getLocalDisplayType(json.optInt(JsonKey.KEY_MESSAGE_TYPE)));
        msg.setContent(json.optString(JsonKey.KEY_MESSAGE_DATA));
        msg.setMessageTime(json.optString(JsonKey.KEY_MESSAGE_TIME));
        msg.setFromIdentity(json.optInt(JsonKey.KEY_FROM_IDENTITY));
        msg.setToIdentity(json.optInt(JsonKey.KEY_TO_IDENTITY));
        msg.setFromName(json.optString(JsonKey.KEY_USER_NICK));
        msg.setPortrait(json.optString(JsonKey.KEY_LAST_USER_HEAD_IMG));
        // The ChatType ordinal is what gets written, so reordering the ChatType constants changes
        // the value written for the same chat type.
        msg.setMessageType(chatType.ordinal());
        // History messages get send status 3; ConsultMessageSendHandler writes 1 when a send or
        // upload fails.
        msg.setSendStatus(3);
        return msg;
    }

    /**
     * A consult message; the session is its order (or chance) id.
     */
    public static MessageEntity parseSingleConsultMessage(JSONObject json, int orderId) {
        // Consult messages are always parsed as ChatType.TEACHER, and a null from the base parser
        // is passed straight back.
        MessageEntity msg = parseSingleMessage(json, ChatType.TEACHER);
        if (msg == null) return null;
        msg.setOrderId(orderId);
        // The consult id is read from the same JSON, so it is 0 when that key is absent.
        msg.setConsultId(json.optInt(JsonKey.KEY_CONSULT_ID));
        return msg;
    }

    /**
     * The media details a picture ({"url"}), voice ({"mp3FileUrl"/"amrFileUrl", "duration"}) or file
     * ({"fileName", "fileSize", "fileUrl"}) content carries; null for any other content.
     */
    public static MessageExtraEntity parseMultimediaMsgExtra(String content, int msgId) {
        // Plain-text content is turned away before any parsing: only content whose trimmed form
        // starts with a brace is tried as JSON.
        if (TextUtils.isEmpty(content) || !content.trim().startsWith("{")) return null;
        try {
            JSONObject json = new JSONObject(content);
            MessageExtraEntity extra = new MessageExtraEntity();
            extra.setMessageId(msgId);
            // Branch order decides the type. An object with both an audio URL and a file name
            // counts as audio, and one with both a file name and a link URL counts as a file.
            if (json.has(JsonKey.KEY_MP3_FILE_URL) || json.has(JsonKey.KEY_AMR_FILE_URL)) {
                extra.setType(5);
                // The MP3 URL wins, and the AMR URL is used only when the MP3 key is absent.
                // Example: {"amrFileUrl":"a","duration":3} gives url "a" and duration 3.
                extra.setUrl(json.optString(JsonKey.KEY_MP3_FILE_URL, json.optString(JsonKey.KEY_AMR_FILE_URL)));
                extra.setDuration(json.optInt(JsonKey.KEY_DURATION));
            } else if (json.has(JsonKey.KEY_FILE_NAME)) {
                extra.setType(4);
                // A file without fileUrl falls back to the link URL, and to an empty string when
                // neither key is present.
                extra.setUrl(json.optString(JsonKey.KEY_FILE_URL, json.optString(JsonKey.KEY_LINK_URL)));
                extra.setFileName(json.optString(JsonKey.KEY_FILE_NAME));
                extra.setFileSize(json.optLong(JsonKey.KEY_FILE_SIZE));
            } else if (json.has(JsonKey.KEY_LINK_URL)) {
                extra.setType(2);
                extra.setUrl(json.optString(JsonKey.KEY_LINK_URL));
                // With no thumbnail key, the thumbnail is the full link URL.
                extra.setThumbnailUrl(json.optString("thumbnail", json.optString(JsonKey.KEY_LINK_URL)));
            } else {
                return null;
            }
            return extra;
        } catch (JSONException e) {
            // Malformed JSON gives null, the same as content that is not media.
            return null;
        }
    }

    /**
     * Reads the older message shape with its camelCase keys and returns null unless messageId is
     * positive. Unlike parseSingleMessage, it sets no send status or session fields.
     */
    public static ChatMessageToUserEntity parseOldSingleMessage(JSONObject json) {
        if (json == null || json.optLong(JsonKey.KEY_MESSAGEID) <= 0) return null;
        ChatMessageToUserEntity msg = new ChatMessageToUserEntity();
        msg.setMessageId(json.optLong(JsonKey.KEY_MESSAGEID));
        msg.setMessageType(json.optInt("messageType"));
        msg.setFromUserId(json.optLong("fromUserId"));
        msg.setToUserId(json.optLong("toUserId"));
        msg.setContent(json.optString(JsonKey.KEY_CONTENT));
        msg.setSendTime(json.optString("sendTime"));
        msg.setFileName(json.optString(JsonKey.KEY_FILE_NAME));
        msg.setFileSize(json.optLong(JsonKey.KEY_FILE_SIZE));
        msg.setFileUrl(json.optString(JsonKey.KEY_FILE_URL));
        return msg;
    }

    public static GroupEntity parseGroupItem(JSONObject json) {
        if (json == null || json.optLong(JsonKey.KEY_GROUP_ID) <= 0) return null;
        GroupEntity group = new GroupEntity();
        group.setGroupId(json.optLong(JsonKey.KEY_GROUP_ID));
        group.setGroupName(json.optString("groupName"));
        group.setGroupAvatar(json.optString("groupAvatar"));
        group.setGroupDescription(json.optString("groupDescription"));
        group.setGroupType(json.optInt("groupType"));
        // groupStatus defaults to 1 when the key is absent; GroupNotifyProcessor writes 0 when a
        // group is dismissed.
        group.setGroupStatus(json.optInt("groupStatus", 1));
        group.setIsNotDisturb(json.optInt("isNotDisturb"));
        group.setOwnerId(json.optInt("ownerId"));
        group.setOwnerImId(json.optInt("ownerImId"));
        group.setMyStatus(json.optInt("myStatus"));
        group.setForbiddenStatus(json.optInt("forbiddenStatus"));
        group.setMemberCount(json.optInt("memberCount"));
        return group;
    }

    public static GroupMemberEntity parseMemberItem(int groupId, JSONObject json) {
        // A member is keyed by its IM id, and the group id comes from the caller rather than from
        // the JSON.
        if (json == null || json.optInt(JsonKey.KEY_IM_USER_IMID) <= 0) return null;
        GroupMemberEntity member = new GroupMemberEntity();
        member.setGroupId(groupId);
        member.setUserImId(json.optInt(JsonKey.KEY_IM_USER_IMID));
        member.setUserId(json.optInt(JsonKey.KEY_USER_ID));
        member.setNickName(json.optString(JsonKey.KEY_USER_NICK));
        member.setRealName(json.optString("realName"));
        member.setRemarkName(json.optString("remarkName"));
        member.setAvatar(json.optString("avatar"));
        // groupRole defaults to 3 when the key is missing.
        member.setGroupRole(json.optInt("groupRole", 3));
        member.setIdentity(json.optInt(JsonKey.KEY_CLIENT_IDENTITY));
        member.setForbiddenStatus(json.optInt("forbiddenStatus"));
        return member;
    }

    /**
     * Member info carries the same user keys, so it follows the single-user rules, including a
     * null result when the IM id is missing.
     */
    public static UserInfoEntity parseUserFromMemberInfo(JSONObject json) {
        return parseSingleUser(json);
    }

    public static UserInfoEntity parseSingleUser(JSONObject json) {
        if (json == null || json.optLong(JsonKey.KEY_IM_USER_IMID) <= 0) return null;
        UserInfoEntity user = new UserInfoEntity();
        user.setUserImId(json.optLong(JsonKey.KEY_IM_USER_IMID));
        user.setUserId(json.optInt(JsonKey.KEY_USER_ID));
        user.setNickName(json.optString(JsonKey.KEY_USER_NICK));
        user.setAvatar(json.optString("avatar"));
        user.setUserType(json.optInt("userType"));
        return user;
    }
}
