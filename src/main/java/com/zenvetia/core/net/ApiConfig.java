package com.zenvetia.core.net;

/**
 * Paths of the backend's API, relative to NetEnv's base URL (a request builder resolves them).
 */
public class ApiConfig {
    // community
    public static final String FEED_URL = "bbs/feed/list";
    public static final String ASK_LIST_URL = "bbs/ask/list";
    public static final String HOT_POSTS = "bbs/post/hot";
    public static final String NEARBY_POSTS = "bbs/post/nearby";
    public static final String ADD_FOLLOW = "bbs/user/addFollow";
    /**
     * PRAISE_POST points at the post path and POST_PRAISE at the floor path. The two names differ
     * only in word order, so check the path before using either one.
     */
    public static final String PRAISE_POST = "bbs/post/praise";
    public static final String POST_PRAISE = "bbs/floor/praise";
    public static final String FLOOR_REPLY_LIST = "bbs/floor/replyList";
    public static final String SHARE_RECORD = "bbs/share/record";
    // messages
    public static final String NOTICE_SETTING_URL = "im/notice/setting";
    public static final String OLD_SINGLE_CHAT_MSG_URL = "im/msg/singleHistory";
    public static final String GROUP_MEMBERS = "im/group/members";
    public static final String GROUP_INFO_BY_ID = "im/group/info";
    public static final String GROUP_FORBIDDEN_STATE = "im/group/forbiddenState";
    public static final String DISTURB_GROUP = "im/group/disturb";
    public static final String MY_GROUPS = "im/group/mine";
    public static final String DELETE_SESSION = "im/session/delete";
    public static final String URL_CLEAR_READ_BY_TYPE = "im/notify/clearReadByType";
    public static final String URL_CLEAR_READ_BY_GROUP = "im/notify/clearReadByGroup";
    public static final String URL_CONSULT_APPOINTMENT_DETAIL = "im/consult/appointmentDetail";
    // files
    public static final String UPLOAD_URL = "upload/file";
}
