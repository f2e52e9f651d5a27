package com.zenvetia.bbs.user.impression;

import android.content.Context;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.ImpressionFloorEntity;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Loads an impression and its replies and sends its praise, replies and deletions.
 */
public class ImpressionFloorPresenter {

    private final ImpressionFloorView view;
    private final Context context;
    private final ImpressionFloorAdapter adapter;
    private int floorId;
    private int replyUserId;
    private int replyId;

    public final PullToRefreshBase.OnRefreshListener<ListView> refreshListener = refreshView -> loadFloor(floorId);

    public <T extends Context & ImpressionFloorView> ImpressionFloorPresenter(T activity) {
        this.view = activity;
        this.context = activity;
        this.adapter = new ImpressionFloorAdapter(activity, activity);
    }

    public ImpressionFloorAdapter getAdapter() {
        return adapter;
    }

    public void setReplyTarget(int userId, int replyId) {
        this.replyUserId = userId;
        this.replyId = replyId;
    }

    public void loadFloor(int floorId) {
        this.floorId = floorId;
        post("bbs/impression/detail", new Object[]{"id", floorId}, object -> {
            view.finishRefresh();
            ImpressionFloorEntity floor = JsonUtils.fromJson(object.toString(), ImpressionFloorEntity.class);
            view.bindFloor(floor);
            adapter.setReplies(FloorReplyEntity.parseJsonArray(object.optJSONArray("replyList")));
        }, view::finishRefresh);
    }

    /** count is +1 to praise the impression and -1 to take the praise back. */
    public void praise(int id, int count, Object userId, int ownerUserId) {
        post("bbs/impression/praise", new Object[]{"id", id, "isPraise", count, "userId", userId, "ownerUserId", ownerUserId},
                object -> loadFloor(floorId), () -> { });
    }

    public void sendReply(String content) {
        post("bbs/impression/reply", new Object[]{"id", floorId, "replyUserId", replyUserId, "replyId", replyId, "content", content},
                object -> {
                    view.resetInputAfterSend();
                    loadFloor(floorId);
                }, view::dismissDialog);
    }

    /** Deletes the reply being answered. */
    public void deleteReply() {
        post("bbs/impression/deleteReply", new Object[]{"id", floorId, "replyId", replyId},
                object -> view.onDeleteReplySuccess(), view::onDeleteReplyFailed);
    }

    public void deleteComment() {
        post("bbs/impression/delete", new Object[]{"id", floorId},
                object -> view.onDeleteReplySuccess(), view::onDeleteReplyFailed);
    }

    private interface Answer {
        void on(JSONObject object);
    }

    private void post(String path, Object[] params, Answer answer, Runnable failed) {
        RequestBuilder builder = RequestFactory.newRequest().url(path)
                .put("userId", String.valueOf(UserUtils.getUserId(context)));
        for (int i = 0; i < params.length; i += 2) {
            builder.put((String) params[i], String.valueOf(params[i + 1]));
        }
        builder.build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                failed.run();
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                if (object == null) {
                    failed.run();
                } else {
                    answer.on(object);
                }
            }
        });
    }
}
