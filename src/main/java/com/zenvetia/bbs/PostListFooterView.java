/*
 * Footer for the post list that switches between a loading spinner, a tap-to-load-more prompt, and
 * an end or custom message. Each state method sets the spinner's visibility and the note text.
 * Only setClick makes the footer clickable: setLoading, setContentText and setEnd clear the
 * listener, and setText leaves it as it is. removeTextMargin and setHintTextMargin switch the
 * content block between centred and start-aligned with a margin.
 */
package com.zenvetia.bbs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.utils.DensityUtils;

public class PostListFooterView extends RelativeLayout {

    private Context context;

    private View mainView;
    private ProgressBar pBar;
    private TextView tvNote;

    private LinearLayout llContent;

    public PostListFooterView(Context context) {
        this(context, null);
    }

    public PostListFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostListFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated against this view so it gets matching layout params, but not attached; it is
        // added explicitly below.
        mainView = inflater.inflate(R.layout.footer_postlist_bbs, this, false);

        pBar = (ProgressBar) mainView.findViewById(R.id.footer_postlist_pbar);
        tvNote = (TextView) mainView.findViewById(R.id.footer_postlist_tv_note);
        llContent = (LinearLayout) mainView.findViewById(R.id.footer_ll_content);

        addView(mainView);
    }

    /**
     * Centres the content block and zeroes its start margin, undoing setHintTextMargin.
     */
    public void removeTextMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        lp.addRule(CENTER_IN_PARENT);

        lp.setMarginStart((int) DensityUtils.dip2px(context, 0f));
        llContent.setLayoutParams(lp);
    }

    /**
     * Hides the spinner and shows the load-more prompt; taps anywhere on the footer then go to
     * clickListener.
     */
    public void setClick(OnClickListener clickListener) {

        pBar.setVisibility(GONE);
        tvNote.setText("点击加载更多");

        mainView.setOnClickListener(clickListener);

    }

    public void setContentText(String text) {

        // Empty text is ignored, which leaves both the current text and the current listener in
        // place.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        pBar.setVisibility(GONE);

        tvNote.setText(text);

        mainView.setOnClickListener(null);
    }

    public void setEnd() {
        String note = "帖子已展示完，去别处看看吧";

        setEnd(note);

    }

    public void setEnd(String hint) {
        pBar.setVisibility(GONE);
        tvNote.setText(hint);

        mainView.setOnClickListener(null);
    }

    /**
     * Removes the centring and indents the content by dpValue converted to pixels.
     */
    public void setHintTextMargin(int dpValue) {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        lp.removeRule(CENTER_IN_PARENT);
        lp.setMarginStart((int) DensityUtils.dip2px(context, dpValue));
        llContent.setLayoutParams(lp);
    }

    public void setLoading() {

        pBar.setVisibility(VISIBLE);
        tvNote.setText("加载中...");

        mainView.setOnClickListener(null);
    }

    public void setText(String text) {

        // Unlike setContentText, this keeps any click listener, so a footer set up with setClick
        // stays tappable.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        pBar.setVisibility(GONE);
        tvNote.setText(text);
    }


}
