/*
 * List view with pull-to-refresh that installs its own scroll listener in every constructor. It
 * records the height and top of each item while that item is the topmost visible one, and passes
 * an estimated vertical scroll offset to every added OnPostScrollListener. getScrollHeight builds
 * that offset from the recorded items above the topmost one. Scroll state changes go to the
 * entries of scrollStateListeners.
 */
package com.zenvetia.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PostListView extends PullToRefreshListView {

    /**
     * pull to refresh 未提供滚动事件回调，自定义了滚动事件处理
     */

    private SparseArray<ItemScrollInfo> itemInfos = new SparseArray<>(0);
    /**
     * Position of the topmost visible item at the last reported scroll.
     */
    private int scrollPosition = 0;

    private List<OnPostScrollStateListener> scrollStateListeners = new ArrayList<>();
    private List<OnPostScrollListener> scrollListeners = new ArrayList<>();


    public PostListView(Context context) {
        super(context);

        setupScrollListener(context);
    }

    /**
     * Example: items 0 and 1 recorded at heights 100 and 80, with item 2 topmost at top -30, give
     * 100 + 80 - (-30) = 210; positions never recorded add 0.
     */
    public int getScrollHeight(){
        int height = 0;
        for (int i = 0, len = scrollPosition; i < len ; i ++){
            ItemScrollInfo info = itemInfos.get(i);
            int h = info != null ? info.height: 0;
            height += h;
        }
        ItemScrollInfo lastInfo = itemInfos.get(scrollPosition);
        if (lastInfo == null) {
            lastInfo = new ItemScrollInfo();
        }
        return height - lastInfo.top;
    }

    private void setupScrollListener(Context context){
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollStateListeners == null || scrollStateListeners.size() < 1) {
                    return;
                }

                for (OnPostScrollStateListener listener : scrollStateListeners) {
                    if (listener == null){
                        continue;
                    }

                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Returns before recording anything when no scroll listener is added, so items
                // passed before the first addScrollListener call count as height 0.
                if (scrollListeners == null || scrollListeners.size() < 1) {
                    return;
                }

                scrollPosition = firstVisibleItem;

                int height = 0;
                // With no visible children, e.g. an empty list, the reported offset stays 0.
                View firstChild = view.getChildAt(0);
                if (firstChild != null) {
                    ItemScrollInfo itemInfo = itemInfos.get(firstVisibleItem);
                    if (itemInfo == null) {
                        itemInfo = new ItemScrollInfo();
                    }
                    // Height and top are re-read on every scroll, so a resized item updates its
                    // entry.
                    itemInfo.height = firstChild.getHeight();
                    itemInfo.top = firstChild.getTop();

                    // SparseArray.append falls back to put for a key that is not the largest, so
                    // an existing entry is replaced.
                    itemInfos.append(firstVisibleItem, itemInfo);

                    height = getScrollHeight();
                }

                for (OnPostScrollListener listener : scrollListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount, height);
                }
            }
        });
    }

    public void addScrollListener(OnPostScrollListener listener){
        if (listener == null){
            return;
        }

        // Adding the same listener twice has no effect.
        if (scrollListeners.contains(listener)){
            return;
        }

        scrollListeners.add(listener);
    }


    public PostListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupScrollListener(context);
    }

    public PostListView(Context context, Mode mode) {
        super(context, mode);
        setupScrollListener(context);
    }

    public PostListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        setupScrollListener(context);
    }

    /**
     * One entry per adapter position in itemInfos, written only for items that have been topmost
     * during a reported scroll; height and top are read from the child view.
     */
    static class ItemScrollInfo{
        int height = 0;
        int top = 0;
    }

    public interface OnPostScrollListener{

        void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int height);

    }

    public interface OnPostScrollStateListener{
        void onScrollStateChanged(AbsListView view, int scrollState);
    }
}
