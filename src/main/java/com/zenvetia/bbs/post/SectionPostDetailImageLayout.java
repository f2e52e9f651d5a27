/*
 * Shows a list of image URLs as a vertical column of Fresco image views, with spacing above,
 * between and below them. setImageList swaps in a new list: it clears the URLs, removes the old
 * views, and starts one load per link. Each view starts at full image width and is resized when
 * its image arrives, after which the parent is asked to lay out again. Taps report the shared URL
 * list and the tapped position to the click listener.
 */
package com.zenvetia.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionPostDetailImageLayout extends ViewGroup {
    /**
     * Kept in the same order as the child views, so a tap position indexes this list directly.
     */
    private ArrayList<String> imageUrls;
    private Activity activity;
    private ImageClickListener imageClickListener;
    private int maxImageHeight;
    private Context context;
    private int imageWidth;
    private int spacing;

    public SectionPostDetailImageLayout(Context context) {
        this(context, null);
    }

    public SectionPostDetailImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionPostDetailImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.activity = (Activity) context;
        initDimensions();
        // The list is empty when it is created, so the loadImages call that follows adds no views.
        initUrlList();
        loadImages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int measuredHeight = sizeHeight;
        if (childCount == 0) {
            measuredHeight = 0;
        } else if (childCount > 0 && sizeHeight == 0 || modeHeight == MeasureSpec.AT_MOST) {
            measuredHeight = spacing;
            for (int i = 0; i < childCount; i++) {
                measuredHeight += getChildAt(i).getMeasuredHeight() + spacing;
            }
        }

        setMeasuredDimension(sizeWidth, measuredHeight);
    }

    private void initDimensions() {
        spacing = (int) DensityUtils.dpToPx(context, 10);
        int[] screenSize = DensityUtils.getScreenSize(context);
        maxImageHeight = (int) DensityUtils.dpToPx(context, 200);
        // For example, a 1080 px screen at density 3 gives 30 px spacing and images 1020 px wide.
        imageWidth = screenSize[0] - spacing * 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int imageCount = getChildCount();
        if (imageCount == 0) {
            return;
        }

        // The first child starts one spacing below the top, matching the extra spacing counted in
        // onMeasure.
        int childTop = spacing;
        for (int i = 0; i < imageCount; i++) {
            View view = getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            view.layout(spacing, childTop, measuredWidth + spacing, childTop + measuredHeight);
            childTop += measuredHeight + spacing;
        }
    }

    /**
     * Starts one load for each stored URL; a null or empty list adds nothing.
     */
    private void loadImages() {
        if (imageUrls == null) {
            return;
        }

        int count = imageUrls.size();
        if (count < 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            loadImage(imageUrls.get(i), i);
        }
    }

    private void loadImage(String imageUrl, final int index) {
        final SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        final BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                // Loads that finish without image info keep the initial full-width params.
                resizeImageView(imageView, imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }
        };
        ImageRequestBuilder imageRequestBuilder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(DensityUtils.formatUrl(imageUrl)));

        // Decoding is limited to imageWidth by maxImageHeight; the size the view is shown at is
        // set later by resizeImageView.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(imageWidth, maxImageHeight));
        ImageRequest imageRequest = imageRequestBuilder.build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setImageRequest(imageRequest)
                .build();

        imageView.setController(controller);
        //显示图片
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());

        builder.setPlaceholderImage(ResourcesCompat.getDrawable(getResources(),
                DrawableIds.logo_drawable_placeholder_650_321, null));
        // Apply the hierarchy to the view
        imageView.setHierarchy(builder.build());
        imageView.setController(controller);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    // Every image shares the same URL list, so the listener gets the whole list
                    // and the tapped position.
                    imageClickListener.onImageClick(imageUrls, index);
                }
            }
        });
        // Posted to the UI thread so that the view can be added even when setImageList is called
        // from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView(imageView);
            }
        });
    }

    private void resizeImageView(SimpleDraweeView imageView, int width, int height) {
        if(imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Images wider than half of imageWidth are stretched to full width, and narrower ones keep
        // their own width. With an imageWidth of 1020, an 800x600 image becomes 1020x765, and a
        // 400x300 image stays 400x300.
        int newWidth = width > imageWidth / 2 ? imageWidth : width;
        int newHeight = height * newWidth / width;
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        imageView.setLayoutParams(layoutParams);
        // The parent is asked for a new layout so the changed height reaches the views around it.
        if(getParent() != null) {
            getParent().requestLayout();
        }
    }

    private void initUrlList() {
        imageUrls = new ArrayList<String>();
    }

    public void setImageHandleClick(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setImageList(List<ImageLinkEntity> imageList) {
        // The list object is reused; views from an earlier load still point at it and report the
        // new contents if tapped.
        if (imageUrls != null && imageUrls.size() > 0) {
            imageUrls.clear();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
            }
        });
        // A null list leaves the layout empty, because the clear and the removal have already been
        // requested.
        if(imageList == null) {
            return;
        }
        int count = imageList.size();
        for (int i = 0; i < count; i++) {
            // The URLs are copied in order, so a tap position matches the position in imageList.
            imageUrls.add(imageList.get(i).getLinkUrl());
        }
        loadImages();
    }
}
