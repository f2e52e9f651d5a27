package com.zenvetia.bbs.user.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Books a consultation with a teacher the user must subscribe to before consulting
 * ("bbs/consult/subscribe"); the screen closes once the booking is taken.
 */
public class SubscribeConsultActivity extends BaseActivity {
    private static final String EXTRA_TEACHER_ID = "teacherId";

    public static Intent newIntent(Context context, String teacherId) {
        return new Intent(context, SubscribeConsultActivity.class).putExtra(EXTRA_TEACHER_ID, teacherId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_subscribe_consult);
        super.onCreate(savedInstanceState);
        setToolBarTitle("预约咨询");
        findViewById(ViewIds.btn_subscribe_consult).setOnClickListener(v -> subscribe());
    }

    private void subscribe() {
        RequestFactory.newRequest().url("bbs/consult/subscribe")
                .put("userId", UserUtils.getUserId(this))
                .put("teacherId", getIntent().getStringExtra(EXTRA_TEACHER_ID))
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(SubscribeConsultActivity.this, "预约失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        ToastUtils.showToast(SubscribeConsultActivity.this, "预约成功");
                        finish();
                    }
                });
    }
}
