/*
 * Builds one POST request from the IM module's common builder for the error path, filling the
 * error code, the IM id it started from and the current user's id, and runs it; the caller hears
 * back only through result's success, on a response, and never on an error.
 */
package com.zenvetia.message.im.manager;

import android.content.Context;

import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.callback.ResultMessageCallback;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.message.im.common.IMHttpRequestUtils;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Reports to the backend that the user had no valid IM id (bId is the error code).
 */
public class IMErrorUploadService {
    public static final String UPLOAD_ERROR_IMID = "im/error/imid";

    public interface UploadErrorResult {
        void success();
    }

    public static void uploadErrorImidInfo(Context context, int bId, int imId, final UploadErrorResult result) {
        RequestBuilder builder = IMHttpRequestUtils.getCommonPostBuilder(UPLOAD_ERROR_IMID);
        builder.putInt("b_id", bId);
        builder.putInt("start_im_id", imId);
        builder.put("user_id", UserUtils.getUserId(context));
        builder.build().execute(new ResultMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null result is allowed when the caller needs no notice.
                if (result != null) result.success();
            }
        });
    }
}
