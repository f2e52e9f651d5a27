/*
 * Downloads the image at the URL on a new background thread with a fresh OkHttp client, adds an
 * image/jpeg entry to the shared MediaStore images collection, and copies the response body into
 * it. The outcome is then posted to the main looper. The location is the content URI of the new
 * entry, or null when the request, the insert or the copy fails. Success is simply whether that
 * location is non-null.
 */
package com.zenvetia.core.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from the web into the device's pictures; the callback hears, on the main
 * thread, whether it worked and where it went.
 */
public class ImageSaver {

    public interface Callback {
        void onResult(boolean success, String location);
    }

    public static void saveImage(Context context, String url, String fileName, Callback callback) {
        // The worker thread keeps the application context rather than the caller's.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String location = null;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME,
                            fileName != null ? fileName : "zenvetia_" + System.currentTimeMillis() + ".jpg");
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // insert can give null, in which case nothing is written and the callback
                    // reports failure.
                    Uri target = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (target != null) {
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = app.getContentResolver().openOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1 at the end of the
                            // stream.
                            for (int n; out != null && (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        location = target.toString();
                    }
                }
            } catch (Exception e) {
                // Any exception, from the network or from the write, turns the result into a
                // failure.
                location = null;
            }
            final String saved = location;
            if (callback != null) {
                // The callback runs on the main thread although the work ran on the worker.
                main.post(() -> callback.onResult(saved != null, saved));
            }
        }).start();
    }
}
