// Stand-in for the IM message server, which cannot be had here: a small TCP server on this
// machine's loopback that speaks the framing and protobuf messages of the app's IM client
// (com.melsanor.internal.imsdk), keeps what it is sent in the backend stand-in's tables and
// answers from them.
package com.zenvetia.imserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.melsanor.internal.imsdk.protobuf.IMConsult;
import com.melsanor.internal.imsdk.protobuf.IMGroup;
import com.melsanor.internal.imsdk.protobuf.IMLogin;
import com.melsanor.internal.imsdk.protobuf.IMMessage;
import com.melsanor.internal.imsdk.protobuf.IMOther;
import com.melsanor.internal.imsdk.protobuf.IMSkynet;
import com.zenvetia.backend.BackendServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IM server stand-in. Each packet is the client's 16-byte header (length, version, flag,
 * service id, command id, seq) and a protobuf body; a reply echoes the request's seq, a push has
 * seq 0. It answers login (by the user's IM id), sent messages (acknowledged with an id and time,
 * stored as im_messages, counted unread for their receivers not connected and pushed to the other connected
 * members of the group or chat), server time, heartbeats, the group operations (announcements,
 * member nickname, quit, dissolve), single-chat state and blacklist, consult states (from the
 * seeded consult orders) and consult messages (stored under their order or chance and pushed to
 * its teacher or counsellor); at login it hands on the counsellor of each of the user's consult
 * chances.
 */
public class IMServer {
    private final BackendServer backend;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final List<String> packets = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextMessageId = new AtomicInteger(1);
    private ServerSocket server;

    public IMServer(BackendServer backend) {
        this.backend = backend;
    }

    /** Starts on a free loopback port and returns it; message ids go on from the seeded ones. */
    public int start() throws IOException {
        for (JSONObject message : backend.table("im_messages")) {
            nextMessageId.set(Math.max(nextMessageId.get(), message.optInt("message_id") + 1));
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Connection connection = new Connection(server.accept());
                    connections.add(connection);
                    new Thread(connection, "IMServer-connection").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "IMServer");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) server.close();
            for (Connection connection : connections) connection.socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    /** The packets received so far (answered or not), as "service/command imId", and the connections ended, as "end imId" (for tests and the start command). */
    public List<String> packets() {
        return new ArrayList<>(packets);
    }

    /** How many of the packets received so far are the given one ("service/command imId"). */
    public int count(String packet) {
        int count = 0;
        for (String answered : packets) {
            if (answered.equals(packet)) count++;
        }
        return count;
    }

    private final class Connection implements Runnable {
        final Socket socket;
        final DataOutputStream out;
        volatile int imId;
        /** The id it logged in as, kept after a logout (which makes imId 0) to name its end. */
        volatile int loggedInAs;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int length = in.readInt();
                    in.readShort(); // version
                    in.readShort(); // flag
                    int service = in.readShort();
                    int command = in.readShort();
                    short seq = in.readShort();
                    in.readShort(); // reserved
                    byte[] body = new byte[length - 16];
                    in.readFully(body);
                    try {
                        answer(this, service, command, seq, CodedInputStream.newInstance(body));
                    } finally {
                        // kept whether or not the answer could be written (the client may have closed)
                        packets.add(service + "/" + command + " " + imId);
                    }
                }
            } catch (IOException | JSONException | RuntimeException e) {
                connections.remove(this);
                packets.add("end " + loggedInAs);
            }
        }

        synchronized void send(int service, int command, short seq, byte[] body) throws IOException {
            out.writeInt(16 + body.length);
            out.writeShort(1);
            out.writeShort(0);
            out.writeShort(service);
            out.writeShort(command);
            out.writeShort(seq);
            out.writeShort(0);
            out.write(body);
            out.flush();
        }
    }

    private void answer(Connection from, int service, int command, short seq, CodedInputStream body) throws IOException, JSONException {
        switch (service * 10000 + command) {
            case 10259: {
                IMLogin.IMLoginReq req = IMLogin.IMLoginReq.parseFrom(body);
                int imId = toInt(req.getUserName());
                from.imId = imId;
                from.loggedInAs = imId;
                from.send(1, 260, seq, fields(1, now(), 2, imId > 0 ? 0 : 1, 3, imId > 0 ? "" : "unknown user", 4, imId));
                counsellors(from, imId);
                break;
            }
            case 10261:
                from.imId = 0;
                from.send(1, 262, seq, fields(1, 0));
                break;
            case 30769:
                message(from, seq, IMMessage.IMMsgData.parseFrom(body));
                break;
            case 30773:
                from.send(3, 774, seq, IMMessage.IMClientTimeRsp.newBuilder().setServerTime(now()).build().toByteArray());
                break;
            case 71793: // heartbeat: kept, no answer
                break;
            case 51025: case 51026: case 51027: case 51028: case 51029: case 51030: case 51031: case 51032: case 51033:
                group(from, command, seq, IMGroup.IMGroupOperateReq.parseFrom(body));
                break;
            case 71857: case 71859: case 71860: case 71861:
                single(from, command, seq, IMOther.IMSingleReq.parseFrom(body));
                break;
            case 92049:
                consult(from, seq, IMConsult.IMConsultData.parseFrom(body));
                break;
            case 92050: case 92051: case 92052: {
                IMConsult.IMConsultReq req = IMConsult.IMConsultReq.parseFrom(body);
                // the order's consult as its record keeps it (2 open, 3 queued, 0 none); closing it or leaving the queue ends it
                JSONObject order = backend.find("im_consult_orders", "order_id", req.getOrderId());
                if (order != null && command != 2050) order.put("consultStatus", 0);
                from.send(9, command, seq, order == null ? fields(1, 0, 3, req.getOrderId(), 5, req.getStudentId(), 9, req.getService())
                        : fields(1, 0, 3, req.getOrderId(), 4, order.optInt("teacherId"), 5, req.getStudentId(), 6, order.optInt("consultId"),
                        7, order.optInt("consultStatus"), 8, order.optInt("clientIdentity"), 9, req.getService()));
                break;
            }
            case 122817:
                skynet(from, seq, IMSkynet.IMSkynetConsultData.parseFrom(body));
                break;
            default:
                break;
        }
    }

    /** A chat message: stored (by its display type, as history keeps it), acknowledged, and pushed to the other connected members. */
    private void message(Connection from, short seq, IMMessage.IMMsgData data) throws IOException, JSONException {
        int id = nextMessageId.getAndIncrement();
        int time = now();
        backend.table("im_messages").add(new JSONObject().put("message_id", id).put("from_id", data.getFromUserId())
                .put("to_id", data.getToSessionId()).put("message_type", data.getDisplayType()).put("message_data", data.getMsgData())
                .put("message_datetime", datetime(time)).put("userNickname", data.getFromName()));
        IMMessage.IMMsgData.Builder stored = IMMessage.IMMsgData.newBuilder().setFromUserId(data.getFromUserId())
                .setToSessionId(data.getToSessionId()).setMsgId(id).setCreateTime(time).setMsgType(data.getMsgType())
                .setMsgData(data.getMsgData()).setFromName(data.getFromName()).setToName(data.getToName())
                .setDisplayType(data.getDisplayType()).setStatus(data.getStatus()).setFromAppUserId(data.getFromAppUserId())
                .setSingleChatType(data.getSingleChatType()).setRealName(data.getRealName()).setPortrait(data.getPortrait())
                .setCommunityIdentity(data.getCommunityIdentity()).setGroupIdentity(data.getGroupIdentity());
        from.send(3, 769, seq, stored.setResultCode(0).build().toByteArray());
        List<String> receivers = new ArrayList<>();
        boolean group = backend.find("im_groups", "groupId", data.getToSessionId()) != null;
        if (group) {
            for (JSONObject member : backend.filter("im_group_members", "groupId", data.getToSessionId())) {
                receivers.add(member.optString("im_user_id"));
            }
        } else {
            receivers.add(String.valueOf(data.getToSessionId()));
        }
        // each receiver (not the sender) not connected has one more unread message in their session of the group or with
        // the sender; a connected one gets it pushed, and its device counts it
        String peer = String.valueOf(group ? data.getToSessionId() : data.getFromUserId());
        for (String receiver : receivers) {
            if (receiver.equals(String.valueOf(data.getFromUserId())) || online(toInt(receiver))) continue;
            for (JSONObject session : backend.filter("im_sessions", "im_id", receiver)) {
                if (session.optString("im_peer_id").equals(peer)) session.put("unread_cnt", session.optInt("unread_cnt") + 1);
            }
        }
        byte[] push = stored.build().toByteArray();
        for (String receiver : receivers) {
            if (!receiver.equals(String.valueOf(data.getFromUserId()))) pushTo(from, toInt(receiver), 3, 769, push);
        }
    }

    /** A consult message of an order (teacher or after-sale): stored under the order, acknowledged, counted unread for and pushed to its receiver. */
    private void consult(Connection from, short seq, IMConsult.IMConsultData data) throws IOException, JSONException {
        int id = nextMessageId.getAndIncrement();
        int time = now();
        backend.table("im_messages").add(new JSONObject().put("message_id", id).put("from_id", data.getFromId())
                .put("to_id", data.getToId()).put("order_id", data.getOrderId()).put("consult_id", data.getConsultId())
                .put("message_type", data.getDisplayType()).put("message_data", data.getContent())
                .put("message_datetime", datetime(time)).put("userNickname", data.getFromName()));
        IMConsult.IMConsultData.Builder stored = IMConsult.IMConsultData.newBuilder().setFromId(data.getFromId()).setToId(data.getToId())
                .setMsgId(id).setCreated(time).setMsgType(data.getMsgType()).setContent(data.getContent()).setFromName(data.getFromName())
                .setPortrait(data.getPortrait()).setOrderId(data.getOrderId()).setConsultId(data.getConsultId())
                .setFromSource(data.getFromSource()).setFromIdentity(data.getFromIdentity()).setToIdentity(data.getToIdentity())
                .setService(data.getService()).setDisplayType(data.getDisplayType())
                .setStatus(3); // kept by the server: sent
        from.send(9, 2049, seq, stored.setResultCode(0).build().toByteArray());
        unread(data.getToId(), data.getOrderId());
        pushTo(from, data.getToId(), 9, 2049, stored.build().toByteArray());
    }

    /** A packet pushed to the other connections of that IM user, each on its own: one closing (its reader ends it) keeps no other from it. */
    private void pushTo(Connection from, int imId, int service, int command, byte[] body) {
        for (Connection connection : connections) {
            try {
                if (connection != from && connection.imId == imId) connection.send(service, command, (short) 0, body);
            } catch (IOException closing) {
                // the next connection still gets it
            }
        }
    }

    /**
     * As the server does at login: each consult chance of the user (a session of type 5) hands on
     * the newest message of its allotted counsellor, so the client knows whom it consults.
     */
    private void counsellors(Connection to, int imId) throws IOException, JSONException {
        for (JSONObject session : backend.filter("im_sessions", "im_id", imId)) {
            JSONObject newest = null;
            for (JSONObject message : backend.filter("im_messages", "order_id", session.optString("im_peer_id"))) {
                if (session.optInt("session_type") == 5 && message.optInt("from_id") == session.optInt("currentAllotImid")
                        && (newest == null || message.optLong("message_id") > newest.optLong("message_id"))) newest = message;
            }
            if (newest == null) continue;
            int created;
            try {
                created = (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").parse(newest.optString("message_datetime")).getTime() / 1000);
            } catch (java.text.ParseException e) {
                created = now();
            }
            to.send(12, 2817, (short) 0, IMSkynet.IMSkynetConsultData.newBuilder().setFromId(newest.optInt("from_id")).setToId(imId)
                    .setChanceId(newest.optInt("order_id")).setMsgId(newest.optInt("message_id")).setCreated(created)
                    .setMsgType(newest.optInt("message_type")).setContent(newest.optString("message_data"))
                    .setFromName(newest.optString("userNickname")).build().toByteArray());
        }
    }

    /** A consult message of a chance: stored by its chance id, acknowledged, counted unread for and pushed to its receiver. */
    private void skynet(Connection from, short seq, IMSkynet.IMSkynetConsultData data) throws IOException, JSONException {
        int id = nextMessageId.getAndIncrement();
        int time = now();
        backend.table("im_messages").add(new JSONObject().put("message_id", id).put("from_id", data.getFromId())
                .put("to_id", data.getToId()).put("order_id", data.getChanceId()).put("message_type", data.getMsgType())
                .put("message_data", data.getContent()).put("message_datetime", datetime(time)).put("userNickname", data.getFromName()));
        IMSkynet.IMSkynetConsultData.Builder stored = IMSkynet.IMSkynetConsultData.newBuilder().setFromId(data.getFromId()).setToId(data.getToId())
                .setChanceId(data.getChanceId()).setMsgId(id).setCreated(time).setMsgType(data.getMsgType()).setContent(data.getContent())
                .setFromName(data.getFromName()).setConsultId(data.getConsultId()).setService(data.getService())
                .setStatus(3); // kept by the server: sent
        from.send(12, 2817, seq, stored.setResultCode(0).build().toByteArray());
        unread(data.getToId(), data.getChanceId());
        pushTo(from, data.getToId(), 12, 2817, stored.build().toByteArray());
    }

    /** A receiver not connected has one more unread message in their session of the order or chance; a connected one counts it itself. */
    private void unread(int imId, int consult) throws JSONException {
        if (online(imId)) return;
        for (JSONObject session : backend.filter("im_sessions", "im_id", imId)) {
            if (session.optInt("im_peer_id") == consult) session.put("unread_cnt", session.optInt("unread_cnt") + 1);
        }
    }

    /** Whether that IM user is logged in on a connection. */
    private boolean online(int imId) {
        for (Connection connection : connections) {
            if (connection.imId == imId) return true;
        }
        return false;
    }

    private void group(Connection from, int command, short seq, IMGroup.IMGroupOperateReq req) throws IOException, JSONException {
        String groupId = String.valueOf(req.getGroupId());
        JSONObject group = backend.find("im_groups", "groupId", groupId);
        if (group == null) {
            from.send(5, command, seq, fields(1, 1, 2, "no such group"));
            return;
        }
        List<JSONObject> notices = backend.filter("im_group_notices", "group_id", groupId);
        JSONObject latest = notices.isEmpty() ? null : notices.get(notices.size() - 1);
        switch (command) {
            case 1025:
                latest = new JSONObject().put("group_id", req.getGroupId()).put("announce_id", backend.table("im_group_notices").size() + 1)
                        .put("announce_poster_id", req.getUserId()).put("announce_poster_name", req.getName())
                        .put("announce_datetime", datetime(now()).substring(0, 16)).put("announce_data", req.getContent())
                        .put("update_time", System.currentTimeMillis());
                backend.table("im_group_notices").add(latest);
                break;
            case 1026:
                backend.table("im_group_notices").removeAll(notices);
                latest = null;
                break;
            case 1029:
                for (JSONObject member : backend.filter("im_group_members", "groupId", groupId)) {
                    if (member.optInt("im_user_id") == req.getMemberId()) member.put("userNickname", req.getName());
                }
                break;
            case 1030:
            case 1031:
                for (JSONObject member : backend.filter("im_group_members", "groupId", groupId)) {
                    if (command == 1031 || member.optInt("im_user_id") == req.getUserId()) backend.table("im_group_members").remove(member);
                }
                for (JSONObject session : backend.filter("im_sessions", "im_peer_id", groupId)) {
                    if (command == 1031 || session.optInt("im_id") == req.getUserId()) backend.table("im_sessions").remove(session);
                }
                if (command == 1031) backend.table("im_groups").remove(group);
                else group.put("memberCount", group.optInt("memberCount") - 1);
                break;
            case 1032:
                group.put("onTop", req.getState());
                break;
            default:
                break;
        }
        String content = command == 1028 ? group.optString("groupDescription") : latest == null ? "" : latest.optString("announce_data");
        from.send(5, command, seq, fields(1, 0, 3, req.getGroupId(), 4, latest == null ? 0 : latest.optInt("announce_poster_id"),
                5, latest == null ? "" : latest.optString("announce_poster_name"), 6, content, 7, group.optString("groupName"),
                8, latest == null ? 0L : latest.optLong("update_time"), 9, req.getState()));
    }

    /** Single-chat state: whether the user may chat (1857 sets, 1859 reads) and whom the user blocks (1861 sets, 1860 reads). */
    private void single(Connection from, int command, short seq, IMOther.IMSingleReq req) throws IOException, JSONException {
        String key = command == 1857 || command == 1859 ? "forbidden" : "blocked";
        JSONObject state = null;
        for (JSONObject record : backend.filter("im_single_states", "im_id", req.getUserId())) {
            if (record.optString("kind").equals(key) && record.optInt("peer_id") == req.getPeerId()) state = record;
        }
        if (state == null) {
            state = new JSONObject().put("im_id", req.getUserId()).put("peer_id", req.getPeerId()).put("kind", key).put("state", 0);
            backend.table("im_single_states").add(state);
        }
        if (command == 1857 || command == 1861) state.put("state", req.getState());
        from.send(7, command, seq, fields(1, 0, 3, req.getUserId(), 4, req.getPeerId(), 5, state.optInt("state")));
    }

    /** A protobuf body from field numbers and values (numbers as varints, strings as bytes). */
    private static byte[] fields(Object... pairs) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < pairs.length; i += 2) {
            int number = (Integer) pairs[i];
            if (pairs[i + 1] instanceof String) out.writeString(number, (String) pairs[i + 1]);
            else out.writeInt64(number, ((Number) pairs[i + 1]).longValue());
        }
        out.flush();
        return bytes.toByteArray();
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String datetime(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date(seconds * 1000L));
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
