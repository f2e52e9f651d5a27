/*
 * Builds the body of a post as a vertical stack of child views: text blocks and images that are
 * loaded over the network. setContent picks one of two paths from the post's style type. The rich
 * path parses the post's rich text into one TextView and adds its topic text below it. The normal
 * path splits the text on an image marker and places post links as images between the text pieces,
 * with any extra images at the end. Each image view is resized once its image has loaded and then
 * asks the parent for a new layout; onMeasure and onLayout stack all children with paddingPx
 * between them.
 */
package com.zenvetia.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.rich.RichTextUtils;
import com.zenvetia.core.text.link.LinkStyler;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.ui.customView.weiboview.SpanClickListener;
import com.zenvetia.core.ui.customView.weiboview.SpanSpec;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SectionPostDetailHeaderContentView extends ViewGroup {

    /**
     * Pieces of richText between image markers, rebuilt on each layoutContent run; null when there
     * is no text.
     */
    private String[] textParts;

    /**
     * Links of the current post in order; in the normal path the n-th usable link is placed after
     * the n-th text piece.
     */
    private List<ImageLinkEntity> postLinks = new ArrayList<>();
    /**
     * URLs of postLinks in the same order; the whole list and a position are passed to the image
     * click listener.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private Activity activity;
    private PostDetailEntity postDetail;
    private ImageClickListener imageClickListener;
    /**
     * Height bound for the decode size requested from Fresco; it does not limit the size the view
     * is shown at.
     */
    private int maxImageHeight;
    private Context context;
    private int[] screenSize;
    /**
     * Width given to every child; also the width that resizeImageView chooses from.
     */
    private int contentWidth;
    /**
     * Used as the left inset of each child and as the vertical gap between children.
     */
    private int paddingPx;
    private String richText;

    public SectionPostDetailHeaderContentView(Context context) {
        this(context, null);
    }

    public SectionPostDetailHeaderContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionPostDetailHeaderContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The context must be an Activity, because views are added and removed through
        // runOnUiThread; any other context fails this cast.
        this.activity = (Activity) context;
        initDimensions();
    }

    /**
     * Handles taps on spans in WeiboTextView children; null specs and any type not matched here
     * are ignored.
     */
    private SpanClickListener weiboClickListener = (spanSpec) -> {
        if(spanSpec == null) {
            return;
        }
        switch(spanSpec.type) {
            case SpanSpec.TYPE_URL:
                openLink(spanSpec);
                break;
            // A span type of 3 is handled as a topic and opens a chat.
            case 3:
                openTopic(spanSpec);
                break;
        }
    };

    private void initDimensions() {
        screenSize = DensityUtils.getScreenSize(context);
        paddingPx = (int) DensityUtils.dpToPx(context, 15);
        maxImageHeight = (int) DensityUtils.dpToPx(context, 200);
        // For example, a 1080 px wide screen at density 3 gives 45 px of padding and a content
        // width of 1080 - 90 = 990 px.
        contentWidth = screenSize[0] - paddingPx * 2;
    }

    private void openLink(SpanSpec spanSpec) {
        if(spanSpec == null || spanSpec.url == null || spanSpec.url.length() < 1) {
            return;
        }
        if(spanSpec.type == SpanSpec.TYPE_URL) {
            UserNavigator.openUrl(spanSpec.url, true, "", true);
        }
    }

    private void openTopic(SpanSpec spanSpec) {
        if(spanSpec == null || TextUtils.isEmpty(spanSpec.topic)) {
            return;
        }
        String topic = spanSpec.topic;
        // Drops the first and last characters of the topic, so a 5-character span leaves the 3
        // characters between them as the chat name.
        topic = topic.substring(1, topic.length() - 1);
        ChatLauncher.openChat(topic, "");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places children top to bottom in the order they were added; a null child stops the loop
        // and later children are not placed.
        int childCount = getChildCount();
        int childTop = 0;
        for(int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if(view == null) {
                break;
            }
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            view.layout(paddingPx, childTop, measuredWidth + paddingPx, childTop + measuredHeight);
            // With two children 100 and 50 px high and 45 px padding, the second child starts at y
            // = 145.
            childTop += measuredHeight + paddingPx;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int totalHeight = 0;
        for(int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if(view == null) {
                break;
            }
            // Each child adds its height plus one gap; with heights 100 and 50 and 45 px padding
            // the sum is 240, and 195 is reported once the trailing gap is removed.
            totalHeight = totalHeight + view.getMeasuredHeight() + paddingPx;
        }
        // no spacing below the last child
        setMeasuredDimension(sizeWidth, totalHeight > paddingPx ? totalHeight - paddingPx : totalHeight);
    }

    /**
     * Data binding calls this for the "post" attribute; a null post returns early, so the views
     * already shown stay in place.
     */
    @BindingAdapter("post")
    @SuppressWarnings("unused")
    public static void bindPost(SectionPostDetailHeaderContentView view, PostDetailEntity post) {
        if(post == null) {
            return;
        }
        view.setContent(post);
    }

    public void setContent(PostDetailEntity post) {
        this.postDetail = post;
        // Clears the views of the previous post first. On the UI thread runOnUiThread runs at
        // once, so the clear happens before the new children are added.
        activity.runOnUiThread(this::removeAllViews);
        if(post == null) {
            return;
        }
        // Style type 2 goes through the rich text parser; every other value uses the marker split.
        if(post.getPostStyleType() == 2) {
            setRichContent(post);
        } else {
            setNormalContent(post);
        }
    }

    /**
     * Builds a styled TextView for parsed rich text. Its LinkStyler setup is the same as the one
     * in addWeiboText.
     */
    private TextView getRichTextView() {
        TextView textView = new AppCompatTextView(context);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new ViewGroup.LayoutParams(contentWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.parseColor("#323232"));
        textView.setTextSize(15);
        textView.setLineSpacing(DensityUtils.dpToPx(context, 3), 1f);

        LinkStyler linkStyler = new LinkStyler(textView);
        linkStyler.setHighlightColor(Color.parseColor("#CFE2F6"));
        linkStyler.setRadius(20);
        linkStyler.setTextColor(Color.parseColor("#0D7AFF"));
        linkStyler.apply();

        return textView;
    }

    private void setNormalContent(PostDetailEntity post) {
        // Rich text is used when present, otherwise the plain content; an empty result becomes ""
        // so layoutContent adds no text views.
        richText = TextUtils.isEmpty(post.getRichText()) ? post.getContent() : post.getRichText();
        richText = TextUtils.isEmpty(richText) ? "" : richText;
        this.postLinks = post.getPostLinkList();
        layoutContent();
    }

    private void setRichContent(PostDetailEntity postDetail) {
        if(!TextUtils.isEmpty(postDetail.getRichText())) {
            TextView textView = getRichTextView();
            Spanned spanned = RichTextUtils.parse(textView,
                    postDetail.getRichText(), (url -> {
                        // Copies the post's links so that removing the first entry leaves the
                        // entity's list unchanged; the copy is made on each click.
                        ArrayList<ImageLinkEntity> linkEntities = new ArrayList<>();
                        linkEntities.addAll(postDetail.getPostLinkList());
                        if(postDetail.getPostStyleType() == 2) {
                            if(!ListUtils.isEmpty(linkEntities)) {
                                // Only the rich path reaches this code, so the check is true here;
                                // the first link is skipped before a position is looked up.
                                linkEntities.remove(0);
                            }
                        }
                        // Finds the tapped image by real URL within the trimmed list; if it is not
                        // found, the viewer opens at position 0.
                        int currIndex = findImageIndex(linkEntities, url);
                        // 给文本图片绑定点击事件
                        ChatLauncher.openImageViewer(context, linkEntities, currIndex);
                    }));
            textView.setText(spanned);
            addView(textView);
        }
        if(!TextUtils.isEmpty(postDetail.getTopicText())) {
            // The topic text goes into a WeiboTextView below the rich text and gets the same span
            // click handling as the normal path.
            addWeiboText(postDetail.getTopicText(), postDetail.getUserInfoList());
        }
    }

    /**
     * Returns the first position whose real URL equals url; an empty list, an empty url or no
     * match all give 0.
     */
    private int findImageIndex(List<ImageLinkEntity> linkEntities, String url) {
        if(ListUtils.isEmpty(linkEntities) || TextUtils.isEmpty(url)) {
            return 0;
        }
        int size = ListUtils.size(linkEntities);
        for(int i=0; i<size; i++) {
            ImageLinkEntity linkEntity = linkEntities.get(i);
            if(linkEntity == null) {
                continue;
            }
            if(TextUtils.equals(linkEntity.getRealUrl(), url)) {
                return i;
            }
        }
        return 0;
    }

    private void layoutContent() {
        // Rebuilt for each post so that image clicks send the current post's URLs.
        imageUrls = new ArrayList<>();
        if (postLinks != null && postLinks.size() > 0) {
            if (imageUrls == null || imageUrls.size() < 1) {
                for (int i = 0; i < postLinks.size(); i++) {
                    imageUrls.add(postLinks.get(i).getLinkUrl());
                }
            }

        }

        textParts = null;
        if (richText != null && richText.length() > 0) {
            // String.split drops trailing empty pieces, so text ending in the marker gives one
            // piece fewer, and any extra images are placed by the loop after this one.
            textParts = richText.split("\\[L图片Y\\]");
        }

        int imageIndex = 0;
        int partCount = 0;
        if (textParts != null) {
            partCount = textParts.length;
        }
        // With text "A<marker>B" and three links, the pieces are A and B; this loop adds A, image
        // 0, B, image 1, and the loop after it adds image 2.
        for (int i = 0; i < partCount; i++) {
            String part = textParts[i];
            // An empty piece, as when the text starts with the marker, adds no text view, but an
            // image is still placed for it.
            if (!TextUtils.isEmpty(part)) {
                addWeiboText(part, postDetail.getUserInfoList());
            }
            if (postLinks != null && imageIndex < postLinks.size()) {
                ImageLinkEntity linkEntity = postLinks.get(imageIndex);
                // A null link does not advance imageIndex, so the same position is tried again
                // after the next piece.
                if (linkEntity != null) {
                    // The click position passed here is the text piece index, not the link index.
                    loadImage(linkEntity, i);
                    imageIndex++;
                }
            }
        }
        if (postLinks != null && imageIndex < postLinks.size()) {
            int size = postLinks.size();
            for (int i = imageIndex; i < size; i++) {
                // Images left over after all text pieces are appended at the end, in link order.
                loadImage(postLinks.get(i), i);
            }
        }
    }

    /**
     * Creates one image view at content width, starts an asynchronous Fresco load, and adds the
     * view; its final size is set only when the image arrives.
     */
    private void loadImage(ImageLinkEntity link, int index) {
        if (link == null) {
            return;
        }
        final SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        final BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                // Loads that finish without image info keep the initial content-width layout
                // params.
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
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(DensityUtils.formatUrl(link.getLinkUrl())));

        // Asks the pipeline to decode at most contentWidth by maxImageHeight, which keeps large
        // images from being decoded at full size.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(contentWidth, maxImageHeight));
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
        // Each tap reports the URL list and this view's position to the listener, if one is set,
        // and always logs a view_picture event for the current user.
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onImageClick(imageUrls, index);
            }
            String userId = UserUtils.getUserId(context);
            StatisticsUtils.onEvent(context, "view_picture", userId);
        });
        // Added through runOnUiThread; on the UI thread this runs at once, so the image keeps its
        // place between the text views.
        activity.runOnUiThread(() -> addView(imageView));
    }

    private void resizeImageView(SimpleDraweeView imageView, int width, int height) {
        if(imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A source wider than 355 px gets the full content width and a narrower one gets half.
        // With a width of 990, an 800x600 image becomes 990x742, and a 300x400 image becomes
        // 495x660.
        int newWidth = width > 355 ? contentWidth : contentWidth / 2;
        int newHeight = newWidth * height / width;
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        imageView.setLayoutParams(layoutParams);
        // The parent is asked for a new layout so the changed image height moves the views below
        // it.
        if(getParent() != null) {
            getParent().requestLayout();
        }
    }

    /**
     * Adds one styled WeiboTextView for a text piece, with @-user spans taken from atUserList; a
     * null text adds nothing, but an empty one still adds a view.
     */
    private void addWeiboText(String text, List<AtUserEntity> atUserList) {
        if(text == null) {
            return;
        }
        WeiboTextView textView = new WeiboTextView(context);
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new ViewGroup.LayoutParams(contentWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setTextColor(Color.parseColor("#323232"));
        textView.setTextSize(15);
        textView.setLineSpacing(DensityUtils.dpToPx(context, 3), 1f);
        // Setting the limit to Integer.MAX_VALUE keeps the full text of the post.
        textView.setMaxWeiboLength(Integer.MAX_VALUE);
        textView.setAutolinkType(java.lang.Integer.parseInt("1001", 2));
        textView.setOnUrlClickListner(weiboClickListener);

        textView.setWeiboText(text, atUserList);
        // The view is attached before LinkStyler is applied, unlike getRichTextView, where styling
        // comes before attaching.
        addView(textView);

        LinkStyler linkStyler = new LinkStyler(textView);
        linkStyler.setHighlightColor(Color.parseColor("#CFE2F6"));
        linkStyler.setRadius(20);
        linkStyler.setTextColor(Color.parseColor("#0D7AFF"));
        linkStyler.apply();
    }

    /**
     * Keep the listener until the next tap; setting it after the content is built still works,
     * because the click lambdas read the field.
     */
    public void setImageHandleClick(ImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
