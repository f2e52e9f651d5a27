package com.zenvetia.bbs.user;

import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The profile settings screen's model (its switch is bound by ActivityProfileSettingBinding):
 * whether the user's profile page shows their classes, as the backend keeps it.
 */
public class ProfileSettingViewModel {
    public final ObservableBoolean showClasses = new ObservableBoolean(true);
    private final Context context;

    public ProfileSettingViewModel(Context context) {
        this.context = context;
    }

    /** Reads the user's setting from their profile, then runs loaded. */
    public void load(Runnable loaded) {
        RequestFactory.newRequest().url("bbs/user/detail").put("userId", UserUtils.getUserId(context))
                .put("otherUserId", UserUtils.getUserId(context)).build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(context, "加载失败，请稍后再试");
                        loaded.run();
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                        showClasses.set(object == null || object.optBoolean("showClasses", true));
                        loaded.run();
                    }
                });
    }

    /** Keeps the new setting and sends it; a refusal puts the old one back. */
    public void setShowClasses(boolean show) {
        showClasses.set(show);
        RequestFactory.newRequest().url("bbs/user/setting").put("userId", UserUtils.getUserId(context))
                .put("showClasses", String.valueOf(show)).build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showClasses.set(!show);
                        ToastUtils.showShort(context, "设置失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(JSONObject object, int id) {
                    }
                });
    }
}
