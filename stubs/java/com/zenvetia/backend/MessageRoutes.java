// Part of the backend stand-in (see BackendServer): the paths the message module's code calls.
package com.zenvetia.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The message module's paths, answered from the records in BackendServer's tables: a user's chat
 * sessions (each with its newest message), the history of a session, the newest notice of each
 * type, the user's groups, their members, pages, homework and announcements, and the IM ids of
 * users. Clearing notices, deleting sessions and a group's no-disturb setting change the records.
 */
final class MessageRoutes {
    /** The host the IM client is sent to; this machine unless set otherwise. */
    static final String IM_HOST_PROPERTY = "zenvetia.im.host";

    static void register(BackendServer server) {
        // a stored file's bytes (a group file a chat's file message links to), at its link
        for (JSONObject file : server.table("files")) {
            server.route(file.optString("linkUrl"), req -> file.optString("data"));
        }
        server.route("/im/session/list", req -> BackendServer.ok(sessions(req, false)));
        server.route("/im/session/unread", req -> BackendServer.ok(sessions(req, true)));
        server.route("/im/session/delete", req -> {
            req.server.table("im_sessions").removeAll(sessionsOf(req, "object_id"));
            return BackendServer.ok(new JSONObject());
        });
        server.route("/im/msg/single", MessageRoutes::history);
        server.route("/im/msg/groupHistory", MessageRoutes::history);
        server.route("/im/msg/skynetHistory", req -> consultHistory(req, "chance_id"));
        server.route("/im/msg/consultHistory", req -> consultHistory(req, "order_id"));
        server.route("/im/msg/groupOperate", req -> BackendServer.ok(BackendServer.array(req.server.filter("im_group_operations", "im_id", req.param("im_id", "")))));
        server.route("/im/notify/offline", req -> BackendServer.ok(BackendServer.array(req.server.filter("im_offline_notifies", "im_id", req.param("im_id", "")))));
        server.route("/im/notify/summary", req -> BackendServer.ok(BackendServer.array(BbsRoutes.postSummaries(req,
                req.server.filter("im_notices", "im_id", req.param("im_id", ""))))));
        server.route("/im/notify/list", req -> notifyPage(req, req.param("message_type", "")));
        server.route("/im/notify/classList", req -> notifyPage(req, "0"));
        server.route("/im/notify/clearReadByType", MessageRoutes::clearRead);
        server.route("/im/notify/clearReadByGroup", MessageRoutes::clearRead);
        server.route("/im/group/mine", req -> {
            JSONArray groups = new JSONArray();
            for (JSONObject member : req.server.filter("im_group_members", "im_user_id", req.param("im_id", ""))) {
                JSONObject group = req.server.find("im_groups", "groupId", member.optInt("groupId"));
                if (group != null) groups.put(group);
            }
            return BackendServer.ok(groups);
        });
        server.route("/im/group/info", req -> {
            JSONObject group = req.server.find("im_groups", "groupId", req.param("group_id", ""));
            return group == null ? BackendServer.fail("no such group") : BackendServer.ok(group);
        });
        // each member with their user id, as their IM user has it
        server.route("/im/group/members", req -> {
            JSONArray members = new JSONArray();
            for (JSONObject member : req.server.filter("im_group_members", "groupId", req.param("group_id", ""))) {
                JSONObject user = req.server.find("im_users", "im_user_id", member.optString("im_user_id"));
                members.put(new JSONObject(member.toString()).put("userId", user == null ? 0 : user.optInt("userId")));
            }
            return BackendServer.ok(members);
        });
        server.route("/im/group/forbiddenState", req -> {
            JSONObject group = req.server.find("im_groups", "groupId", req.param("group_id", ""));
            JSONObject me = member(req, req.param("group_id", ""), req.param("im_id", ""));
            return BackendServer.ok(new JSONObject().put("group_state", group == null ? 0 : group.optInt("groupStatus", 1))
                    .put("member_state", me == null ? 0 : me.optInt("forbiddenStatus", 1)));
        });
        server.route("/im/group/disturb", req -> {
            JSONObject group = req.server.find("im_groups", "groupId", req.param("group_id", ""));
            if (group == null) return BackendServer.fail("no such group");
            group.put("isNotDisturb", req.intParam("state", 1));
            return BackendServer.ok(new JSONObject());
        });
        server.route("/im/group/pageInfo", MessageRoutes::pageInfo);
        server.route("/im/group/homework", MessageRoutes::homework);
        server.route("/im/group/notices", req -> {
            List<JSONObject> notices = req.server.filter("im_group_notices", "group_id", req.param("group_id", ""));
            notices.sort((a, b) -> Long.compare(b.optLong("announce_id"), a.optLong("announce_id")));
            return BackendServer.ok(BackendServer.array(page(notices, req.intParam("page", 0) * req.intParam("page_size", 20), req.intParam("page_size", 20))));
        });
        server.route("/im/group/files", MessageRoutes::groupFiles);
        // the IM server's address, read by the IM client as it is (no envelope); its host from a setting
        server.route("/im/msgServer", req -> new JSONObject().put("code", 0)
                .put("priorIP", System.getProperty(IM_HOST_PROPERTY, "127.0.0.1")).put("port", req.server.imPort()));
        // a consult on an order, as its record has it: consulting (type 2) with its teacher, or in the queue (type 1);
        // the order's consult state (open 2, queued 3) follows
        server.route("/im/consult/create", req -> {
            JSONObject order = req.server.find("im_consult_orders", "order_id", req.param("order_id", ""));
            if (order == null) return BackendServer.fail("no such order");
            order.put("consultStatus", order.optInt("type") == 1 ? 3 : 2);
            return BackendServer.ok(new JSONArray().put(new JSONObject().put("consultId", order.optInt("consultId"))
                    .put("teacherId", order.optInt("teacherId")).put("studentId", req.intParam("im_id", 0))
                    .put("clientIdentity", order.optInt("clientIdentity")).put("type", order.optInt("type"))
                    .put("teacherName", order.optString("teacherName")).put("teacherHeadImage", "").put("script", order.optString("script"))));
        });
        server.route("/im/consult/orderDetail", req -> {
            JSONObject order = req.server.find("im_consult_orders", "order_id", req.param("order_id", ""));
            return order == null ? BackendServer.fail("no such order") : BackendServer.ok(order);
        });
        server.route("/im/user/isTeacher", req -> {
            JSONObject user = req.server.find("im_users", "userId", req.param("user_id", ""));
            return BackendServer.ok(new JSONObject().put("isTeacher", user != null && user.optInt("userType") == 2 ? 1 : 0));
        });
        server.route("/im/user/report", req -> {
            req.server.table("im_reports").add(new JSONObject(req.params));
            return BackendServer.ok(new JSONObject());
        });
        server.route("/im/error/imid", req -> {
            req.server.table("im_error_reports").add(new JSONObject(req.params));
            return BackendServer.ok(new JSONObject());
        });
        // the old single chat's history: the messages between userId's IM id and chatUserId's
        server.route("/im/msg/singleHistory", req -> {
            JSONObject me = req.server.find("im_users", "userId", req.param("userId", ""));
            JSONObject peer = req.server.find("im_users", "userId", req.param("chatUserId", ""));
            JSONObject session = new JSONObject().put("im_id", me == null ? 0 : me.optInt("im_user_id"))
                    .put("im_peer_id", peer == null ? 0 : peer.optInt("im_user_id")).put("session_type", 1);
            List<JSONObject> found = messagesOf(req.server, session);
            found.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
            return BackendServer.ok(BackendServer.array(page(found, req.intParam("pageNo", 0) * req.intParam("pageSize", 20), req.intParam("pageSize", 20))));
        });
        server.route("/im/consult/appointmentDetail", req -> {
            JSONObject appointment = req.server.find("im_consult_appointments", "id", req.param("id", ""));
            return appointment == null || !appointment.optString("userId").equals(req.param("userId", ""))
                    ? BackendServer.fail("no such appointment") : BackendServer.ok(appointment);
        });
        server.route("/mobile_um/userManage/queryImUserIdByUserId.action", req -> {
            JSONObject user = req.server.find("im_users", "userId", req.param("userId", ""));
            return BackendServer.ok(new JSONObject().put("imUserId", user == null ? 0 : user.optInt("im_user_id")));
        });
        server.route("/mobile_um/userManage/queryUserInfoByImId.action", req -> {
            JSONObject user = req.server.find("im_users", "im_user_id", req.param("imUserId", ""));
            return user == null ? BackendServer.fail("no such user") : BackendServer.ok(user);
        });
    }

    /**
     * The sessions of the asking IM user (all, or only those with unread messages, whose count is
     * handed once: the device adds it onto its own), each with its newest message as "last_message_data".
     */
    private static JSONArray sessions(BackendServer.Request req, boolean unreadOnly) throws JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject session : req.server.filter("im_sessions", "im_id", req.param("im_id", ""))) {
            if (unreadOnly && session.optInt("unread_cnt") <= 0) continue;
            JSONObject copy = new JSONObject(session.toString());
            if (unreadOnly) session.put("unread_cnt", 0);
            JSONObject last = null;
            for (JSONObject message : messagesOf(req.server, session)) {
                if (last == null || message.optLong("message_id") > last.optLong("message_id")) last = message;
            }
            if (last != null) copy.put("last_message_data", last);
            answer.put(copy);
        }
        return answer;
    }

    /**
     * A page of a session's history back from last_msg_id (all of it when 0): its newest
     * page_size messages up to that one, newest first. The asker has read the session.
     */
    private static JSONObject history(BackendServer.Request req) throws JSONException {
        long upTo = Long.parseLong(req.param("last_msg_id", "0"));
        int pageSize = req.intParam("page_size", 20);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject session : sessionsOf(req, "peer_id")) {
            session.put("unread_cnt", 0);
            for (JSONObject message : messagesOf(req.server, session)) {
                if (upTo <= 0 || message.optLong("message_id") <= upTo) found.add(message);
            }
        }
        found.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
        return BackendServer.ok(BackendServer.array(found.subList(0, Math.min(pageSize, found.size()))));
    }

    /**
     * A group's page: its kind and picture, and its first members with their scores.
     */
    private static JSONObject pageInfo(BackendServer.Request req) throws JSONException {
        JSONObject group = req.server.find("im_groups", "groupId", req.param("group_id", ""));
        if (group == null) return BackendServer.fail("no such group");
        JSONArray members = new JSONArray();
        for (JSONObject member : req.server.filter("im_group_members", "groupId", req.param("group_id", ""))) {
            if (members.length() == 3) break;
            members.put(new JSONObject().put("mRemark", member.optString("userNickname")).put("mScore", member.optString("score")));
        }
        return BackendServer.ok(new JSONObject().put("groupType", group.optInt("groupType")).put("imageUrl", group.optString("groupAvatar"))
                .put("isConcern", 0).put("member", members));
    }

    /**
     * A page of a group's homework (its messages of type 64), newest first, from offset: the day
     * each was set and its paper.
     */
    private static JSONObject homework(BackendServer.Request req) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject message : req.server.filter("im_messages", "to_id", req.param("group_id", ""))) {
            if (message.optInt("message_type") == 64) found.add(message);
        }
        found.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
        JSONArray answer = new JSONArray();
        for (JSONObject message : page(found, req.intParam("offset", 0), req.intParam("page_size", 20))) {
            String time = message.optString("message_datetime");
            answer.put(new JSONObject().put("createTs", time.length() >= 10 ? time.substring(0, 10) : time)
                    .put("showStickyHeader", true).put("messageEntitiyList", new JSONObject(message.optString("message_data"))));
        }
        return BackendServer.ok(answer);
    }

    /**
     * A page of the user's notices of a kind (0 class messages, 2 activities, 3 system), newest
     * first.
     */
    private static JSONObject notifyPage(BackendServer.Request req, String kind) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject notice : req.server.filter("im_notify_items", "im_id", req.param("im_id", ""))) {
            if (notice.optString("notifyType").equals(kind)) found.add(notice);
        }
        found.sort((a, b) -> Long.compare(b.optLong("modifyTime"), a.optLong("modifyTime")));
        int size = req.intParam("page_size", 20);
        return BackendServer.ok(BackendServer.array(page(found, req.intParam("page", 0) * size, size)));
    }

    /**
     * A page of a group's files (its messages that carry a file), newest first, from offset: who
     * sent each, when (unix seconds) and the file.
     */
    private static JSONObject groupFiles(BackendServer.Request req) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject message : req.server.filter("im_messages", "to_id", req.param("group_id", ""))) {
            if (message.optString("message_data").contains("\"fileName\"")) found.add(message);
        }
        found.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
        JSONArray files = new JSONArray();
        for (JSONObject message : page(found, req.intParam("offset", 0), req.intParam("page_size", 20))) {
            JSONObject sender = req.server.find("im_users", "im_user_id", message.optInt("from_id"));
            long sent = java.sql.Timestamp.valueOf(message.optString("message_datetime").substring(0, 19)).getTime() / 1000;
            files.put(new JSONObject().put("message_id", message.optLong("message_id")).put("create_ts", sent)
                    .put("sender_id", sender == null ? 0 : sender.optInt("userId")).put("sender_name", message.optString("userNickname"))
                    .put("message_data", new JSONObject(message.optString("message_data"))));
        }
        return BackendServer.ok(new JSONObject().put("group_id", req.intParam("group_id", 0)).put("message_list", files));
    }

    private static List<JSONObject> page(List<JSONObject> records, int offset, int size) {
        return records.subList(Math.min(offset, records.size()), Math.min(offset + size, records.size()));
    }

    private static JSONObject member(BackendServer.Request req, String groupId, String imId) {
        for (JSONObject member : req.server.filter("im_group_members", "groupId", groupId)) {
            if (member.optString("im_user_id").equals(imId)) return member;
        }
        return null;
    }

    /**
     * A page of a consult's history (its messages by order or chance id) back from last_msg_id,
     * newest first. The asker has read the consult.
     */
    private static JSONObject consultHistory(BackendServer.Request req, String idParam) throws JSONException {
        long upTo = Long.parseLong(req.param("last_msg_id", "0"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject session : sessionsOf(req, idParam)) session.put("unread_cnt", 0);
        for (JSONObject message : req.server.filter("im_messages", "order_id", req.param(idParam, ""))) {
            if (upTo <= 0 || message.optLong("message_id") <= upTo) found.add(message);
        }
        found.sort((a, b) -> Long.compare(b.optLong("message_id"), a.optLong("message_id")));
        return BackendServer.ok(BackendServer.array(page(found, 0, req.intParam("page_size", 20))));
    }

    private static JSONObject clearRead(BackendServer.Request req) throws JSONException {
        for (JSONObject notice : req.server.filter("im_notices", "im_id", req.param("im_id", ""))) {
            notice.put("unread", 0);
        }
        for (JSONObject notice : req.server.filter("im_notify_items", "messageId", req.param("messageId", ""))) {
            notice.put("readFlag", true);
        }
        return BackendServer.ok(new JSONObject());
    }

    private static List<JSONObject> sessionsOf(BackendServer.Request req, String peerParam) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject session : req.server.filter("im_sessions", "im_id", req.param("im_id", ""))) {
            if (session.optString("im_peer_id").equals(req.param(peerParam, ""))) found.add(session);
        }
        return found;
    }

    /**
     * The messages of a session: by group id, by consult order or chance, or between the user and
     * the peer of a single chat (not those of a consult).
     */
    private static List<JSONObject> messagesOf(BackendServer server, JSONObject session) {
        List<JSONObject> found = new ArrayList<>();
        String me = session.optString("im_id");
        String peer = session.optString("im_peer_id");
        boolean group = session.optInt("session_type") == 2;
        boolean consult = session.optInt("session_type") > 2;
        for (JSONObject message : server.table("im_messages")) {
            String from = message.optString("from_id");
            String to = message.optString("to_id");
            if (consult ? message.optString("order_id").equals(peer)
                    : group ? to.equals(peer) : !message.has("order_id") && (from.equals(me) && to.equals(peer) || from.equals(peer) && to.equals(me))) {
                found.add(message);
            }
        }
        return found;
    }

    private MessageRoutes() {
    }
}
