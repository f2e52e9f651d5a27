/*
 * Runs a chain of three steps, each started from the previous one's success: the group operate
 * message check through the manager's operate message handler, the full session request stored to
 * the database, then the unread session request applied to stored sessions. Any failure stops the
 * chain at once. finish ends every run, clears the loading flag and reports success or failure to
 * the callback.
 */
package com.zenvetia.message.im.modules.beflogin;

import com.zenvetia.core.greendao.imentity.SessionEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.session.SessionHandler;

import org.json.JSONArray;

import java.util.List;

import okhttp3.Call;

/**
 * What is loaded before the socket login: the group operate messages (revokes, blocks) missed
 * while offline, then the session list, so the message list shows before the socket is up.
 */
public class IMPreLoginHandler extends BaseHandler {
    private final SimpleImManager mManager;
    private final IMPreLoginCallback mCallback;
    /**
     * True from startLoading until finish; startLoading itself does not check it.
     */
    private boolean mIsLoading;

    public IMPreLoginHandler(SimpleImManager manager, IMPreLoginCallback callback) {
        mManager = manager;
        mCallback = callback;
    }

    @Override
    public IMPreLoginHandler initHandler() {
        return this;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void startLoading() {
        LogUtils.logInfo(IMPreLoginHandler.class, "startLoading", "");
        mIsLoading = true;
        mManager.getOperateMsgHandler().checkGroupOperateMsg(mManager.getAppContext(), new SimpleImManager.CheckGroupOperateMsgCallback() {
            @Override
            public void onCheckOperateMsgSuccess() {
                loadSessions(false);
            }

            @Override
            public void onCheckOperateMsgFailed(int reqCode, String errMsg) {
                // A null message is turned into an empty one because finish reads null as success.
                finish(reqCode, errMsg == null ? "" : errMsg);
            }
        });
    }

    /** The whole list, then the unread sessions, whose server's count of what the device missed is added onto the held one. */
    private void loadSessions(final boolean unreadOnly) {
        IMHttpRequestUtils.requestSessions(unreadOnly, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Here the request id stands as the error code.
                finish(id, e == null || e.getMessage() == null ? "" : e.getMessage());
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                List<SessionEntity> sessions = SessionHandler.parseSessions(mManager.getAppContext(), response, unreadOnly);
                if (unreadOnly) {
                    IMDBHelper.updateUnreadSessions(mManager.getAppContext(), sessions);
                    finish(0, null);
                } else {
                    // The full list is stored before the unread request starts, so the unread
                    // counts land on rows already present.
                    IMDBHelper.addSessionListToDB(mManager.getAppContext(), sessions);
                    loadSessions(true);
                }
            }
        });
    }

    /**
     * errMsg null means success; any other value, even empty, is a failure.
     */
    private void finish(int code, String errMsg) {
        mIsLoading = false;
        // The flag is cleared before this check, so isLoading resets even with no callback.
        if (mCallback == null) return;
        if (errMsg == null) {
            mCallback.onLoadComplete();
        } else {
            mCallback.onLoadFailed(code, errMsg);
        }
    }
}
