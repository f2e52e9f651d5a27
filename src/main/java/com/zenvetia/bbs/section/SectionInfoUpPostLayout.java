/*
 * Builds the pinned-post lines of a section page from a list of posts, and hides the block when
 * there are none. setList throws away the old lines and makes one single-line TextView per post,
 * in list order. Tapping a line hands that post's master id to the HandleClick set through
 * setHandleClick. The handler is read at tap time, so setting it after setList still works.
 */
package com.zenvetia.bbs.section;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.bbs.HandleClick;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.utils.DensityUtils;

import java.util.List;

/**
 * The pinned posts of a section page, one line each ("置顶" and the post's subject); a tap opens
 * the post through the page's onUpClick.
 */
public class SectionInfoUpPostLayout extends LinearLayout {
    private HandleClick handleClick;

    public SectionInfoUpPostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so each pinned post gets its own line.
        setOrientation(VERTICAL);
    }

    public void setHandleClick(HandleClick handleClick) {
        this.handleClick = handleClick;
    }

    /** null or an empty list hides the block. */
    public void setList(List<PostDetailEntity> posts) {
        // Cleared first, so each call replaces the lines instead of adding to them.
        removeAllViews();
        if (posts == null || posts.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // 12 dp on the sides, and half of that (6 dp) above and below each line.
        int padding = (int) DensityUtils.dpToPx(getContext(), 12);
        for (final PostDetailEntity post : posts) {
            TextView line = new TextView(getContext());
            line.setPadding(padding, padding / 2, padding, padding / 2);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setTextColor(Color.parseColor("#333333"));
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // An empty or null subject falls back to the post's content; if that is null too, the
            // line below shows only the prefix.
            String title = TextUtils.isEmpty(post.getPostSubject()) ? post.getContent() : post.getPostSubject();
            line.setText("置顶  " + (title == null ? "" : title));
            line.setOnClickListener(v -> {
                if (handleClick != null) {
                    handleClick.onUpClick(post.getPostMasterId());
                }
            });
            addView(line);
        }
    }
}
