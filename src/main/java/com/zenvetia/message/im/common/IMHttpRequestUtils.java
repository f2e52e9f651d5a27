/*
 * Builds and sends the IM's POST requests to the backend. Every request starts from
 * getCommonPostBuilder, which sets the path and the user's IM id. Each method then adds its own
 * fields and calls build().execute with the caller's callback, so the result arrives only through
 * that callback. List endpoints take a JsonArrayCallback and single-object ones a
 * ResultMessageCallback. Paging is by page and page_size for some endpoints and by offset for the
 * group homework and file lists.
 */
package com.zenvetia.message.im.common;

import android.content.Context;

import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.message.im.manager.SimpleImManager;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The IM's HTTP requests to the backend. Every request is a POST that carries the user's IM id.
 */
public class IMHttpRequestUtils {
    /**
     * Paths handed to RequestBuilder.setUrl for each endpoint; each request method below uses one
     * of them.
     */
    public static final String SESSION_LIST = "im/session/list";
    public static final String UNREAD_SESSIONS = "im/session/unread";
    public static final String SINGLE_HISTORY = "im/msg/single";
    public static final String GROUP_HISTORY = "im/msg/groupHistory";
    public static final String CONSULT_HISTORY = "im/msg/consultHistory";
    public static final String SKYNET_HISTORY = "im/msg/skynetHistory";
    public static final String GROUP_OPERATE_MSG = "im/msg/groupOperate";
    public static final String OFFLINE_NOTIFY = "im/notify/offline";
    public static final String NOTICE_SUMMARY = "im/notify/summary";
    public static final String NOTIFY_LIST = "im/notify/list";
    public static final String CLASS_MESSAGES = "im/notify/classList";
    public static final String IS_TEACHER = "im/user/isTeacher";
    public static final String REPORT_USER = "im/user/report";
    public static final String CREATE_CONSULT = "im/consult/create";
    public static final String ORDER_DETAIL = "im/consult/orderDetail";
    public static final String GROUP_HOMEWORK = "im/group/homework";
    public static final String GROUP_PAGE_INFO = "im/group/pageInfo";
    public static final String GROUP_NOTICES = "im/group/notices";
    public static final String GROUP_FILES = "im/group/files";

    public static RequestBuilder getCommonPostBuilder(String path) {
        RequestBuilder builder = HttpClient.newPostBuilder();
        builder.setUrl(path);
        // Read from SimpleImManager on each call, so a request carries whichever IM id is current
        // when it is built.
        builder.putInt("im_id", SimpleImManager.getInstance().getMyImId());
        return builder;
    }

    public static void requestSessions(boolean unreadOnly, JsonArrayCallback callback) {
        // One call serves both lists; the flag only picks the path, and no other field is added.
        getCommonPostBuilder(unreadOnly ? UNREAD_SESSIONS : SESSION_LIST).build().execute(callback);
    }

    public static void reqSingleHistoryMsg(Context context, long peerId, int page, int pageSize, long lastMsgId, JsonArrayCallback callback) {
        // Single and group history share one request and differ only in path. peer_id carries the
        // peer's id here and the group id for a group.
        reqHistoryMsg(SINGLE_HISTORY, peerId, page, pageSize, lastMsgId, callback);
    }

    public static void reqGroupHistoryMsg(Context context, long groupId, int page, int pageSize, long lastMsgId, JsonArrayCallback callback) {
        reqHistoryMsg(GROUP_HISTORY, groupId, page, pageSize, lastMsgId, callback);
    }

    private static void reqHistoryMsg(String path, long peerId, int page, int pageSize, long lastMsgId, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(path);
        builder.putLong("peer_id", peerId);
        builder.putInt("page", page);
        builder.putInt("page_size", pageSize);
        // last_msg_id is sent alongside page and page_size; the backend decides how they combine.
        builder.putLong("last_msg_id", lastMsgId);
        builder.build().execute(callback);
    }

    /**
     * serviceType 0 is a teacher consult, 1 a refund one.
     */
    public static void requestConsultHistoryMsg(Context context, int serviceType, long orderId, long lastMsgId, int page, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(CONSULT_HISTORY);
        // The service field carries serviceType as given.
        builder.putInt("service", serviceType);
        builder.putLong("order_id", orderId);
        builder.putLong("last_msg_id", lastMsgId);
        builder.putInt("page", page);
        builder.build().execute(callback);
    }

    public static void requestSkynetConsultHistoryMsg(Context context, int serviceType, long chanceId, long lastMsgId, int page, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(SKYNET_HISTORY);
        builder.putInt("service", serviceType);
        // Like consult history, but the thread is named by chance_id instead of order_id.
        builder.putLong("chance_id", chanceId);
        builder.putLong("last_msg_id", lastMsgId);
        builder.putInt("page", page);
        builder.build().execute(callback);
    }

    /**
     * A page of a group's homework for a member, from offset, newest first.
     */
    public static void requestGroupHomework(int groupId, int memberId, int offset, int pageSize, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(GROUP_HOMEWORK);
        builder.putInt("group_id", groupId);
        builder.putInt("member_id", memberId);
        // Offset paging: offset counts items already loaded. For example, after two pages of 20
        // the next offset is 40.
        builder.putInt("offset", offset);
        builder.putInt("page_size", pageSize);
        builder.build().execute(callback);
    }

    /**
     * A group's page: its kind, picture, class effects and top members.
     */
    public static void requestGroupPageInfo(int groupId, ResultMessageCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(GROUP_PAGE_INFO);
        builder.putInt("group_id", groupId);
        // The single page object arrives through a ResultMessageCallback rather than as an array.
        builder.build().execute(callback);
    }

    /**
     * A page of a group's announcements, newest first.
     */
    public static void requestGroupNotices(long groupId, int page, int pageSize, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(GROUP_NOTICES);
        // The group id is sent as a long here and for the files, while homework and page info send
        // it as an int.
        builder.putLong("group_id", groupId);
        builder.putInt("page", page);
        builder.putInt("page_size", pageSize);
        builder.build().execute(callback);
    }

    /**
     * A page of a group's files from offset, newest first.
     */
    public static void requestGroupFiles(long groupId, int offset, int pageSize, ResultMessageCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(GROUP_FILES);
        builder.putLong("group_id", groupId);
        // Offset paging like homework, but the result comes through a ResultMessageCallback.
        builder.putInt("offset", offset);
        builder.putInt("page_size", pageSize);
        builder.build().execute(callback);
    }

    public static void requestGroupOperateMessage(Context context, JsonArrayCallback callback) {
        // Carries nothing but the IM id; the notice summary and offline notify requests are the
        // same.
        getCommonPostBuilder(GROUP_OPERATE_MSG).build().execute(callback);
    }

    public static void requestNoticeSummary(JsonArrayCallback callback) {
        getCommonPostBuilder(NOTICE_SUMMARY).build().execute(callback);
    }

    /**
     * A page of the user's notices of a kind (2 activities, 3 system), newest first.
     */
    public static void requestNotifyList(int messageType, int page, int pageSize, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(NOTIFY_LIST);
        // message_type is sent as given.
        builder.putInt("message_type", messageType);
        builder.putInt("page", page);
        builder.putInt("page_size", pageSize);
        builder.build().execute(callback);
    }

    /**
     * A page of the messages of the user's classes, newest first.
     */
    public static void requestClassMessages(int page, int pageSize, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(CLASS_MESSAGES);
        builder.putInt("page", page);
        builder.putInt("page_size", pageSize);
        builder.build().execute(callback);
    }

    public static void requestOfflineNotify(JsonArrayCallback callback) {
        getCommonPostBuilder(OFFLINE_NOTIFY).build().execute(callback);
    }

    public static void queryIsTeacherByUserId(int userId, ResultMessageCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(IS_TEACHER);
        // user_id names the user to check, apart from the caller's own im_id.
        builder.putInt("user_id", userId);
        builder.build().execute(callback);
    }

    public static void reqReportUser(Context context, int userId, String returnId, int reportedId, String reportedReturnId,
                                     int[] reportReason, final SimpleImManager.ReportUserCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(REPORT_USER);
        builder.putInt("user_id", userId);
        builder.put("user_nick", returnId);
        builder.putInt("reported_id", reportedId);
        builder.put("reported_nick", reportedReturnId);
        StringBuilder reasons = new StringBuilder();
        // Joins the reasons with commas, for example {2, 5, 7} becomes "2,5,7". A null or empty
        // array sends no reason numbers.
        for (int i = 0; reportReason != null && i < reportReason.length; i++) {
            if (i > 0) reasons.append(',');
            reasons.append(reportReason[i]);
        }
        builder.put("reasons", reasons.toString());
        builder.build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null callback is allowed. An error with no exception reports an empty message
                // along with the request id.
                if (callback != null) callback.onReportUserFailed(id, e == null ? "" : e.getMessage());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // Any response counts as success; its body is not read.
                if (callback != null) callback.onReportUserSuccess();
            }
        });
    }

    public static void requestCreateConsult(Context context, int orderId, String secondSubjectName, int familyId,
                                            int consultMode, int serviceType, int id, JsonArrayCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(CREATE_CONSULT);
        builder.putInt("order_id", orderId);
        builder.put("sec_proj_name", secondSubjectName);
        builder.putInt("family_id", familyId);
        builder.putInt("consult_mode", consultMode);
        builder.putInt("service", serviceType);
        // id is sent as given next to the order and consult mode.
        builder.putInt("id", id);
        builder.build().execute(callback);
    }

    public static void requestOrderDetail(int orderId, ResultMessageCallback callback) {
        RequestBuilder builder = getCommonPostBuilder(ORDER_DETAIL);
        // Order detail comes back as one object through a ResultMessageCallback.
        builder.putInt("order_id", orderId);
        builder.build().execute(callback);
    }
}
