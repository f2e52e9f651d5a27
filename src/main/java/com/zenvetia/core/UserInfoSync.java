package com.zenvetia.core;

import android.content.Context;

import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.net.request.RequestFactory;
import com.zenvetia.core.utils.UserUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Brings the signed-in user's role up to date at launch: whether the user teaches, and the
 * identity (an assistant is 2), as the backend now has them.
 */
public class UserInfoSync {
    private final Context context;

    private UserInfoSync(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserInfoSync get(Context context) {
        return new UserInfoSync(context);
    }

    public void sync() {
        if (!UserUtils.isLogin(context)) {
            return;
        }
        RequestFactory.newRequest().url("mobile_uc/my_lesson/queryIsTeacherByUserId")
                .put("userId", UserUtils.getUserId(context))
                .build().execute(new ResultMessageCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (response == null) {
                            return;
                        }
                        UserUtils.setIsTeacher(context, response.optInt("isTeacher") == 1);
                        UserUtils.setIdentity(context, response.optInt("identity"));
                    }
                });
    }
}
