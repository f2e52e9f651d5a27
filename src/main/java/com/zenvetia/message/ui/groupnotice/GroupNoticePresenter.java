/*
 * Pages a group's announcements into GroupNoticeActivity and exposes three listeners for the
 * activity to attach. requestNotices starts over from page 0 and records the group id, which the
 * pull-to-refresh and no-network listeners reuse; the scroll listener asks for the next page of
 * that group. page counts pages received, not items, and is sent as the request's page number.
 * loading blocks a second scroll-triggered request while one is in flight, and noMore stops scroll
 * loading after a short page.
 */
package com.zenvetia.message.ui.groupnotice;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.greendao.entity.GroupNoticeEntity;
import com.zenvetia.core.net.http.callback.JsonArrayCallback;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.JsonUtils;
import com.zenvetia.message.im.common.IMHttpRequestUtils;

import org.json.JSONArray;

import java.util.List;

import okhttp3.Call;

/**
 * Loads a group's announcements page by page for the announcement list: pulling down reloads,
 * scrolling near the end loads the next page, the no-network view retries.
 */
public class GroupNoticePresenter {
    private static final int PAGE_SIZE = 20;

    private final GroupNoticeActivity activity;
    private long groupId;
    private int page;
    private boolean loading;
    private boolean noMore;

    public GroupNoticePresenter(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * Pulling down reloads from the first page of the last group requested. groupId stays 0 until
     * requestNotices has run.
     */
    public final PullToRefreshBase.OnRefreshListener<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            requestNotices(groupId);
        }
    };

    public final PostRecyclerView.OnPostScrollListener scrollListener = new PostRecyclerView.OnPostScrollListener() {
        @Override
        public void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int height) {
            // Example: with 40 rows, first visible 33 and 4 visible, 3 rows remain below; that is
            // under 5, so the next page loads. With 40, 20 and 10, 10 remain and nothing happens.
            // Because totalItemCount must exceed 1, a list of at most one item never loads this
            // way.
            if (!loading && !noMore && totalItemCount > 1 && totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                loadPage();
            }
        }
    };

    public final ZenvetiaNoNetworkLayout.NoNetworkRefreshListener noNetworkRefreshListener = new ZenvetiaNoNetworkLayout.NoNetworkRefreshListener() {
        @Override
        public void onRefresh() {
            requestNotices(groupId);
        }
    };

    /**
     * The group's first page, replacing those shown.
     */
    public void requestNotices(long groupId) {
        this.groupId = groupId;
        // Resetting page and noMore makes the response treat this request as a first page, which
        // clears the rows shown before appending.
        page = 0;
        noMore = false;
        if (!DensityUtils.isNetworkAvailable(activity)) {
            activity.showNoNetwork();
            activity.onLoadComplete();
            return;
        }
        activity.hideNoNetwork();
        loadPage();
    }

    private void loadPage() {
        loading = true;
        if (page > 0) {
            activity.showFooterLoading();
        }
        // The page number is copied so the callback acts on the page it asked for, even if page is
        // reset before the reply arrives.
        final int requested = page;
        IMHttpRequestUtils.requestGroupNotices(groupId, requested, PAGE_SIZE, new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                loading = false;
                List<GroupNoticeEntity> notices = JsonUtils.fromJsonList(response == null ? "[]" : response.toString(),
                        new TypeToken<List<GroupNoticeEntity>>() {
                        });
                int size = notices == null ? 0 : notices.size();
                // Rows are cleared only when page 0 comes back, so the old list stays on screen
                // until the reload answers.
                if (requested == 0) {
                    activity.clearNotices();
                    if (size == 0) {
                        activity.showEmptyView();
                    } else {
                        activity.hideEmptyView();
                    }
                }
                if (size > 0) {
                    activity.appendNotices(notices);
                }
                page = requested + 1;
                // A short page ends paging. The no-more footer shows unless the very first page
                // was empty, in which case the empty view covers it.
                noMore = size < PAGE_SIZE;
                if (noMore && (requested > 0 || size > 0)) {
                    activity.showNoMoreFooter();
                } else {
                    activity.hideFooter();
                }
                activity.onLoadComplete();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Clearing loading lets the next scroll retry. page is unchanged, so the retry
                // asks for the same page.
                loading = false;
                if (requested == 0) {
                    activity.showNoNetwork();
                }
                activity.hideFooter();
                activity.onLoadComplete();
            }
        });
    }
}
