/*
 * Both requests go to the backend's API host with the stored user id as the userId parameter. Each
 * one reports to the view only when a JSON body arrives; a null reply leaves the view untouched.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.ui.main.entity.LearnMoneyEntity;

import org.json.JSONObject;

/**
 * Loads what the "mine" tab shows beside the user: the address of the user's order page and the
 * learn-money (coin) entry.
 */
class MinePresenter {

    interface MineView {
        void setOrderUrl(int id, int albumVersion, String orderUrl);

        void showLearnMoney(LearnMoneyEntity entity);
    }

    private final Context context;
    private final MineView view;

    MinePresenter(Context context, MineView view) {
        // Keeps the application context so that a pending request does not hold on to the screen
        // that created it.
        this.context = context.getApplicationContext();
        this.view = view;
    }

    void requestOrderUrl() {
        request("/bit16/ko/sunland/app/orderUrl").build().execute(new ResultMessageCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    // Missing fields become 0 or an empty string, which is what optInt and
                    // optString return.
                    view.setOrderUrl(response.optInt("id"), response.optInt("albumVersion"), response.optString("url"));
                }
            }
        });
    }

    void loadData() {
        request("/bit16/ko/sunland/app/learnCoin").build().execute(new ResultMessageCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    // Gson matches the whole reply to the entity's fields; JSON keys with no
                    // matching field are dropped.
                    view.showLearnMoney(new Gson().fromJson(response.toString(), LearnMoneyEntity.class));
                }
            }
        });
    }

    private RequestBuilder request(String path) {
        RequestBuilder builder = RequestFactory.newBuilder();
        builder.url(NetEnv.getZenvetiaApi(), path);
        builder.putParams("userId", UserUtils.getUserId(context));
        return builder;
    }
}
