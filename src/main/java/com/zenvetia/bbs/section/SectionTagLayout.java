package com.zenvetia.bbs.section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of post labels of a section page.
 */
public class SectionTagLayout extends LinearLayout {

    public SectionTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told which label was tapped. */
    public interface SectionTagListener {
        void onPostLabelClick(String label);
    }
}
