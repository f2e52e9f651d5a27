// Stand-in: the pull-to-refresh library (served as com.github.chrisbanes.pulltorefresh:library,
// built from its sources) has no RecyclerView flavour; this one, written for this project's
// callers, gives it one in the library's own way.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a vertical RecyclerView: pulling starts when the list shows its first
 * item at the top, and ends when it shows its last item at the bottom.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // The layout's id is this view's: the list takes none, so that their saved states stay apart.
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (mRefreshableView.getChildCount() == 0) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        return mRefreshableView.getChildAdapterPosition(first) == 0
                && first.getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter<?> adapter = mRefreshableView.getAdapter();
        int count = mRefreshableView.getChildCount();
        if (adapter == null || count == 0) {
            return false;
        }
        View last = mRefreshableView.getChildAt(count - 1);
        return mRefreshableView.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
