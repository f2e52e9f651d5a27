/*
 * Shows the details of one consult appointment. onCreate sets the layout and injects the
 * "mConsultId" extra before the base class runs. It then looks up five text views, sets the
 * toolbar title and sends a detail request with the current user id and the consult id. The
 * response callback passes the returned JSON to showDetail, which fills name, phone, date, time
 * period and remark on the UI thread. Errors are handed to the base callback's onError without any
 * screen-specific handling.
 */
package com.zenvetia.message.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ViewIds;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/message/ConsultAppointmentDetailActivity")
public class ConsultAppointmentDetailActivity extends BaseActivity {
    // input
    @Autowired(name = "mConsultId")
    int consultId;

    /**
     * Filled by findViews, which must run before any response reaches showDetail.
     */
    private TextView nameText;
    private TextView phoneText;
    private TextView dateText;
    private TextView timeText;
    private TextView remarkText;

    private void initData() {
        setToolBarTitle(getResources().getString(MessageStrings.txt_label_appointment_detail));
        requestDetail();
    }

    /**
     * consultId is read here, so injection must already have happened; onCreate calls inject
     * before initData.
     */
    private void requestDetail() {
        RequestBuilder builder = HttpClient.newBuilder();
        builder.url(ApiConfig.URL_CONSULT_APPOINTMENT_DETAIL);
        builder.putParam("userId", (Object) UserUtils.getUserId(this));
        builder.putIntParam("id", consultId);
        builder.withContext(this);
        builder.build().execute(responseCallback);
    }

    /**
     * A field initializer, so the callback exists before onCreate builds the request.
     */
    private ResultMessageCallback responseCallback = new ResultMessageCallback() {
        @Override
        public void onError(Call call, Exception e, int requestId) {
            super.onError(call, e, requestId);
        }

        @Override
        public void onResponse(JSONObject response, int requestId) {
            showDetail(response);
        }
    };

    private void findViews() {
        nameText = findViewById(ViewIds.value_contact_name);
        phoneText = findViewById(ViewIds.value_contact_phone);
        dateText = findViewById(ViewIds.value_contact_date);
        timeText = findViewById(ViewIds.value_contact_time);
        remarkText = findViewById(ViewIds.value_contact_remark);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.layout_activity_consult_appointment_detail);
        // Injection precedes super.onCreate and initData, so the request is built with the
        // delivered id.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Views are looked up before initData sends the request that will fill them.
        findViews();
        initData();
    }

    private void showDetail(final JSONObject detail) {
        if (detail == null) {
            return;
        }
        // The callback's thread is not known here, so the view updates are posted to the UI
        // thread; runOnUiThread runs them immediately when already on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // optString yields an empty string for a missing key, so absent fields clear the
                // text rather than failing.
                nameText.setText(detail.optString("username"));
                phoneText.setText(detail.optString("mobile"));
                dateText.setText(detail.optString("data"));
                timeText.setText(detail.optString("timePeriod"));
                remarkText.setText(detail.optString("content"));
            }
        });
    }
}
