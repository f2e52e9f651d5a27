/*
 * Static helpers that layout bindings call to set views: a flag becomes a visibility value, an
 * address becomes a picture, and a radius or circle becomes rounding. A SimpleDraweeView takes
 * pictures and rounding through its drawee hierarchy, while any other ImageView gets a bitmap from
 * ImageLoader or is clipped by an outline. No helper keeps state between calls.
 */
package com.zenvetia.core.binding;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.zenvetia.core.utils.ImageLoader;

/**
 * What the layouts' bindings set on views: visibility from a flag, pictures by address (with a
 * placeholder), rounding and a button's state.
 */
public class VisibilityUtils {

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout: false
     * gives View.GONE, true gives View.VISIBLE.
     */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int getVisibility(boolean visible) {
        return toVisibility(visible);
    }

    /**
     * Shows the picture at the address, the placeholder until it is there; the size hints are
     * the view's own.
     */
    public static void loadImage(ImageView view, String url, float width, float height, Drawable placeholder) {
        // A drawee view loads the address itself and shows the placeholder from its hierarchy
        // until the picture arrives; any other image view takes the placeholder at once and is
        // filled when the subscriber gets a result.
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView drawee = (SimpleDraweeView) view;
            if (placeholder != null) {
                drawee.getHierarchy().setPlaceholderImage(placeholder);
            }
            drawee.setImageURI(url);
        } else {
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
            ImageLoader.loadBitmap(url, new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    if (bitmap != null) {
                        // The pipeline's bitmap may only be used inside this callback, so the view
                        // keeps a copy; a null result leaves the placeholder showing.
                        view.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }
            });
        }
    }

    public static void setImageUrl(ImageView view, String url, float width, float height, Drawable placeholder) {
        loadImage(view, url, width, height, placeholder);
    }

    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setCornerRadius(ImageView view, float radius) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
            return;
        }
        // The outline reads the view's size each time it is asked, so the rounding follows later
        // size changes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow and the picture would keep
        // square corners.
        view.setClipToOutline(true);
    }

    /**
     * A picture drawn as a circle, or with rounded corners, with a border of the colour and width.
     */
    public static void setRounding(SimpleDraweeView view, boolean isOval, int corner, float borderWidth) {
        RoundingParams params = isOval ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(corner);
        // A width of 0 or less leaves the parameters without a border.
        if (borderWidth > 0) {
            params.setBorderWidth(borderWidth);
        }
        view.getHierarchy().setRoundingParams(params);
    }

    public static void setViewState(SimpleDraweeView view, boolean isOval, int borderColor, float borderWidth) {
        // The non-oval case uses plain parameters with no corner radius, so only a border, if any,
        // is added.
        RoundingParams params = isOval ? RoundingParams.asCircle() : new RoundingParams();
        if (borderWidth > 0) {
            params.setBorder(borderColor, borderWidth);
        }
        view.getHierarchy().setRoundingParams(params);
    }

    /**
     * A button's state: the picture of that state.
     */
    public static void bindState(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
