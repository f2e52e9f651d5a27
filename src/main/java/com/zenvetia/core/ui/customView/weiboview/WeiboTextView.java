package com.zenvetia.core.ui.customView.weiboview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvetia.core.span.at.AtSpanParser;
import com.zenvetia.core.span.at.AtUserEntity;

import java.util.List;

/**
 * A text of the community with clickable parts: the kinds made clickable are chosen by the
 * autolink flags (1 web addresses, 8 mentioned users and "#topics#"), taps go to the url listener, and a tap on
 * a clickable part does not also click the view.
 */
public class WeiboTextView extends AppCompatTextView {
    public static final int AUTOLINK_URL = 1;
    public static final int AUTOLINK_MENTION = 8;
    private static final java.util.regex.Pattern TOPIC = java.util.regex.Pattern.compile("#[^#\\s]+#");

    private int autolinkType = AUTOLINK_URL | AUTOLINK_MENTION;
    private int maxWeiboLength = Integer.MAX_VALUE;
    private SpanClickListener urlClickListener;
    private SpanClickListener unfoldClickListener;
    private boolean foldable = true;
    private CharSequence fullContent = "";
    private boolean spanClicked;

    public WeiboTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public WeiboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public WeiboTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAutolinkType(int autolinkType) {
        this.autolinkType = autolinkType;
    }

    public void setMaxWeiboLength(int maxWeiboLength) {
        this.maxWeiboLength = maxWeiboLength;
    }

    public void setOnUrlClickListner(SpanClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * Told when the user taps "全文" of a text cut at the maximum length.
     */
    public void setOnUnfoldClickListner(SpanClickListener listener) {
        this.unfoldClickListener = listener;
    }

    /**
     * Whether a text longer than the maximum is cut with "全文" (true, the default) or shown whole.
     */
    public void setFoldable(boolean foldable) {
        this.foldable = foldable;
    }

    public boolean isFoldable() {
        return foldable;
    }

    public void setLinkColor(int color) {
        setLinkTextColor(color);
    }

    /**
     * The whole text, also when the view shows it cut.
     */
    public CharSequence getWeiboFullContent() {
        return fullContent;
    }

    /**
     * The text with its clickable parts already set; a text longer than the maximum shows cut,
     * with "全文" to unfold it when it is foldable and there is an unfold listener.
     */
    public void setWeiboText(CharSequence text) {
        fullContent = text == null ? "" : text;
        if (!foldable || fullContent.length() <= maxWeiboLength || unfoldClickListener == null) {
            setText(fullContent);
            return;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(fullContent.subSequence(0, maxWeiboLength)).append("…");
        int start = cut.length();
        cut.append("全文");
        cut.setSpan(new MentionSpan(new SpanSpec(0, "unfold"), spec -> {
            markSpanClicked();
            unfoldClickListener.onSpanClick(spec);
        }, 0), start, cut.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(cut, BufferType.SPANNABLE);
    }

    /**
     * A post's or reply's text with its mentioned users: the same as setWeiboText(text, users).
     */
    public void setRichContent(String text, List<AtUserEntity> atUsers) {
        setWeiboText(text, atUsers);
    }

    /**
     * The text with the mentioned users and web addresses made clickable, as the flags allow.
     */
    public void setWeiboText(String text, List<AtUserEntity> atUsers) {
        String content = text == null ? "" : text;
        SpanClickListener onSpan = spec -> {
            markSpanClicked();
            if (urlClickListener != null) {
                urlClickListener.onSpanClick(spec);
            }
        };
        SpannableStringBuilder ssb = (SpannableStringBuilder) AtSpanParser.parse(content,
                (autolinkType & AUTOLINK_MENTION) != 0 ? atUsers : null, onSpan);
        if ((autolinkType & AUTOLINK_URL) == 0) {
            for (MentionSpan span : ssb.getSpans(0, ssb.length(), MentionSpan.class)) {
                if (span.getSpec().type != SpanSpec.TYPE_USER) {
                    ssb.removeSpan(span);
                }
            }
        }
        // a "#topic#": type 3 with its topic set, which a post's page opens
        for (java.util.regex.Matcher topic = TOPIC.matcher(content); (autolinkType & AUTOLINK_MENTION) != 0 && topic.find(); ) {
            SpanSpec spec = new SpanSpec(3, topic.group());
            spec.topic = topic.group();
            ssb.setSpan(new MentionSpan(spec, onSpan, android.graphics.Color.parseColor("#0D7AFF")), topic.start(), topic.end(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setWeiboText(ssb);
    }

    public void setTextWithAtUsers(String text, List<AtUserEntity> atUsers) {
        setWeiboText(text, atUsers);
    }

    /**
     * A clickable part was tapped: the view's own click that follows is skipped.
     */
    public void markSpanClicked() {
        spanClicked = true;
    }

    @Override
    public boolean performClick() {
        if (spanClicked) {
            spanClicked = false;
            return true;
        }
        return super.performClick();
    }
}
