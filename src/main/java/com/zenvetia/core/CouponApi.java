package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.network.request.callback.ResponseCallback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;

/**
 * The user's coupons on the backend ("tradeApi/coupon/queryCoupons"): the answer's data holds
 * them as {"coupons": [...]} (see CouponItemEntity.parseJsonArray).
 */
public final class CouponApi {
    public static final String PATH = "tradeApi/coupon/queryCoupons";

    private CouponApi() {
    }

    /**
     * Asks for the user's coupons in this state ("UNACTIVE": received but not yet used, "ACTIVE",
     * "USED", ...). The callback hears onSuccess(data), onFailure(the backend's refusal text), or
     * onError() when no answer came.
     */
    public static void queryCoupons(Context context, String userId, String couponStatus, final ResponseCallback callback) {
        RequestFactory.newRequest().url(PATH)
                .put("userId", userId)
                .put("couponStatus", couponStatus)
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callback == null) {
                            return;
                        }
                        String message = e == null ? null : e.getMessage();
                        if (e instanceof IOException && message != null && message.startsWith("rs ")) {
                            int colon = message.indexOf(": ");
                            callback.onFailure(colon < 0 ? message : message.substring(colon + 2));
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (callback != null) {
                            callback.onSuccess(response == null ? new JSONObject() : response);
                        }
                    }
                });
    }
}
