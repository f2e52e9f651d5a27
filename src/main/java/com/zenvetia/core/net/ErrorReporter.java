package com.zenvetia.core.net;

import android.content.Context;

import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.utils.AccountUtils;

/**
 * Reports an error the app met to the backend, without waiting for an answer.
 */
public class ErrorReporter {

    public static void report(Context context, String code, String message) {
        HttpClient.newRequest()
                .url("log/errorReport")
                .putParams("userId", AccountUtils.getUserId(context))
                .putParams("code", code)
                .putParams("message", message)
                .addCommonParams(context)
                .build()
                .execute(null);
    }
}
