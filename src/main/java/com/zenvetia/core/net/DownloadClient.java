package com.zenvetia.core.net;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files on the caller's thread, resuming from a byte offset.
 */
public class DownloadClient {
    private static final DownloadClient INSTANCE = new DownloadClient();

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the URL from byte start on; the callback reads the body before this returns.
     */
    public void download(String url, long start, DownloadHelper.Callback<ResponseBody> callback) {
        Request request = new Request.Builder().url(NetEnv.resolve(url)).header("Range", "bytes=" + start + "-").build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                if (start > 0 && response.code() != 206) {
                    response.body().source().skip(start);
                }
                callback.onSuccess(response.body());
            } else {
                callback.onFailure(response.code());
            }
        } catch (IOException e) {
            callback.onFailure(-1);
        }
    }
}
