package com.melsanor.sdjg.lite.ui.launching;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.PreferenceStore;
import com.zenvetia.core.utils.StatisticsUtils;
import com.melsanor.sdjg.lite.R;

import org.json.JSONObject;

/**
 * The launch screen's splash picture. The picture the backend serves is kept for the next launch,
 * so the splash never waits on the network; while a picture shows, the skip label shows over it.
 */
class LaunchPresenter {
    private static final String KEY_PICTURE = "launchPictureUrl";

    private final LaunchingActivity activity;

    LaunchPresenter(LaunchingActivity activity) {
        this.activity = activity;
    }

    /** Shows the picture kept from an earlier launch, if any. */
    void prepare() {
        String url = PreferenceStore.getInstance(activity).getString(KEY_PICTURE, "");
        if (!TextUtils.isEmpty(url)) {
            ((SimpleDraweeView) activity.findViewById(R.id.iv_ad_launching_act)).setImageURI(Uri.parse(url));
        }
    }

    /** Asks the backend for the current picture and keeps it (an empty answer clears it). */
    void load() {
        RequestBuilder builder = RequestFactory.newBuilder();
        builder.url(NetEnv.getZenvetiaApi(), "/bit16/ko/launchPicture/top");
        builder.putParams("type", "android");
        builder.tag(activity);
        builder.build().execute(new ResultMessageCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                PreferenceStore.getInstance(activity).putString(KEY_PICTURE, response == null ? "" : response.optString("picUrl"));
            }
        });
    }

    /** Shows the skip label when a picture shows. */
    void start() {
        if (!TextUtils.isEmpty(PreferenceStore.getInstance(activity).getString(KEY_PICTURE, ""))) {
            activity.findViewById(R.id.tv_timer_launching_act).setVisibility(View.VISIBLE);
        }
    }

    /** Counts a launch from a link (the countdown hands the link itself to home). */
    void handleUri(Uri uri) {
        StatisticsUtils.recordAction(activity, "open_by_link", "start_app_page", uri.getPath());
    }
}
