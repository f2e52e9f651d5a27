/*
 * Holds the string keys used to read and write fields of IM message JSON and request parameters,
 * mixing snake_case and camelCase names. Fields of an interface are implicitly public static
 * final, so each value is a compile-time constant that callers read as JsonKey.KEY_X or inherit by
 * implementing the interface.
 */
package com.zenvetia.message.im.common;

/**
 *
 * 接收或发送消息时JSON解析的key
 *
 */

public interface JsonKey {

    String KEY_FROM_ID = "from_id"; //消息发送者SenderIM的imId
    String KEY_TO_ID = "to_id"; //消息接收者IM的imId
    String KEY_FROM_IDENTITY = "from_identity"; //消息发送者的身份，学生或老师
    String KEY_TO_IDENTITY = "to_identity"; //消息接收者的身份，学生或老师
    String KEY_SESSION_TYPE = "session_type"; //会话类型，是单对单还是多对多聊天
    String KEY_UNREAD_CNT = "unread_cnt"; //未读消息数量
    String KEY_MESSAGE_TYPE = "message_type"; //消息类型，图片，语音，文字等
    String KEY_MESSAGE_ID = "message_id"; //消息Id
    String KEY_MESSAGE_TIME = "message_datetime"; //消息创建时间（字符串形式）
    String KEY_MESSAGE_DATA = "message_data"; //消息数据即时聊天实体类(ImMessage)
    String KEY_LAST_MESSAGE_TYPE = "last_message_type"; //最后一条消息类型，图片，语音，文字等
    String KEY_LAST_MESSAGE_DATA = "last_message_data";//最后一条消息数据即时聊天实体类
    String KEY_IM_USER_IMID = "im_user_id"; //IM用户ID
    String KEY_LAST_MESSAGE_SENDER_ID = "last_message_sender_id"; //最后一条消息的发送者
    String KEY_LAST_MESSAGE_SENDER_IDENTITY = "last_message_sender_identity"; //最后一条消息发送者的身份
    String KEY_LAST_MESSAGE_CREATE_TS = "last_message_create_ts"; //最后一条消息的时间戳
    String KEY_LAST_MSG_ID = "last_message_id"; //最后一条消息的Id
    String KEY_PEER_ID = "im_peer_id"; //接收者
    String KEY_MESSAGE_SIZE = "messageSize"; //分页尺寸
    String KEY_CURRENT_ALLOT_IMID = "currentAllotImid"; //当前客服的IMID
    String KEY_CONSULT_ID = "consult_id"; //当前咨询ID
    /**
     * Snake_case key; KEY_ORDERID below carries the camelCase "orderId", and the two name
     * different wire fields, so a parser must use the spelling the payload actually has.
     */
    String KEY_ORDER_ID = "order_id";
    String KEY_CHANCE_ID = "chance_id";
    String KEY_CONTENT = "content";
    String KEY_LOGO = "logo";
    String KEY_LINK_URL = "url";
    String KEY_TYPE = "type";
    String KEY_TITLE = "title";
    String KEY_REMARK = "remark";
    String KEY_USER_ID = "userId"; //用户ID
    String KEY_CLIENT_IDENTITY = "clientIdentity"; //客户端身份标识
    String KEY_USER_NICK = "userNickname"; //用户昵称
    String KEY_LAST_USER_HEAD_IMG = "lastUserheadImg"; //用户头像
    String KEY_LAST_USER_NAME = "lastUserName"; //最后一条消息的姓名
    /**
     * CamelCase twin of KEY_CHANCE_ID ("chance_id"); the values differ, so swapping one constant
     * for the other reads a different field.
     */
    String KEY_REQ_CHANCE_ID = "chanceId";
    String KEY_UNREAD = "unread"; //是否未读
    String KEY_MODE = "mode"; // 打开链接类型，是系统浏览器，还是app内部
    String KEY_FAMILY_NAME = "familyName";
    String KEY_FAMILY_ID = "familyId";
    String KEY_ROBOT_CONSULT_ID = "robotConsultId";
    String KEY_TEACHER_ID = "teacherId";
    String KEY_TIP = "tip";
    String KEY_TEACHER_PORTRAIT = "teacherHeadImage";
    String KEY_IS_GROUP = "isGroup";
    String KEY_TEACHER_NAME = "teacherName";
    String KEY_TEACHER_URL = "teacherUrl";
    String KEY_ORDERID = "orderId";
    String KEY_ORDER_DETAIL_ID = "orderDetailId";
    /**
     * Differs from KEY_MESSAGE_ID ("message_id") only in spelling; both exist, so check which one
     * a given payload uses before changing either.
     */
    String KEY_MESSAGEID = "messageId";
    String KEY_FILE_NAME = "fileName";
    String KEY_FILE_SIZE = "fileSize";
    String KEY_STUDENT_ID = "studentId";
    String KEY_CHILD_ORDER_ID = "childOrderId";
    String KEY_GROUP_ID = "groupId";
    /**
     * Two audio file URLs are kept under separate keys, next to the generic KEY_FILE_URL.
     */
    String KEY_AMR_FILE_URL = "amrFileUrl";
    String KEY_MP3_FILE_URL = "mp3FileUrl";
    String KEY_FILE_URL = "fileUrl";
    String KEY_PARAMS = "params";
    String KEY_SKYNET_CONSULT_WELCOME = "welcome"; //天网欢迎语
    /**
     * Short key "cnt", distinct from the "unread_cnt" of KEY_UNREAD_CNT.
     */
    String KEY_COUNT = "cnt";
    String KEY_FAQ_TYPEID = "faqTypeId";
    String KEY_FAQ_ID = "faqId";
    String KEY_SCRIPT = "script";
    String KEY_DURATION = "duration";
    String KEY_PAGE_SIZE = "pageSize";
    String KEY_PAGE_NO = "pageNo";

    /**
     * Unlike most of its neighbours this key is snake_case; keep the exact spelling, since the
     * value is matched literally against the JSON.
     */
    String KEY_DISPLAY_MODE = "display_mode";

    String KEY_SERVICE = "service"; //天网服务
    String KEY_REPORTED_USER_ID = "reportedUserId";
    String KEY_REPORTED_USER_NICK = "reportedUserNickname";
    String KEY_REPORTED_REASON = "reportedReason";
    String KEY_ORIENT = "orient";
    String KEY_SEC_PROJNAME = "secProjName";
}
