package com.zenvetia.bbs.section;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvetia.bbs.PostImageLayout;

/**
 * The images of a post in a section's post list.
 */
public class SectionInfoPostImageLayout extends PostImageLayout {
    public SectionInfoPostImageLayout(Context context) {
        super(context);
    }

    public SectionInfoPostImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
