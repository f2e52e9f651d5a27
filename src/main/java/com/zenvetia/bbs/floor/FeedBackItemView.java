/*
 * Renders one reply under a floor as a single styled line of text: the author's name, an optional
 * "回复" and the replied-to user's name, a full-width colon, then the reply body. Each name carries
 * a MentionSpan that opens that user's profile. The view is foldable only when an unfold listener
 * is passed in. The entity constructor sizes and styles the view, then setEntity stores the entity
 * and bindContent builds the spanned text. Clicks on the fold control come back through
 * onSpanClick.
 */
package com.zenvetia.bbs.floor;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zenvetia.core.greendao.entity.FloorReplyEntity;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;
import com.zenvetia.core.ui.customView.weiboview.SpanClickListener;
import com.zenvetia.core.ui.customView.weiboview.SpanSpec;
import com.zenvetia.core.ui.customView.weiboview.MentionSpan;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextUtils;
import com.zenvetia.core.ui.emoji.EmojiTextUtils;
import com.zenvetia.core.utils.DensityUtils;

/**
 * The view is its own unfold click listener, and onSpanClick decides what an unfold tap does.
 */
public class FeedBackItemView extends WeiboTextView implements SpanClickListener {

    private Context context;
    private FloorReplyEntity entity;
    private int horizontalPadding;
    private int verticalPadding;
    private int minHeight;
    /**
     * Decides whether the view is foldable at all, and receives unfold taps only when the full
     * text is long.
     */
    private SpanClickListener unfoldListener;
    /**
     * Read once, in applyStyle during construction, so URL auto-linking is set up only if this is
     * true at that moment.
     */
    private boolean autoLinkEnabled;

    public FeedBackItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FeedBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public FeedBackItemView(Context context,FloorReplyEntity entity) {
        this(context,entity,null);
    }

    /**
     * unfoldListener is assigned before setEntity because bindContent reads it to decide
     * foldability.
     */
    public FeedBackItemView(Context context, FloorReplyEntity entity, SpanClickListener unfoldListener) {
        this(context);
        this.unfoldListener = unfoldListener;
        setGravity(Gravity.CENTER_VERTICAL);
        initDimensions();
        applyStyle();
        setEntity(entity);
    }

    /**
     * Converts the dp sizes to pixels for the current display: 4dp vertical padding, 10dp
     * horizontal padding and a 22dp minimum text height.
     */
    private void initDimensions() {
        int[] widhtHeight = DensityUtils.getScreenSize(context);
        int screenWidth = widhtHeight[0];
        verticalPadding = (int) DensityUtils.dipToPx(context, 4);
        horizontalPadding = (int) DensityUtils.dipToPx(context, 10);
        minHeight = (int) DensityUtils.dipToPx(context, 22);
    }

    private void applyStyle() {
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The minimum height is the text minimum plus both vertical paddings, 22 + 4 + 4 = 30dp in
        // total.
        setMinimumHeight(minHeight+verticalPadding*2);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        setTextSize(13f);
        setLinkColor(Color.parseColor("#CE0000"));
        setTextColor(Color.parseColor("#969696"));
        if (autoLinkEnabled) {
            setAutolinkType(AUTOLINK_URL);
            setOnUrlClickListner(spanSpec -> {
                if (spanSpec != null) {
                    // Null or empty URL values are ignored, and span types other than URL get no
                    // action.
                    if (null == spanSpec.value||spanSpec.value.length()<1){
                        return;
                    }
                    if(spanSpec.type== SpanSpec.TYPE_URL){
                        UserNavigator.openWebPage(spanSpec.value,"");
                    }
                }
            });
        }
    }

    /**
     * 渲染数据
     */
    private void bindContent() {
        if (null==entity){
            return;
        }
        String username = entity.getUserNickname();
        String reUserName = entity.getReplyToUserNickname();
        String content = entity.getContent();

        int nameColor = Color.parseColor("#353e54");
        int nameColorIn = Color.parseColor("#2C2C2C");
        int contentColor= Color.parseColor("#969696");

        // Both name spans share this listener, and only user spans react to it. The profile id is
        // parsed back from the decimal string that SpanSpec.ofUser was given below.
        SpanClickListener spanClickListener = spanSpec -> {
            switch (spanSpec.type) {
                case SpanSpec.TYPE_USER:
                    markSpanClicked();
                    UserNavigator.openUserProfile(Integer.valueOf(spanSpec.value));
                    break;
                default:
                    break;
            }
        };
        SpannableStringBuilder  spannableContent = new SpannableStringBuilder ();
        spannableContent.append(username);
        SpanSpec spanSpec = SpanSpec.ofUser("" + entity.getUserId());
        MentionSpan mentionSpan = new MentionSpan(spanSpec, spanClickListener,nameColorIn);
        // This span covers just the author's name, from 0 to its end.
        spannableContent.setSpan(mentionSpan,0,spannableContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int reStart = spannableContent.length();
        // The reply part is added only when there is both a non-zero target user id and a target
        // nickname; otherwise the colon follows the author's name directly.
        if (entity.getReplyToUserId()!=0&&reUserName!=null) {
            spannableContent.append(" 回复 "+reUserName);
            spanSpec = SpanSpec.ofUser("" + entity.getReplyToUserId());
            mentionSpan = new MentionSpan(spanSpec, spanClickListener,nameColorIn);
            // " 回复 " is four characters (space, two characters, space), so reStart + 4 is where
            // the replied-to name begins. For example, author "Ann" gives reStart 3, and the name
            // span starts at 7.
            spannableContent.setSpan(mentionSpan,reStart+4,spannableContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // reStart now marks where the colon goes, so the colon span below starts after
            // whichever name came last.
            reStart = spannableContent.length();
        }
        spannableContent.append("：");
        // Colors only the full-width colon, in the name color.
        spannableContent.setSpan(new ForegroundColorSpan(nameColorIn),reStart,spannableContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int finalStart = spannableContent.length();
        // The body passes through EmojiTextUtils.parseEmoji before it is appended, and the grey
        // color then covers exactly the appended range.
        spannableContent.append(EmojiTextUtils.parseEmoji(this, content));
        spannableContent.setSpan(new ForegroundColorSpan(contentColor),finalStart,spannableContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Foldability and the unfold callback both depend on whether an unfoldListener was given.
        if (null!=unfoldListener){
            setFoldable(true);
        }else {
            setFoldable(false);
        }
        if (null!=unfoldListener) {
            setOnUnfoldClickListner(this);
        }
        setWeiboText(spannableContent);
    }

    /**
     * A null entity is stored, but the method returns early, so any previously bound text stays on
     * screen.
     */
    public void setEntity(FloorReplyEntity entity) {
        this.entity = entity;
        if (null==entity){
            return;
        }
        int postUserId = entity.getPostMasterUserId();
        bindContent();
    }

    @Override
    public void onSpanClick(SpanSpec spec) {
        if (null==unfoldListener){
            return;
        }
        if (WeiboTextUtils.getTextLength(getWeiboFullContent())
                > 400) {
            unfoldListener.onSpanClick(spec);
        } else {
            setText(getWeiboFullContent());
        }
    }
}
