package com.zenvetia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.UserUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * Counts the signed-in user's new community messages (the unread list's total), checks again
 * every few minutes once started, and tells its listeners the count.
 */
public class PostRefreshManager {
    private static final long INTERVAL = 5 * 60 * 1000L;
    private static PostRefreshManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NewMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, INTERVAL);
        }
    };
    private boolean started;

    public interface NewMsgListener {
        void onNewMsg(int newMsgCount);
    }

    private PostRefreshManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PostRefreshManager getInstance(Context context) {
        if (instance == null) {
            instance = new PostRefreshManager(context);
        }
        return instance;
    }

    public void addListener(NewMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NewMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the periodic check (once).
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    /**
     * Asks the backend for the new messages now; nothing is asked without a signed-in user.
     */
    public void refresh() {
        if (!UserUtils.isLogin(context)) {
            return;
        }
        RequestFactory.newRequest().url("bbs/message/unread")
                .put("userId", UserUtils.getUserId(context))
                .putInt("pageNo", 1)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            return;
                        }
                        JSONArray list = response.optJSONArray("resultList");
                        int count = response.optInt("totalCount", list == null ? 0 : list.length());
                        for (NewMsgListener listener : listeners) {
                            listener.onNewMsg(count);
                        }
                    }
                });
    }
}
