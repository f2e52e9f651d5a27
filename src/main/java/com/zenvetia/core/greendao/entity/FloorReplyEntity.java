package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply on a floor of a post: who wrote it to whom, its text, and the post and floor it is on.
 */
public class FloorReplyEntity implements IKeepEntity {
    private int replyId;
    private int postSlaveId;
    private int postMasterUserId;
    private int userId;
    private String userNickname;
    private int replyToUserId;
    private String replyToUserNickname;
    private String content;

    /**
     * The replies of an answer's list; entries that are no reply are left out.
     */
    public static List<FloorReplyEntity> parseJsonArray(JSONArray array) {
        List<FloorReplyEntity> replies = new ArrayList<>();
        if (array == null) {
            return replies;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            FloorReplyEntity reply = object == null ? null : JsonUtils.fromJson(object.toString(), FloorReplyEntity.class);
            if (reply != null) {
                replies.add(reply);
            }
        }
        return replies;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getPostSlaveId() {
        return postSlaveId;
    }

    public int getPostMasterUserId() {
        return postMasterUserId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public String getReplyToUserNickname() {
        return replyToUserNickname;
    }

    public String getContent() {
        return content;
    }
}
