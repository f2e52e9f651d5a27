package com.zenvetia.bbs.post;

import android.app.Activity;

import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The answer to praising a floor: the floor counts as praised, the row shows the raised count
 * (praiseCount holds the row's shown count) and the praised thumb.
 */
class PraisePostCallback extends ResultMessageCallback {
    private final SectionPostDetailAdapter.ContentViewHolder holder;
    private final Activity activity;
    private final int[] praiseCount;

    PraisePostCallback(SectionPostDetailAdapter.ContentViewHolder holder, Activity activity, int[] praiseCount) {
        this.holder = holder;
        this.activity = activity;
        this.praiseCount = praiseCount;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtils.showToast(activity, "点赞失败");
    }

    @Override
    public void onResponse(JSONObject response, int id) {
        praiseCount[0]++;
        holder.floor.setIsPraise(1);
        holder.floor.setPraiseCount(praiseCount[0]);
        holder.btnFeed.setBackgroundResource(DrawableIds.post_more_thumb_up_clicking_new);
        holder.tvPraiseCount.setText(praiseCount[0] > 99 ? "99+" : "" + praiseCount[0]);
    }
}
