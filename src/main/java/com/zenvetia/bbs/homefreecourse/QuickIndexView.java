package com.zenvetia.bbs.homefreecourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The A-Z index strip beside the city list.
 */
public class QuickIndexView extends View {
    public QuickIndexView(Context context) {
        super(context);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
