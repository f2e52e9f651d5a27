/*
 * Inflates a fixed row layout into itself and reads its title and icon from XML attributes, so
 * each header row is configured in the layout that uses it. The unread count starts hidden.
 * setShowCount, setShowText and setShowTime then update the row as notices arrive.
 */
package com.zenvetia.message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.R;
import com.zenvetia.message.ViewIds;

/**
 * One row of the message list header (system notices, comments, likes): icon, title, the newest
 * notice's text and time, and an unread count that shows only when above zero.
 */
public class LiteMsgListHeaderItem extends LinearLayout {
    private final TextView mTitle;
    private final TextView mText;
    private final TextView mTime;
    private final TextView mCount;

    public LiteMsgListHeaderItem(Context context) {
        this(context, null);
    }

    public LiteMsgListHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attachToRoot puts the inflated views inside this LinearLayout, which is
        // why findViewById finds them right after.
        LayoutInflater.from(context).inflate(LayoutIds.lite_msg_list_header_item, this, true);
        mTitle = findViewById(ViewIds.lite_header_title);
        mText = findViewById(ViewIds.lite_header_text);
        mTime = findViewById(ViewIds.lite_header_time);
        mCount = findViewById(ViewIds.lite_header_count);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiteMsgListHeaderItem);
        mTitle.setText(a.getString(R.styleable.LiteMsgListHeaderItem_msgHeaderTitle));
        ((ImageView) findViewById(ViewIds.lite_header_icon)).setImageDrawable(a.getDrawable(R.styleable.LiteMsgListHeaderItem_msgHeaderIcon));
        // The TypedArray must be recycled once it has been read.
        a.recycle();
        setShowCount(0);
    }

    public void setShowCount(int count) {
        mCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Example: 0 hides the badge, 5 shows "5", and 150 shows "99+".
        mCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void setShowText(String text) {
        mText.setText(text);
    }

    /**
     * A time of 0 shows nothing.
     */
    public void setShowTime(long timeMillis) {
        // Negative times are treated like 0. Other times are shown relative to the current time.
        mTime.setText(timeMillis <= 0 ? "" : DateUtils.getRelativeTimeSpanString(timeMillis));
    }
}
