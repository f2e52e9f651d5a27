package com.zenvetia.bbs.post;

import android.app.Activity;

import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The answer to taking a floor's praise back: the floor is no longer praised, the row shows the
 * lowered count (never below 0) and the plain thumb.
 */
class CancelPraiseCallback extends ResultMessageCallback {
    private final SectionPostDetailAdapter.ContentViewHolder holder;
    private final Activity activity;
    private final int[] praiseCount;

    CancelPraiseCallback(SectionPostDetailAdapter.ContentViewHolder holder, Activity activity, int[] praiseCount) {
        this.holder = holder;
        this.activity = activity;
        this.praiseCount = praiseCount;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.showToast(activity, "取消点赞失败");
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        praiseCount[0] = Math.max(0, praiseCount[0] - 1);
        holder.floor.setIsPraise(0);
        holder.floor.setPraiseCount(praiseCount[0]);
        holder.btnFeed.setBackgroundResource(DrawableIds.post_more_thumb_up_unclick_new);
        holder.tvPraiseCount.setText(praiseCount[0] > 99 ? "99+" : "" + praiseCount[0]);
    }
}
