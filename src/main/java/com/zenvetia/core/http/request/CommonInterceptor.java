package com.zenvetia.core.http.request;

import android.os.Build;

import com.zenvetia.core.net.NetEnv;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every app request carries: the app's key and the system's version.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("appKey", NetEnv.getAppKey())
                .header("osVersion", "Android-" + Build.VERSION.SDK_INT)
                .build());
    }
}
