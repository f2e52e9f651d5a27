/*
 * Fetches one coupon by its number for the signed-in user and turns the HTTP layer's callback into
 * the caller's ResultCallback. A transport failure and an empty answer both end in onError, and
 * only a non-null coupon reaches onSuccess.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.zenvetia.core.entity.CouponsEntity;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.ResultCallback;
import com.zenvetia.core.net.http.callback.ListResponseCallback;
import com.zenvetia.core.net.request.RequestFactory;

import okhttp3.Call;

/**
 * The user's red-envelope coupons on the backend.
 */
public class CouponRepository {

    /**
     * Loads a coupon by its number ("/bit16/ko/getSkyCoupon").
     */
    public static void fetchCoupon(String couponNumber, Context context, ResultCallback<CouponsEntity> callback) {
        RequestFactory.newRequest()
                .setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/getSkyCoupon")
                .addParam("zenvetiaUserId", AccountUtils.getUserId(context))
                .addParam("couponNumber", couponNumber)
                .build().execute(new ListResponseCallback<CouponsEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception passes on as it is; the call and the request id are
                        // dropped.
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(CouponsEntity response, int id) {
                        if (response == null) {
                            // A null answer becomes an error that names the coupon number, so the
                            // caller never gets a null success.
                            callback.onError(new IllegalStateException("no coupon " + couponNumber));
                        } else {
                            callback.onSuccess(response);
                        }
                    }
                });
    }
}
