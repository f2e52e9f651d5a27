/*
 * Wraps a vertical ViewPager2 in the pull-to-refresh base of the handmark library, with pulls
 * enabled at both ends. The base asks isReadyForPullStart and isReadyForPullEnd whether a pull may
 * begin, which here holds on the first and the last page. The public methods pass the adapter, the
 * page and the callbacks through to the inner pager.
 */
package com.zenvetia.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Full-screen pages swiped up and down; pulling past the first or last page springs back (its
 * pull events tell the screen there is nothing more).
 */
public class ReboundVerticalViewPager extends PullToRefreshBase<ViewPager2> {

    public ReboundVerticalViewPager(Context context) {
        super(context);
        // Mode.BOTH allows pulls at both the top and the bottom; the other constructor sets it as
        // well.
        setMode(Mode.BOTH);
    }

    public ReboundVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.BOTH);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ViewPager2 createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager2 pager = new ViewPager2(context);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        return pager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter<?> adapter = getRefreshableView().getAdapter();
        // Having no adapter counts as being at the end; with 5 pages the end is page 4, and an
        // empty adapter gives -1, so any page qualifies.
        return adapter == null || getRefreshableView().getCurrentItem() >= adapter.getItemCount() - 1;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        getRefreshableView().setCurrentItem(item, smoothScroll);
    }

    public void addOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        getRefreshableView().registerOnPageChangeCallback(callback);
    }
}
