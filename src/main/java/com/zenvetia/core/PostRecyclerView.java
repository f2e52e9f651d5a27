/*
 * RecyclerView with pull-to-refresh, which the (Context, AttributeSet) constructor gives a
 * LinearLayoutManager and a scroll listener. On each scroll it takes the first visible position
 * and the child and item counts from the layout manager, and records the topmost child's height
 * and top. It then passes the offset from getScrollHeight to every OnPostScrollListener, such as
 * PostlistCouponViewModel.onScroll. Scroll state changes go to the OnPostScrollStateListener list,
 * and both kinds of listener are added through methods that ignore null and duplicates.
 */
package com.zenvetia.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PostRecyclerView extends PullToRefreshRecyclerView {
    /**
     * pull to refresh 未提供滚动事件回调，自定义了滚动事件处理
     */
    private SparseArray<ItemScrollInfo> itemInfos = new SparseArray<>(0);
    private int scrollPosition = 0;

    private List<OnPostScrollStateListener> scrollStateListeners = new ArrayList<>();
    private List<OnPostScrollListener> scrollListeners = new ArrayList<>();

    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListeners(context);
    }

    /**
     * Same estimate as in PostListView: e.g. recorded heights 100 and 80 for positions 0 and 1 and
     * top -30 for position 2 give 210.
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

    /**
     * A null adapter is ignored, so this cannot clear the current adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter){
        if(getRefreshableView() != null && adapter != null){
            getRefreshableView().setAdapter(adapter);
        }
    }

    private void setupScrollListeners(Context context){
        // onScrolled reports only while the layout manager is a LinearLayoutManager, so replacing
        // this one later stops those reports.
        getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollStateListeners == null || scrollStateListeners.size() < 1) {
                    return;
                }
                for (OnPostScrollStateListener listener : scrollStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    // Listeners receive this wrapper rather than the inner RecyclerView.
                    listener.onScrollStateChanged(PostRecyclerView.this, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollListeners == null || scrollListeners.size() < 1) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    // findFirstVisibleItemPosition is -1 when nothing is shown; then getChildAt(0)
                    // is null and the offset stays 0.
                    scrollPosition = llm.findFirstVisibleItemPosition();
                    // Counts the children currently laid out, partly visible ones included.
                    int visibleCount = llm.getChildCount();
                    int totalCount = llm.getItemCount();

                    int height = 0;
                    View firstChild = recyclerView.getChildAt(0);
                    if (firstChild != null) {
                        ItemScrollInfo itemInfo = itemInfos.get(scrollPosition);
                        if (itemInfo == null) {
                            itemInfo = new ItemScrollInfo();
                        }
                        // Re-read on every scroll, so a resized item updates its entry.
                        itemInfo.height = firstChild.getHeight();
                        itemInfo.top = firstChild.getTop();

                        itemInfos.append(scrollPosition, itemInfo);

                        height = getScrollHeight();
                    }

                    for (OnPostScrollListener listener : scrollListeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onScrolled(PostRecyclerView.this,
                                scrollPosition, visibleCount, totalCount, height);
                    }
                }
            }
        });
    }

    public void addScrollStateListener(OnPostScrollStateListener listener){
        if (listener == null){
            return;
        }
        if(scrollStateListeners.contains(listener)){
            return;
        }
        scrollStateListeners.add(listener);
    }

    /**
     * add scroll listener
     */
    public void addScrollListener(OnPostScrollListener listener){
        if (listener == null){
            return;
        }
        if(scrollListeners.contains(listener)){
            return;
        }
        scrollListeners.add(listener);
    }

    static class ItemScrollInfo{
        int height = 0;
        int top = 0;
    }

    public interface OnPostScrollListener{
        void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int height);
    }

    public interface OnPostScrollStateListener{
        void onScrollStateChanged(PostRecyclerView recyclerView, int scrollState);
    }
}
