package com.zenvetia.message.im.modules.session;

import android.content.Context;

import com.zenvetia.core.ChatType;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.greendao.imentity.MessageEntity;
import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.ConsultDBHelper;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.JsonKey;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.common.ParseUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.message.IMMessageHelper;
import com.zenvetia.message.im.modules.session.interfaces.SessionLoadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads the user's sessions from the backend into the session table: first the whole list, then
 * only the sessions with unread messages.
 */
public class SessionHandler extends BaseHandler {
    private final SimpleImManager mManager;
    private final SessionLoadCallback mCallback;
    private boolean mIsLoading;
    private boolean mIsAllSessionReady;

    public SessionHandler(SimpleImManager manager, SessionLoadCallback callback) {
        mManager = manager;
        mCallback = callback;
    }

    @Override
    public SessionHandler initHandler() {
        return this;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isAllSessionReady() {
        return mIsAllSessionReady;
    }

    /**
     * false makes the next load fetch the whole list again.
     */
    public void setGroupAllSessionConfig(boolean ready) {
        mIsAllSessionReady = ready;
    }

    public void loadAllSession() {
        load(false);
    }

    public void loadUnReadSession() {
        load(true);
    }

    private void load(final boolean unreadOnly) {
        LogUtils.logInfo(SessionHandler.class, "load", "unreadOnly=" + unreadOnly);
        mIsLoading = true;
        IMHttpRequestUtils.requestSessions(unreadOnly, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsLoading = false;
                if (mCallback != null) mCallback.onLoadSessionFailed(-1, !unreadOnly);
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                Context context = mManager.getAppContext();
                List<SessionEntity> sessions = parseSessions(context, response, unreadOnly);
                if (unreadOnly) {
                    IMDBHelper.updateUnreadSessions(context, sessions);
                    mManager.notifyUnreadSession(sessions);
                } else {
                    IMDBHelper.addSessionListToDB(context, sessions);
                    mIsAllSessionReady = true;
                }
                mIsLoading = false;
                if (mCallback != null) mCallback.onLoadSessionCompleted(-1, !unreadOnly);
            }
        });
    }

    /**
     * Reads the backend's sessions ({"im_peer_id", "session_type", "unread_cnt", "session_name",
     * "last_message_data": a message})
     * and stores each last message, so a session row points at a stored message. The whole list keeps
     * the device's unread counts; the unread sessions (unread) carry the server's count of what the device missed.
     */
    public static List<SessionEntity> parseSessions(Context context, JSONArray array, boolean unread) {
        List<SessionEntity> sessions = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) continue;
            int localType = IMMessageHelper.getLocalSessionType(json.optInt(JsonKey.KEY_SESSION_TYPE));
            SessionEntity session = new SessionEntity();
            session.setSessionId(json.optLong(JsonKey.KEY_PEER_ID));
            session.setSessionType(localType);
            // the device keeps the unread count of a session it holds (none for a new one): what an open chat showed
            // stays read, and it counted what came while the chat was closed; what it missed comes with the unread sessions
            SessionEntity held = IMDBHelper.getSessionFromDB(context, session.getSessionId());
            session.setUnreadCount(unread ? json.optInt(JsonKey.KEY_UNREAD_CNT) : held != null ? held.getUnreadCount() : 0);
            session.setSessionName(json.optString("session_name"));
            boolean consult = localType >= ChatType.TEACHER.ordinal();
            JSONObject last = json.optJSONObject(JsonKey.KEY_LAST_MESSAGE_DATA);
            MessageEntity message = last == null ? null : consult
                    ? ParseUtils.parseSingleConsultMessage(last, (int) session.getSessionId())
                    : ParseUtils.parseSingleMessage(last, ChatType.values()[localType]);
            if (message != null) {
                // a teacher session opens the consult chat, which stores and reads its messages as SKYNET_CONSULT
                message.setMessageType(localType == ChatType.TEACHER.ordinal() ? ChatType.SKYNET_CONSULT.ordinal() : localType);
                IMDBHelper.saveMsgToDB(context, message);
                session.setLastMessage(message);
                session.setLastMessageTime(message.getMessageTime());
            }
            if (consult) {
                saveConsult(context, localType, session.getSessionId(), json);
            }
            sessions.add(session);
        }
        return sessions;
    }

    /** A consult keeps its counsellor (the IM id the server allotted) in its consult session. */
    private static void saveConsult(Context context, int type, long sessionId, JSONObject json) {
        ConsultSessionEntity consult = ConsultDBHelper.getConsultSession(context, type, (int) sessionId);
        if (consult == null) {
            consult = new ConsultSessionEntity();
            consult.setSessionId((int) sessionId);
            consult.setSessionType(type);
        }
        consult.setTeacherImId(json.optInt(JsonKey.KEY_CURRENT_ALLOT_IMID));
        ConsultDBHelper.saveConsultSession(context, consult);
    }
}
