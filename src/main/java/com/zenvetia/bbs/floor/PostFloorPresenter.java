/*
 * Drives a floor screen by calling the server and handing each result back to PostFloorActivity.
 * loadFloor and loadReplies record the floor's postSlaveId, which the pull-to-refresh listener and
 * sendReply later reuse. The floor response supplies postMasterId. All network calls are
 * asynchronous, and their callbacks call the activity directly.
 */
package com.zenvetia.bbs.floor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.greendao.entity.PostFloorEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Loads a floor (one reply of a post) and the replies under it, a page at a time, and sends the
 * floor's praise, deletion and new replies for PostFloorActivity.
 */
public class PostFloorPresenter {

    private final PostFloorActivity activity;
    private final PostFloorAdapter adapter;
    /**
     * Set by loadFloor and loadReplies and read by sendReply and the refresh listener, so one of
     * those loads must run first or 0 is sent.
     */
    private int postSlaveId;
    /**
     * Copied from the floor response in loadFloor; 0 until that answer arrives.
     */
    private int postMasterId;
    /**
     * Reset to 1 on each loadReplies, so the reply list is always requested from the first page.
     */
    private int page = 1;
    /**
     * The reply target goes out with every sendReply. Both values start at 0 and change only
     * through setReplyTarget.
     */
    private int replyUserId;
    private int replyPostReplyId;

    /**
     * Pull-to-refresh reloads the replies of the stored floor id and replaces the list.
     */
    public final PullToRefreshBase.OnRefreshListener<ListView> refreshListener = refreshView -> loadReplies(postSlaveId);

    public PostFloorPresenter(PostFloorActivity activity) {
        this.activity = activity;
        this.adapter = new PostFloorAdapter(activity);
    }

    public PostFloorAdapter getAdapter() {
        return adapter;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    /** The next reply answers this user's reply instead of the floor itself. */
    public void setReplyTarget(int replyUserId, int replyPostReplyId) {
        this.replyUserId = replyUserId;
        this.replyPostReplyId = replyPostReplyId;
    }

    public void loadFloor(int postSlaveId) {
        this.postSlaveId = postSlaveId;
        RequestFactory.newRequest().url("bbs/floor/detail")
                .putInt("postSlaveId", postSlaveId)
                .put("userId", String.valueOf(UserUtils.getUserId(activity)))
                .build().execute(new ResultMessageCallback() {
                    // Request errors are ignored, so the floor on screen stays as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        // A null body returns early and a null parse result is skipped, so the
                        // screen keeps what it showed.
                        if (object == null) {
                            return;
                        }
                        PostFloorEntity floor = JsonUtils.fromJson(object.toString(), PostFloorEntity.class);
                        if (floor != null) {
                            // postMasterId is stored before bindPost, so the activity can already
                            // read it through getPostMasterId while binding.
                            postMasterId = floor.getPostMasterId();
                            activity.bindPost(floor);
                        }
                    }
                });
    }

    /** Reloads the replies from the first page. */
    public void loadReplies(int postSlaveId) {
        this.postSlaveId = postSlaveId;
        page = 1;
        RequestFactory.newRequest().url(ApiConfig.FLOOR_REPLY_LIST)
                .putInt("postSlaveId", postSlaveId)
                .putInt("pageNo", page)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh indicator is stopped on failure here and on success below.
                        activity.finishRefresh();
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        activity.finishRefresh();
                        if (object != null) {
                            // The list is replaced rather than appended, so a refresh never
                            // duplicates rows. A missing resultList reaches parseJsonArray as
                            // null.
                            adapter.setReplies(FloorReplyEntity.parseJsonArray(object.optJSONArray("resultList")), false);
                        }
                    }
                });
    }

    /** count is +1 to praise the floor and -1 to take the praise back. */
    public void praise(int postSlaveId, int count, String account) {
        // A null account is sent as an empty string.
        RequestFactory.newRequest().url(ApiConfig.POST_PRAISE)
                .putInt("postSlaveId", postSlaveId)
                .putInt("isPraise", count)
                .put("userId", String.valueOf(UserUtils.getUserId(activity)))
                .put("account", account == null ? "" : account)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The floor is reloaded whether or not the request succeeds, so the shown
                        // praise matches the server. This reload also makes postSlaveId the stored
                        // floor id.
                        loadFloor(postSlaveId);
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        loadFloor(postSlaveId);
                    }
                });
    }

    public void deleteFloor(PostFloorEntity entity) {
        activity.showLoading();
        RequestFactory.newRequest().url("bbs/floor/delete")
                .putInt("postSlaveId", entity.getPostSlaveId())
                .put("userId", String.valueOf(UserUtils.getUserId(activity)))
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.dismissLoading();
                        activity.showDeleteFailed();
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        activity.dismissLoading();
                        // The body is not read, so any response counts as a successful delete.
                        activity.onDeleteSuccess();
                    }
                });
    }

    public void sendReply(String content) {
        // Uses the stored postSlaveId and reply target rather than parameters.
        RequestFactory.newRequest().url("bbs/floor/reply")
                .putInt("postSlaveId", postSlaveId)
                .putInt("replyUserId", replyUserId)
                .putInt("replyPostReplyId", replyPostReplyId)
                .put("userId", String.valueOf(UserUtils.getUserId(activity)))
                .put("content", content)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog closes; the list is not reloaded.
                        activity.dismissReplyDialog();
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        activity.onReplySuccess();
                        // After a successful reply the list reloads from page 1, so it shows the
                        // server's current replies.
                        loadReplies(postSlaveId);
                    }
                });
    }
}
