/*
 * Uploads one local audio file as a multipart form POST and reports progress, failure or the first
 * returned link to a caller-supplied callback. run() checks the path, takes the file name from the
 * path, and builds the request with default params, the upload URL, a file part named "data" and
 * long timeouts. It then executes the request with mUploadRespCallback. That inner callback
 * converts HTTP events into UploadFileCallback calls and drops each one when mCallback is null.
 */
package com.zenvetia.message.im.modules.upload;

import android.text.TextUtils;

import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.net.http.FormRequestBuilder;
import com.zenvetia.core.net.http.HttpManager;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.message.im.modules.upload.model.AudioLinkModel;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 上传语音文件的任务
 */
public class AudioUploadTask implements Runnable {
    /**
     * Used as the part's file name only when the path contains no '/', e.g. a bare "a1.amr" is
     * still sent as FILE_NAME_DEFAULT.
     */
    public static final String FILE_NAME_DEFAULT = "myAudio.amr";       // 上传文件默认文件名

    /**
     * 文件上传回调
     */
    public interface UploadFileCallback {
        void onUploadSuccess(AudioLinkModel linkModel);
        void onUploadFailed();
        void onProgressChanged(float progress);
    }

    private String mFilePath;
    private UploadFileCallback mCallback;

    /**
     * Shared by every request this task makes; it reads mCallback at event time, so a null
     * callback just means the upload runs unobserved.
     */
    private final JsonArrayCallback mUploadRespCallback = new JsonArrayCallback() {
        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            if (mCallback != null) {
                mCallback.onProgressChanged(progress);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (mCallback != null) {
                mCallback.onUploadFailed();
            }
        }

        @Override
        public void onResponse(JSONArray jsonArray, int id) {
            if (mCallback == null) {
                return;
            }

            // parseJsonArray returns null for a null or empty array, which takes the failure
            // branch below; only the first element is reported and any others are ignored.
            List<AudioLinkModel> linkModels = AudioLinkModel.parseJsonArray(jsonArray);
            if (CollectionUtils.isEmpty(linkModels) || linkModels.get(0) == null) {
                mCallback.onUploadFailed();
            } else {
                mCallback.onUploadSuccess(linkModels.get(0));
            }
        }
    };

    public AudioUploadTask(String filePath, UploadFileCallback callback) {
        mFilePath = filePath;
        mCallback = callback;
    }

    @Override
    public void run() {
        // A null or empty path fails at once without building a request.
        if (TextUtils.isEmpty(mFilePath)) {
            if (mCallback != null) {
                mCallback.onUploadFailed();
            }
            return;
        }

        String audioFileName = FILE_NAME_DEFAULT;
        // For "/sdcard/rec/a1.amr" the last '/' is at index 11, so the name becomes "a1.amr"; a
        // path ending in '/' yields an empty name.
        int pos = mFilePath.lastIndexOf('/');
        if (pos != -1) {
            audioFileName = mFilePath.substring(pos+1);
        }

        FormRequestBuilder postBuilder = HttpManager.post();
        postBuilder.withDefaultParams();
        postBuilder.url(NetEnv.getUploadUrl());
        postBuilder.addFile("data", audioFileName, new File(mFilePath));
        // 5 * 60 * 1000 = 300000 ms, so read, write and connect each get five minutes.
        postBuilder
                .build()
                .readTimeOut(5 * 60 * 1000)
                .writeTimeOut(5 * 60 * 1000)
                .connTimeOut(5 * 60 * 1000)
                .execute(mUploadRespCallback);
    }
}
