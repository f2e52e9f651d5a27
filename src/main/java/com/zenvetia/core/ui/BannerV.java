/*
 * A looping, auto-advancing carousel built on a ViewPager. BaseBannerAdapter pads n data items
 * with a copy of the last item at page 0 and a copy of the first at page n + 1. When scrolling
 * stops on either padding page, BannerPageChangeListener jumps without animation to the matching
 * real page, so the loop looks seamless. AutoScrollHandler moves forward one page per message.
 * scheduleAutoScroll queues that message again after each non-settling scroll state and each touch
 * release, and a touch-down cancels it. setAdapter must run once before startAutoScroll has any
 * effect, and every smooth scroll is given a fixed 700 ms duration by a Scroller installed through
 * reflection.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.core.ResourceStyleables;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BannerV extends FrameLayout {

    /**
     * Time between automatic advances, read from the autoScrollTime attribute and defaulting to
     * 3000 ms.
     */
    private final long autoScrollDelayMs;

    private Handler autoScrollHandler;

    private ViewPager viewPager;

    /**
     * Set by the first setAdapter call, after which later calls are ignored. It also gates
     * auto-scrolling.
     */
    private boolean adapterAttached;

    /**
     * Listeners receive data positions, not pager positions.
     */
    private List<OnBannerPageListener> pageListeners = new LinkedList<>();

    public BannerV(@NonNull Context context) {
        this(context, null);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerV(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                ResourceStyleables.BannerV);
        boolean useInRecyclerView = ta.getBoolean(ResourceStyleables.BannerV_useInRecyclerView,
                false);
        autoScrollDelayMs = ta.getInt(ResourceStyleables.BannerV_autoScrollTime, 3000);
        ta.recycle();

        // The attribute chooses which pager class is created.
        if (useInRecyclerView) {
            viewPager = new BannerViewPagerInRecyclerView(context);
        } else {
            viewPager = new ViewPager(context);
        }
        addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The handler holds the pager only through a weak reference.
        autoScrollHandler = new AutoScrollHandler(viewPager);

        // Replaces the ViewPager's private mScroller field so that page changes use
        // FixedDurationScroller. If reflection fails, the stack trace is printed and the default
        // scroller stays.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            FixedDurationScroller scroller = new FixedDurationScroller(context);
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPageListener(OnBannerPageListener listener) {
        // Duplicates, judged by equals, are ignored, so a listener is never notified twice.
        if (pageListeners.contains(listener)) {
            return;
        }
        pageListeners.add(listener);
    }

    public void setAdapter(@NonNull BaseBannerAdapter adapter) {
        if (adapterAttached) {
            return;
        }
        // Drops any pending advance queued before the adapter existed.
        autoScrollHandler.removeCallbacksAndMessages(null);
        viewPager.setAdapter(adapter);
        // Removes every page-change listener already on the pager before adding the looping one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new BannerPageChangeListener());
        // Page 1 is the first real item, and page 0 is the padding copy of the last item.
        viewPager.setCurrentItem(1, false);
        adapterAttached = true;
    }

    public void resetPosition() {
        viewPager.setCurrentItem(1, false);
    }

    public void startAutoScroll() {
        if (!adapterAttached) {
            return;
        }
        // Clearing the stop flag first is needed, because scheduleAutoScroll refuses to queue
        // while it is set.
        autoScrollStopped = false;
        scheduleAutoScroll();
    }

    public void stopAutoScroll() {
        autoScrollStopped = true;
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    private boolean userTouching;

    private boolean autoScrollStopped;

    /**
     * Any pending advance is removed first, so at most one is queued. Nothing is scheduled while a
     * finger is down, before an adapter is attached, or after stopAutoScroll.
     */
    private void scheduleAutoScroll() {
        if (userTouching || autoScrollStopped || !adapterAttached) {
            return;
        }
        autoScrollHandler.removeCallbacksAndMessages(null);
        // what = 1 is the only message AutoScrollHandler acts on.
        Message msg = Message.obtain();
        msg.what = 1;
        autoScrollHandler.sendMessageDelayed(msg, autoScrollDelayMs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before the pager and the children see the event, so a touch-down always
        // cancels a pending advance.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                autoScrollHandler.removeCallbacksAndMessages(null);
                break;

            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                scheduleAutoScroll();
                break;

            case MotionEvent.ACTION_UP:
                userTouching = false;
                scheduleAutoScroll();
                break;

            // A move keeps the flag set, so no advance is queued during a drag.
            case MotionEvent.ACTION_MOVE:
                userTouching = true;
                break;
        }
        // Events are never consumed here and always pass on unchanged.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 实现轮播
     */
    public static abstract class BaseBannerAdapter<VH extends ViewHolder> extends PagerAdapter {

        /**
         * Detached item views, keyed by view type, for instantiateItem to reuse.
         */
        private final SparseArray<List<View>> recycledViews = new SparseArray<>();

        /**
         * Maps each created item view to its holder so that a reused view can be bound again.
         */
        private final Map<View, VH> viewHolders = new HashMap<>();

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Example: with 3 items the pager has pages 0 to 4. Page 0 maps to data 2, page 4 to
            // data 0, and pages 1 to 3 to data 0 to 2.
            int dataPosition = toDataPosition(position);
            int viewType = getItemViewType(dataPosition);

            List<View> itemCacheList = recycledViews.get(viewType);
            View itemView;

            // A cached view is reused only when at least two are cached. Otherwise a new holder is
            // created and registered.
            if (itemCacheList == null || itemCacheList.size() <= 1) {
                VH viewHolder = onCreateViewHolder(container, viewType);
                itemView = viewHolder.itemView;
                viewHolders.put(itemView, viewHolder);
            } else {
                itemView = itemCacheList.get(0);
                itemCacheList.remove(itemView);
            }

            // Reused and new views alike are bound on every instantiate.
            bindViewHolder(viewHolders.get(itemView), dataPosition);

            container.addView(itemView);
            return itemView;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public final int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page.
            return POSITION_NONE;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View itemView = (View) object;
            container.removeView(itemView);

            // The view type is worked out again from the position to pick the cache list that
            // receives the view.
            int viewType = getItemViewType(toDataPosition(position));
            List<View> data = recycledViews.get(viewType);
            if (data == null) {
                List<View> list = new LinkedList<>();
                list.add(itemView);
                recycledViews.put(viewType, list);
            } else {
                data.add(itemView);
            }
        }

        /**
         * 将ViewPager的position转换为源数据的position
         */
        private int toDataPosition(int position) {
            // The order of checks matters when there is one item: getCount is then 1, so page 0 is
            // also the last page and maps to 0.
            if (position == getCount() - 1) {
                return 0;
            }
            if (position == 0) {
                return getDataCount() - 1;
            }
            return position - 1;
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public final int getCount() {
            int count = getDataCount();
            // Padding pages are added only when there are two or more items. With 0 or 1 item the
            // pager does not loop.
            if (count > 1) {
                count += 2;
            }
            return count;
        }

        /**
         * Defaults to a single type 0. The value is also the key for the view cache.
         */
        protected int getItemViewType(int position) {
            return 0;
        }

        public abstract int getDataCount();

        public abstract void bindViewHolder(VH viewHolder, int position);

    }

    public static class ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            int dataPosition = toDataPosition(position);
            for (OnBannerPageListener listener : pageListeners) {
                listener.onPageSelected(dataPosition);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
            int dataPosition = toDataPosition(position);
            for (OnBannerPageListener listener : pageListeners) {
                listener.onPageScrolled(dataPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnBannerPageListener listener : pageListeners) {
                listener.onPageScrollStateChanged(state);
            }

            // Only idle and dragging states lead to the loop jump and the rescheduling.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                return;
            }

            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter == null) {
                return;
            }
            int curp = viewPager.getCurrentItem();
            BaseBannerAdapter adapter = (BaseBannerAdapter) pagerAdapter;
            // Example with 3 items (5 pages): settling on page 0, the copy of data 2, jumps to
            // page 3. Settling on page 4, the copy of data 0, jumps to page 1.
            if (curp == 0) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                viewPager.setCurrentItem(adapter.getDataCount(), false);
            } else if (curp == adapter.getCount() - 1) {
                autoScrollHandler.removeCallbacksAndMessages(null);
                viewPager.setCurrentItem(1, false);
            }
            // Auto-scroll continues from here, because handleMessage never queues the next advance
            // itself.
            scheduleAutoScroll();
        }

        /**
         * 将viewPager的postion转换为数据源的position
         */
        private int toDataPosition(int position) {
            if (viewPager == null) {
                return -1;
            }
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter instanceof BaseBannerAdapter) {
                BaseBannerAdapter adapter = (BaseBannerAdapter) pagerAdapter;
                if (position == adapter.getCount() - 1) {
                    return 0;
                }
                if (position == 0) {
                    return adapter.getDataCount() - 1;
                }
                return position - 1;
            }
            return -1;
        }
    }

    private static class AutoScrollHandler extends Handler {

        /**
         * A weak reference, so a queued message does not keep the pager reachable.
         */
        private WeakReference<ViewPager> pagerRef;

        AutoScrollHandler(ViewPager viewPager) {
            pagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ViewPager viewPager = pagerRef.get();
                if (viewPager != null) {
                    // An animated advance. Reaching a padding page triggers the jump back in
                    // onPageScrollStateChanged.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        }
    }

    public interface OnBannerPageListener {
        void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class EmptyPageListener implements OnBannerPageListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 修改ViewPager的切换时间
     */
    private static class FixedDurationScroller extends Scroller {

        /**
         * Every smooth page change lasts this many milliseconds.
         */
        private static final int SCROLL_DURATION = 700;

        FixedDurationScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form routes through the five-argument override.
            startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored in favour of the fixed value.
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
