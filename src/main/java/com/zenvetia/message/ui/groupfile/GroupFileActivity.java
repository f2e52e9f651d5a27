/*
 * Shows the files shared in one group as a paged, pull-to-refresh list. onCreate reads the group
 * id and builds a presenter that fetches pages. The presenter reports back through the
 * GroupFileView methods here, which fill the list and show or hide the footer, the empty view and
 * the no-network layout. The files list is handed to the adapter by reference, so appendFiles and
 * reloadFiles change the adapter's data directly and call setFiles again to trigger a redraw. The
 * loading flag is set before each request and cleared by appendFiles, hideFooter and
 * onLoadComplete; the scroll listener asks for a page only while it is false.
 */
package com.zenvetia.message.ui.groupfile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.greendao.entity.GroupFileEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.databinding.ActivityGroupFileBinding;
import com.zenvetia.message.ui.chat.sungroup.GroupChatActivity;
import com.zenvetia.message.widget.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

/** 群文件 */
public class GroupFileActivity extends BaseActivity implements GroupFileView {

    /**
     * Read from the "groupId" extra; 0 when the extra is absent.
     */
    private long groupId;
    private ActivityGroupFileBinding binding;
    private GroupFilePresenter presenter;
    /**
     * After the first setFiles call, the adapter holds this same list object, so changes here are
     * changes to its rows.
     */
    private List<GroupFileEntity.MessageListBean> files = new ArrayList<>();
    private GroupFileAdapter adapter;
    private PostListFooterView footerView;
    /**
     * True while a page request is outstanding, which stops the scroll listener from sending
     * another.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set through data binding before the base class's onCreate runs.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_group_file);
        super.onCreate(savedInstanceState);
        // Must run before setupList, because the adapter is built with the group id.
        readGroupId();
        presenter = new GroupFilePresenterImpl(this);
        setupList();
        bindListeners();
        loadFiles();
        GroupChatActivity.markWarned(this, groupId, 4);
    }

    @Override
    protected void setupActionBarView(View actionBarView) {
        ((TextView)actionBarView.findViewById(ViewIds.actionbarTitle)).setText("群文件");
    }

    private void setupList() {
        footerView = new PostListFooterView(this);
        adapter = new GroupFileAdapter(this, groupId);
        adapter.addFooter(footerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadFiles() {
        loading = true;
        presenter.requestFiles(groupId);
    }

    private void reloadFiles() {
        // Clears the shared list in place and hands it back so the adapter redraws with no rows at
        // once. The page index, last-page flag and offset are then reset so the next request
        // fetches from the start.
        files.clear();
        adapter.setFiles(files);
        presenter.setPageIndex(0);
        presenter.setLastPage(false);
        presenter.setOffset(0);
        loading = true;
        footerView.setVisibility(View.GONE);
        presenter.requestFiles(groupId);
    }


    private void readGroupId() {
        groupId = getIntent().getLongExtra("groupId", 0);
    }

    private void bindListeners() {
        binding.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                reloadFiles();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });

        binding.recyclerView.addScrollListener(new PostRecyclerView.OnPostScrollListener() {
            @Override
            public void onScrolled(PostRecyclerView post_recyclerView, int first_visible_item, int visible_item_count, int total_item_count, int state) {
                // Returns without loading when the inner list is missing or its adapter is not a
                // GroupFileAdapter.
                RecyclerView post_recycler_view = post_recyclerView.getRefreshableView();
                if (post_recycler_view == null) {
                    return;
                }
                RecyclerView.Adapter adapter = post_recycler_view.getAdapter();
                if (!(adapter instanceof GroupFileAdapter)) {
                    return;
                }
                GroupFileAdapter fileAdapter = (GroupFileAdapter) adapter;
                // Requires more items than headers plus footers, so a list holding only the footer
                // row does not start paging. Example: total 25 with first visible 15 and 6 visible
                // leaves 4 below, which is under 5, so the next page is requested. With first
                // visible 10, 9 remain and the listener returns.
                if (!loading && total_item_count > fileAdapter.getHeaderCount() + fileAdapter.getFooterCount()) {
                    // load the next page once fewer than 5 items remain below the visible ones
                    int itemsLeftBelow = total_item_count - first_visible_item - visible_item_count;
                    if (itemsLeftBelow >= 5) {
                        return;
                    }
                    // Set before the request so further scroll events during the fetch do nothing.
                    loading = true;
                    presenter.requestFiles(groupId);
                }
            }
        });

        binding.noNetworkLayout.setOnRefreshListener(new ZenvetiaNoNetworkLayout.NoNetworkRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-network retry does the same full reset as a pull-down.
                reloadFiles();
            }
        });
    }

    @Override
    public void appendFiles(List<GroupFileEntity.MessageListBean> msgs) {
        // Clears loading so that scrolling can ask for the following page.
        loading = false;
        files.addAll(msgs);
        adapter.setFiles(files);
    }

    @Override
    public void showNoNetwork() {
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoNetwork() {
        binding.noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideFooter() {
        loading = false;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("暂无更多群文件");
    }

    @Override
    public void showEmptyView() {
        binding.nullGroupLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        binding.nullGroupLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    @Override
    public void onLoadComplete() {
        loading = false;
        if (binding.recyclerView != null) {
            // runOnUiThread runs the block at once on the UI thread or posts it there otherwise,
            // so this can be called from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context the view interface asks for.
        return this;
    }
}
