package com.zenvetia.bbs.binding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Binding adapters that load avatars and feed images into SimpleDraweeViews through Fresco.
 */
public final class AvatarBinder {

    private AvatarBinder() {
    }

    /** Loads url, decoded at width x height pixels when both are positive, over the placeholder. */
    public static void loadImage(SimpleDraweeView view, String url, float width, float height, Drawable placeholder) {
        if (placeholder != null) {
            view.getHierarchy().setPlaceholderImage(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions((int) width, (int) height));
        }
        ImageRequest request = builder.build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    public static void setAvatar(SimpleDraweeView view, String url, float width, float height, Drawable placeholder) {
        loadImage(view, url, width, height, placeholder);
    }

    /** A square avatar of the given side. */
    public static void setAvatar(SimpleDraweeView view, String url, float size) {
        loadImage(view, url, size, size, null);
    }

    public static void bindAvatar(SimpleDraweeView view, String url, float width, float height, Drawable placeholder) {
        loadImage(view, url, width, height, placeholder);
    }

    /** Round (circle) or square corners, with a border of borderWidth pixels when it is positive. */
    public static void setAvatarStyle(SimpleDraweeView view, boolean circle, int borderColor, float borderWidth) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        RoundingParams params = circle ? RoundingParams.asCircle() : new RoundingParams();
        if (borderWidth > 0) {
            params.setBorder(borderColor, borderWidth);
        }
        hierarchy.setRoundingParams(params);
    }

    /** Loads url with its corners rounded by radius pixels. */
    public static void loadRoundedImage(SimpleDraweeView view, String url, float radius) {
        view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
        loadImage(view, url, 0f, 0f, null);
    }
}
