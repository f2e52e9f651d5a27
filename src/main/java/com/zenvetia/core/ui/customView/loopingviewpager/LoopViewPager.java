/*
 * Keeps two sets of positions apart: the superclass pages through the wrapper adapter's inner
 * positions, while callers and their listeners only see real ones. One private listener is
 * registered directly on the superclass. It turns each inner event into real terms, hands it on to
 * a separate list managed by the overridden listener methods, and makes the jump from a copy to
 * its real page. The pagingInner flag marks the superclass's own key, arrow and accessibility
 * paging, which step by inner positions, so setCurrentItem passes those through untranslated.
 */
package com.zenvetia.core.ui.customView.loopingviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: after the last page comes the first, before the first the
 * last (the home page's banner). With two or more pages the given adapter is wrapped in one with a
 * copy of the last page in front and of the first page behind; when the pager settles on a copy
 * it jumps, without animation, to the real page. getAdapter(), getCurrentItem(),
 * setCurrentItem() and the page-change listeners all speak in real positions. The real adapter
 * is asked for the first and last pages twice (once for the copy), so it must make a new view
 * each time instantiateItem is called.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Null while no adapter is set; every method checks for that before translating a position.
     */
    private LoopAdapter loopAdapter;
    /**
     * Callers' listeners are kept here rather than in the superclass, so they never get an inner
     * position.
     */
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Starts at -1, so the first scroll event can never count as the second of two settled events
     * in a row.
     */
    private float lastOffset = -1f;
    /**
     * Reset to -1 by setAdapter, so the first selection after a new adapter is always reported.
     */
    private int lastReportedPosition = -1;
    private boolean pagingInner;

    public LoopViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calls super, because the overridden add would put this listener into the callers' list
        // and it would never get inner events.
        super.addOnPageChangeListener(innerListener);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        lastReportedPosition = -1;
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            // With three pages the pager would otherwise rest on inner 0, the copy of the last
            // page; real 0 is inner 1.
            super.setCurrentItem(loopAdapter.toInnerPosition(0), false);
        }
    }

    /**
     * The adapter given to setAdapter.
     */
    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.real;
    }

    /**
     * The real position (0 .. count-1) of the page shown.
     */
    @Override
    public int getCurrentItem() {
        // With no adapter, 0 is returned.
        return loopAdapter == null ? 0 : loopAdapter.toRealPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Inside key, arrow or accessibility paging the superclass passes its own inner item, such
        // as its current item plus one, which must not be shifted again.
        if (loopAdapter == null || pagingInner) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        // Example: real page 2 of 4 becomes inner 3.
        super.setCurrentItem(loopAdapter.toInnerPosition(item), smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // The old value is restored rather than cleared, so a nested call does not end the outer
        // call's pass-through.
        boolean was = pagingInner;
        pagingInner = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            pagingInner = was;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean was = pagingInner;
        pagingInner = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            pagingInner = was;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, @Nullable Bundle arguments) {
        boolean was = pagingInner;
        pagingInner = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            pagingInner = was;
        }
    }

    /**
     * Moves on to the next page (after the last one, the first), for a banner's timer.
     */
    public void showNext() {
        // With fewer than two pages there are no copies and no next page to go round to.
        if (loopAdapter == null || loopAdapter.real.getCount() < 2) {
            return;
        }
        // Works in inner positions. With three pages, from inner 3 (real 2) it goes to inner 4,
        // the copy of real 0, and the inner listener jumps to inner 1 once the pager settles.
        super.setCurrentItem(super.getCurrentItem() + 1, true);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // Adding the same listener twice has no effect, so it is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The single-listener setter replaces every listener added so far.
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter == null) {
                return;
            }
            int inner = position;
            int realCount = loopAdapter.real.getCount();
            // Two settled events in a row on an edge copy mean the pager rests there. With three
            // pages (five inner), inner 4 maps to real 0, which is inner 1.
            if (loopAdapter.loops() && positionOffset == 0f && lastOffset == 0f
                    && (inner == 0 || inner == loopAdapter.getCount() - 1)) {
                LoopViewPager.super.setCurrentItem(loopAdapter.toInnerPosition(loopAdapter.toRealPosition(inner)), false);
            }
            lastOffset = positionOffset;
            int real = loopAdapter.toRealPosition(inner);
            // A real position plus an offset between the last page and the first would point past
            // the last real page.
            if (positionOffset == 0f || real != realCount - 1) {
                // Iterating over a copy lets a listener remove itself during the callback without
                // breaking the loop.
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            } else {
                // between the last page and the first: reported as resting on the last page
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrolled(real, 0f, 0);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (loopAdapter == null) {
                return;
            }
            int real = loopAdapter.toRealPosition(position);
            // After a jump the real page is the same as the copy's; for example inner 4, then
            // inner 1, both give real 0, and only the first is reported.
            if (lastReportedPosition != real) {
                lastReportedPosition = real;
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageSelected(real);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Settling is caught here too, so the jump happens even when no settled scroll event
            // follows.
            if (loopAdapter != null && loopAdapter.loops() && state == SCROLL_STATE_IDLE) {
                int inner = LoopViewPager.super.getCurrentItem();
                if (inner == 0 || inner == loopAdapter.getCount() - 1) {
                    LoopViewPager.super.setCurrentItem(loopAdapter.toInnerPosition(loopAdapter.toRealPosition(inner)), false);
                }
            }
            // Listeners hear of the idle state after any jump, so a current-item read then already
            // gives the real page.
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * Wraps the real adapter: with n >= 2 pages it has n + 2, inner position 0 showing real page
     * n-1 and inner position n+1 real page 0.
     */
    private static final class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // Forwards every change in the real adapter, so the pager recounts and rebuilds its
            // pages.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        boolean loops() {
            // One page or none means no copies, and inner and real positions are the same.
            return real.getCount() > 1;
        }

        int toRealPosition(int inner) {
            int count = real.getCount();
            // With no pages, 0 keeps the modulo below from dividing by zero.
            if (count == 0) {
                return 0;
            }
            if (!loops()) {
                return inner;
            }
            // Java's remainder keeps the sign of the dividend, so inner 0 gives -1, which is fixed
            // to count-1. With 3 pages: 0→2, 1→0, 3→2, 4→0.
            int position = (inner - 1) % count;
            return position < 0 ? position + count : position;
        }

        int toInnerPosition(int realPosition) {
            return loops() ? realPosition + 1 : realPosition;
        }

        @Override
        public int getCount() {
            int count = real.getCount();
            // For example, 3 real pages give 5 inner ones, while 1 page stays 1.
            return count > 1 ? count + 2 : count;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return real.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            real.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes each data change destroy and re-create every page, since a
            // change in count moves both copies.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return real.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return real.getPageWidth(toRealPosition(position));
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return real.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            real.restoreState(state, loader);
        }
    }
}
