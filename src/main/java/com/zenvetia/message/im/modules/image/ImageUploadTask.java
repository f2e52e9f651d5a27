/*
 * Uploads one image or file as a Runnable. run checks the path, scans the image for a barcode
 * through ImageZxingUtils to choose the image type, and compresses the file when the upload type
 * is 0. It then posts the file to the upload URL. The HTTP result arrives in mUploadRespCallback,
 * which parses the first returned link, stamps it with the detected image type and hands it to the
 * registered UploadImageCallback. Upload progress is forwarded only when that callback also
 * implements ProgressUploadImageCallback.
 */
package com.zenvetia.message.im.modules.image;

import android.text.TextUtils;

import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.utils.image.ImageCompressor;
import com.melsanor.internal.imsdk.utils.CollectionUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 图片上传类，支持获取进度，注册callback得到上传结果 兼容文件上传
 */
public class ImageUploadTask implements Runnable {
    private String mImagePath;
    private int mImageType = 0;           // 图片类型，默认为0(普通聊天图片),1为二维码
    private int mUploadType = 0;          // 0时上传前压缩，其他值不压缩
    private UploadImageCallback mCallback;

    /**
     * Leaves mUploadType at 0, so a task built this way always compresses the file before upload.
     */
    public ImageUploadTask(String imagePath, UploadImageCallback callback) {
        mImagePath = imagePath;
        mCallback = callback;
    }

    /**
     * 创建上传任务
     *
     * @param uploadImageType 0为图片上传（上传前压缩），其他值不压缩
     * @param filePath        要上传的文件路径
     */
    public ImageUploadTask(int uploadImageType, String filePath, UploadImageCallback callback) {
        mUploadType = uploadImageType;
        mCallback = callback;
        mImagePath = filePath;
    }

    /**
     * Sets mImageType to 1 when a supported barcode is found in the file; otherwise the default 0
     * stays.
     */
    private void analyzeImage() {
        String log = "img path: " + mImagePath;
        long time = System.currentTimeMillis();
        log += "zxing start time: " + time;
        boolean is2D = ImageZxingUtils.analyzeBitmap(mImagePath);
        if (is2D) {
            mImageType = 1;
        }
        log += "is zxing iamge: " + is2D + " total time: " + (System.currentTimeMillis() - time);
    }

    @Override
    public void run() {

        // An empty or null path fails at once without any network work; the callback may be null,
        // so it is checked first.
        if (TextUtils.isEmpty(mImagePath)) {
            if (mCallback != null)
                mCallback.onUploadFailed();
            return;
        }
        // Runs before compression, so the barcode scan reads the original file and not the
        // compressed copy.
        analyzeImage();

        if(mUploadType == 0) {
            // Replaces mImagePath with the compressed file's path, so the request below sends the
            // compressed copy.
            mImagePath = new ImageCompressor.Builder(mImagePath)
                    .configure()
                    .compress()
                    .getPath();
        }

        RequestBuilder request = HttpClient.newRequest();
        request.clearParams();
        request.setUrl(ApiConfig.UPLOAD_URL);
        request.addFile("data", "picture", new File(mImagePath));
        // Connect, read and write timeouts are each 300 * 1000 ms, that is five minutes.
        request.timeout().connectTimeout(300 * 1000L).readTimeout(300 * 1000L).writeTimeout(300 * 1000L)
                .execute(mUploadRespCallback);
    }

    /**
     * Receives the upload's progress, error and JSON array response, and turns them into calls on
     * mCallback.
     */
    private final JsonArrayCallback mUploadRespCallback = new JsonArrayCallback() {

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            // Plain callbacks see only success or failure; progress needs the extended interface.
            if (mCallback instanceof ProgressUploadImageCallback) {
                ((ProgressUploadImageCallback) mCallback).onProgressChanged(progress);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (mCallback != null)
                mCallback.onUploadFailed();
        }

        @Override
        public void onResponse(JSONArray response, int id) {
            // With no callback there is nobody to notify, so the parsed response is not used.
            if (mCallback == null)
                return;

            try {
                List<ImageLinkEntity> imageList = ImageLinkEntity.parseJsonArray(response);
                // Only the first parsed entry is used; an empty list or a null first entry counts
                // as a failed upload.
                if (CollectionUtils.isEmpty(imageList) || imageList.get(0) == null) {
                    mCallback.onUploadFailed();
                    return;
                }
                ImageLinkEntity linkEntity = imageList.get(0);
                linkEntity.setImageType(mImageType);
                linkEntity.setLinkUrl(linkEntity.getLinkUrl());
                mCallback.onUploadSuccess(linkEntity);
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onUploadFailed();
            }
        }

    };

    /**
     * 图片上传结果callback
     */
    public interface UploadImageCallback {
        /**
         * 图片上传成功
         *
         * @param linkEntity
         */
        void onUploadSuccess(ImageLinkEntity linkEntity);

        /**
         * 图片上传失败
         */
        void onUploadFailed();
    }

    /**
     * 带进度的图片上传结果callback
     */
    public interface ProgressUploadImageCallback extends UploadImageCallback {
        /**
         * 进度更新
         *
         * @param progress
         */
        void onProgressChanged(float progress);
    }
}
