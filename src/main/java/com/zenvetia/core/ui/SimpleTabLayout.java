package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab bar above a pager (the mall's categories, a teacher's pages).
 */
public class SimpleTabLayout extends TabLayout {

    public SimpleTabLayout(Context context) {
        super(context);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
