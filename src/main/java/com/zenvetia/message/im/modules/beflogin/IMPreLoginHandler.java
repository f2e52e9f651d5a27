package com.zenvetia.message.im.modules.beflogin;

import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.common.BaseHandler;
import com.zenvetia.message.im.common.IMDBHelper;
import com.zenvetia.message.im.common.IMHttpRequestUtils;
import com.zenvetia.message.im.common.LogUtils;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.im.modules.session.SessionHandler;

import org.json.JSONArray;

import okhttp3.Call;

/**
 * What is loaded before the socket login: the group operate messages (revokes, blocks) missed
 * while offline, then the session list, so the message list shows before the socket is up.
 */
public class IMPreLoginHandler extends BaseHandler {
    private final SimpleImManager mManager;
    private final IMPreLoginCallback mCallback;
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
                loadSessions();
            }

            @Override
            public void onCheckOperateMsgFailed(int reqCode, String errMsg) {
                finish(reqCode, errMsg);
            }
        });
    }

    private void loadSessions() {
        IMHttpRequestUtils.requestSessions(false, new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                finish(id, e == null ? "" : e.getMessage());
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                IMDBHelper.addSessionListToDB(mManager.getAppContext(), SessionHandler.parseSessions(mManager.getAppContext(), response));
                finish(0, null);
            }
        });
    }

    private void finish(int code, String errMsg) {
        mIsLoading = false;
        if (mCallback == null) return;
        if (errMsg == null) {
            mCallback.onLoadComplete();
        } else {
            mCallback.onLoadFailed(code, errMsg);
        }
    }
}
