package com.zenvetia.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads an image as a Bitmap through Fresco's pipeline (memory, disk, then network) and hands it
 * to the subscriber on the main thread. The bitmap belongs to Fresco: use it inside
 * onNewResultImpl (e.g. set it on a view), do not keep it.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadBitmap(String url, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url) || subscriber == null) {
            return;
        }
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        source.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }
}
