package com.zenvetia.bbs.post;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvetia.bbs.PostImageLayout;

/**
 * The images of a floor (a reply to a post); on the floor screen they take the whole width.
 */
public class SectionInfoPostFloorImageLayout extends PostImageLayout {

    private boolean showOnPostFloor;

    public SectionInfoPostFloorImageLayout(Context context) {
        super(context);
    }

    public SectionInfoPostFloorImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowOnPostFloor(boolean showOnPostFloor) {
        this.showOnPostFloor = showOnPostFloor;
    }
}
