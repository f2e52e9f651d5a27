/*
 * Shows a post's images through Fresco as one rounded thumbnail or as a grid of up to nine.
 * setList stores the list, collects the URLs of non-null entries for the image viewer, picks
 * layoutMode from the list size (1, 4, or 9 for any other size) and calls loadImages. loadImages
 * adds a SimpleDraweeView child for the first entry in solo mode, or otherwise for each of the
 * first nine entries that has a URL. onMeasure and onLayout then size and place those children by
 * layoutMode: one image, a 2x2 grid, or rows of three, each row starting at groupSpacing. Click
 * handlers read video and postId when the click happens, so setVideo and setPostId take effect
 * whether they are called before or after setList.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.entity.VideoEntity;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.Logger;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示帖子图片清单，根据图片数量自动调整布局（1， 4， 9）
 */

public class PostImageLayout extends ViewGroup {

    private static final String TAG = PostImageLayout.class.getSimpleName();
    /**
     * Application context taken from the constructor's context; it is used for every dimension
     * lookup, child view and click action instead of the context that was passed in.
     */
    private Context appContext;

    /**
     * Lower and upper bounds for the solo image's width once adjustImageWidth has scaled it to the
     * decoded aspect ratio.
     */
    private int minImageWidth;
    private int maxImageWidth;
    private int soloImageWidth;
    private int soloImageHeight;
    /**
     * Grid cells are square, with their side derived from the screen width in initDimensions.
     */
    private int groupImageWidth;
    private int groupImageHeight;

    /**
     * Left inset of every row, and the margin counted on both sides when grid cell widths are
     * computed; it equals three times spacing.
     */
    private int groupSpacing;
    /**
     * Gap between neighbouring cells and between rows, 5dp in pixels.
     */
    private int spacing;
    private int screenWidth;

    /**
     * The list last passed to setList, which setList compares against so it can skip rebuilding;
     * it is set to null when a null or empty list arrives.
     */
    private List<ImageLinkEntity> imageList = new ArrayList<>();
    /**
     * URLs of the non-null entries in list order, handed to the image viewer; a grid child's index
     * is its position in this list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Either 1, 4 or 9; chosen in setList and read by loadImages, onMeasure and onLayout.
     */
    private int layoutMode = 9;

    /**
     * Shown while an image loads; if none has been set when the first child is built, the default
     * resource is loaded once and kept here.
     */
    private Drawable placeHolder;

    /**
     * Sent with the view_picture action when an image is clicked.
     */
    private int postId;
    /**
     * When non-null, a click on any image opens its topic question instead of the image viewer.
     */
    private VideoEntity video;

    public PostImageLayout(Context context) {
        this(context, null);
    }

    public PostImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        appContext = context.getApplicationContext();
        initDimensions();
    }

    /**
     * Converts the dp sizes to pixels once, at construction, using the screen width rather than
     * the measured width. Example at 1080px wide and density 3 (spacing 15, groupSpacing 45):
     * (1080 - 90 - 30) / 3 = 320px cells, and 3*320 + 2*15 + 2*45 = 1080.
     */
    private void initDimensions() {
        screenWidth = DensityUtils.getScreenWidth(appContext);
        spacing = (int) DensityUtils.dip2px(appContext, 5f);
        groupSpacing = spacing * 3;
        minImageWidth = (int) DensityUtils.dip2px(appContext, 165f);
        maxImageWidth = (int) DensityUtils.dip2px(appContext, 265f);
        soloImageHeight = (int) DensityUtils.dip2px(appContext, 235f);
        soloImageWidth = maxImageWidth;
        groupImageWidth = (screenWidth - groupSpacing * 2 - spacing * 2) / 3;
        groupImageHeight = groupImageWidth;
    }

    /**
     * urlIndex counts only non-null entries, which is how imageUrls skips them, so each child's
     * index matches its URL's position: for [A, null, B], B gets index 1.
     */
    private void loadImages() {
        if (ListUtils.isEmpty(this.imageList)) {
            return;
        }
        int listSize = ListUtils.size(imageList);
        if (this.layoutMode == 1) {
            this.addSoloImage(this.imageList.get(0));
        } else {
            if (listSize > 9) {
                listSize = 9;
            }
            int urlIndex = 0;
            for (int i = 0; i < listSize; i++) {
                this.addGroupImage(imageList.get(i), urlIndex);
                if (imageList.get(i) != null) {
                    urlIndex++;
                }
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count == 0) {
            return;
        }

        // offset holds the next child's left and top; layoutChild writes that child's measured
        // width and height into dimension so the loop can step past it.
        int[] offset = {groupSpacing, 0};
        int[] dimension = {0, 0};

        // Solo mode places only child 0, at the left inset.
        if (layoutMode == 1) {
            layoutChild(getChildAt(0), offset, dimension);
            return;
        }

        // 2x2 grid: after child 1, x returns to groupSpacing and y moves down one row plus
        // spacing; after any other child, x advances by its width plus spacing.
        if (layoutMode == 4) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                layoutChild(child, offset, dimension);
                if (i == 1) {
                    offset[0] = groupSpacing;
                    offset[1] = offset[1] + dimension[1] + spacing;
                } else {
                    offset[0] = offset[0] + dimension[0] + spacing;
                }
            }
        }

        // Rows of three: wrapping after children 2 and 5 gives rows 0-2, 3-5 and 6-8, and with
        // fewer children the last row is just shorter.
        if (layoutMode == 9) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                layoutChild(child, offset, dimension);
                if (i == 2 || i == 5) {
                    offset[0] = groupSpacing;
                    offset[1] = offset[1] + dimension[1] + spacing;
                } else {
                    offset[0] = offset[0] + dimension[0] + spacing;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // Every child carries a fixed LayoutParams size, so measureChildren measures it at exactly
        // that size, and onLayout later reads it back.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Height comes from layoutMode, not from the children; width is the spec size whatever its
        // mode.
        if (layoutMode == 1) {
            heightSize = soloImageHeight;
        } else if (layoutMode == 4) {
            // Always two rows with one gap, even when null entries left fewer than four children.
            heightSize = groupImageHeight * 2 + spacing;
        } else if (layoutMode == 9) {
            // Rounds childCount / 3 up: 5 children give 4 / 3 + 1 = 2 rows, so height = 2 *
            // groupImageHeight + spacing.
            int rowCount = (getChildCount() - 1) / 3 + 1;
            heightSize = groupImageHeight * rowCount + spacing * (rowCount - 1);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setList(List<ImageLinkEntity> list) {
        if (list == null || list.isEmpty()) {
            removeAllViews();
            this.imageList = null;
        } else {

            // When ListUtils.isEqual reports the lists equal, the existing children and URLs are
            // left untouched.
            if(ListUtils.isEqual(this.imageList, list)){
                return;
            }

            removeAllViews();
            this.imageList = list;
            imageUrls.clear();

            // The size includes null entries, so layoutMode follows the raw list size: exactly 4
            // gives the 2x2 grid, while 2, 3, 5 or more give rows of three.
            int listSize = ListUtils.size(list);
            for (int i = 0; i < listSize; i++) {
                ImageLinkEntity entity = list.get(i);
                if (entity != null) {
                    // Entries with an empty URL are still added, so positions stay in step with
                    // loadImages' urlIndex count.
                    imageUrls.add(entity.getLinkUrl());
                }
            }

            if (listSize == 1) {
                this.layoutMode = 1;
            } else if (listSize == 4) {
                this.layoutMode = 4;
            } else {
                this.layoutMode = 9;
            }

            loadImages();
        }
    }

    public void setPlaceHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
    }

    /**
     * @param postId 要设置的postId
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    /**
     * Places the child at offset with its measured size and reports that size through dimension. A
     * null or wrong-length array is replaced by a local one, and the caller then gets nothing back
     * through it.
     */
    private static void layoutChild(View child, int[] offset, int[] dimension) {
        if (child == null) {
            return;
        }

        if (offset == null || offset.length != 2) {
            offset = new int[]{0, 0};
        }

        if (dimension == null || dimension.length != 2) {
            dimension = new int[]{0, 0};
        }

        final int width = child.getMeasuredWidth();
        dimension[0] = width;
        final int height = child.getMeasuredHeight();
        dimension[1] = height;

        child.layout(offset[0], offset[1], offset[0] + width, offset[1] + height);
    }

    private void addSoloImage(ImageLinkEntity entity) {

        // An entry without a URL adds no child, so the layout measures 0x0.
        if (entity == null || TextUtils.isEmpty(entity.getLinkUrl())) {
            return;
        }

        String imgUrl = entity.getLinkUrl();
        String smallUrl = DensityUtils.getSmallImageUrl(imgUrl);

        SimpleDraweeView imageView = new SimpleDraweeView(appContext);

        LayoutParams lp = new LayoutParams(soloImageWidth, soloImageHeight);
        imageView.setLayoutParams(lp);

        // Only onFinalImageSet changes the layout: it passes the decoded width and height to
        // adjustImageWidth. The other two callbacks only log.
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Logger.debug("onIntermediateImageSet", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(),
                        throwable,
                        "Error loading %s",
                        id);
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }

                int originWidth = imageInfo.getWidth();
                int originHeight = imageInfo.getHeight();

                adjustImageWidth(originWidth, originHeight);
            }
        };

        // The request uses the small-image URL from DensityUtils, asks for decoding near grid-cell
        // size, and renders progressively as data arrives.
        Uri uri = Uri.parse(smallUrl);

        ImageRequestBuilder smallRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        smallRequestBuilder.setResizeOptions(new ResizeOptions(groupImageWidth, groupImageHeight));
        smallRequestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest smallImageRequest = smallRequestBuilder.build();

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setControllerListener(listener);
        controllerBuilder.setImageRequest(smallImageRequest);

        imageView.setController(((PipelineDraweeControllerBuilder) controllerBuilder).setUri(uri).build());

        // Resolved once and stored in the field, so later children and later lists reuse it.
        if (placeHolder == null) {
            placeHolder = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.logo_drawable_placeholder_650_321,
                    null);
        }

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setPlaceholderImage(placeHolder);
        imageView.setHierarchy(builder.build());

        // 7px corner radius with a 0.5dp light grey border; if fromCornersRadius returns null,
        // default rounding params are used instead.
        RoundingParams cornerParams = RoundingParams.fromCornersRadius(7.0f);
        if (cornerParams == null) {
            cornerParams = new RoundingParams();
        }

        cornerParams.setBorderWidth(DensityUtils.dip2px(appContext, 0.5f));
        cornerParams.setBorderColor(Color.parseColor("#EFEFEF"));

        imageView.getHierarchy().setRoundingParams(cornerParams);

        // A video post opens its topic question; otherwise the viewer opens at position 0 of
        // imageUrls and a view_picture action is recorded with the user id and postId.
        imageView.setOnClickListener(view -> {

            if(video != null){
                ChatLauncher.openTopicQuestion(video.getTopicQuestionId());
            } else{
                if (imageUrls == null) {
                    return;
                }
                ChatLauncher.openImageViewer(appContext, imageUrls, 0);

                StatisticsUtils.recordAction(appContext,
                        "view_picture",
                        UserUtils.getUserId(appContext),
                        postId);
            }


        });

        addView(imageView);
    }

    /**
     * Sets child 0's width to keep the image's aspect ratio at its fixed height, clamped to the
     * min and max widths. At density 1 (height 235): 800x600 gives 800*235/600 = 313, cut to 265;
     * 400x800 gives 117, raised to 165. setLayoutParams then requests a new layout so onMeasure
     * picks up the width.
     */
    private void adjustImageWidth(int originWidth, int originHeight) {
        if (this.getChildCount() == 0) {
            return;
        }
        SimpleDraweeView imageView = (SimpleDraweeView) this.getChildAt(0);
        LayoutParams lp = imageView.getLayoutParams();
        lp.width = originWidth * lp.height / originHeight;
        if (lp.width > maxImageWidth) {
            lp.width = maxImageWidth;
        } else if (lp.width < minImageWidth) {
            lp.width = minImageWidth;
        }
        imageView.setLayoutParams(lp);
    }

    /**
     * Builds one square grid cell; index is the entry's position in imageUrls, captured by the
     * click lambda so the viewer opens on this image.
     */
    private void addGroupImage(ImageLinkEntity entity, int index) {
        if (entity == null || TextUtils.isEmpty(entity.getLinkUrl())) {
            return;
        }

        SimpleDraweeView imageView = new SimpleDraweeView(appContext);

        LayoutParams lp = new LayoutParams(groupImageWidth, groupImageHeight);
        imageView.setLayoutParams(lp);

        String imgUrl = entity.getLinkUrl();
        String smallUrl = DensityUtils.getSmallImageUrl(imgUrl);

        ImageRequestBuilder smallRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(smallUrl));
        smallRequestBuilder.setResizeOptions(new ResizeOptions(groupImageWidth, groupImageHeight));
        smallRequestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest smallImageRequest = smallRequestBuilder.build();

        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setOldController(imageView.getController());

        controllerBuilder.setImageRequest(smallImageRequest);
        PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) controllerBuilder).build();

        imageView.setController(controller);

        if (placeHolder == null) {
            placeHolder = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.logo_drawable_placeholder_650_321,
                    null);
        }

        RoundingParams cornerParams = RoundingParams.fromCornersRadius(7.0f);
        if (cornerParams == null) {
            cornerParams = new RoundingParams();
        }
        cornerParams.setBorderWidth(DensityUtils.dip2px(appContext, 0.5f));
        cornerParams.setBorderColor(Color.parseColor("#EFEFEF"));

        // Placeholder and rounding go onto the view's default hierarchy rather than a newly built
        // one.
        imageView.getHierarchy().setPlaceholderImage(placeHolder);
        imageView.getHierarchy().setRoundingParams(cornerParams);

        // Clicks behave like the solo image, except that the viewer starts at this cell's index.
        imageView.setOnClickListener(view -> {
            if (video != null) {
                ChatLauncher.openTopicQuestion(video.getTopicQuestionId());
            } else {

                if (imageUrls == null) {
                    return;
                }

                ChatLauncher.openImageViewer(appContext,
                        imageUrls,
                        index);

                StatisticsUtils.recordAction(appContext,
                        "view_picture",
                        UserUtils.getUserId(appContext),
                        postId);
            }
        });

        addView(imageView);
    }
}
