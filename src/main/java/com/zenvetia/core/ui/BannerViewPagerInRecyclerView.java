package com.zenvetia.core.ui;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner's pager when the banner sits in a RecyclerView: while a finger is on it, the list
 * does not take the gesture, so a sideways swipe turns the page instead of scrolling the list.
 */
public class BannerViewPagerInRecyclerView extends ViewPager {

    public BannerViewPagerInRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
