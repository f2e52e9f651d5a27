/*
 * Shows a group's notices as a pull-to-refresh list. Unlike the file screen, the presenter owns
 * the refresh, scroll and no-network listeners and is built with this activity. The activity only
 * exposes methods the presenter calls: clearing and appending notices, and showing or hiding the
 * footer, the empty view and the no-network layout. The notices list is passed to the adapter by
 * reference, so appending and clearing change the adapter's data directly.
 */
package com.zenvetia.message.ui.groupnotice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenvetia.core.greendao.entity.GroupNoticeEntity;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.databinding.ActivityGrourpNoticeBinding;
import com.zenvetia.message.widget.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

/** 群公告页面 */
public class GroupNoticeActivity extends BaseActivity {

    private long groupId;
    private ActivityGrourpNoticeBinding binding;
    private GroupNoticePresenter presenter;
    private List<GroupNoticeEntity> notices = new ArrayList<>();
    private GroupNoticeAdapter adapter;
    private PostListFooterView footerView;

    /**
     * Stores the id under "group_id", the same key that readGroupId reads.
     */
    public static Intent createIntent(Context context, long groupId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupNoticeActivity.class);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_grourp_notice);
        super.onCreate(savedInstanceState);
        readGroupId();
        // Must be created before bindListeners, which reads the presenter's listener fields.
        presenter = new GroupNoticePresenter(this);
        setupList();
        bindListeners();
        loadNotices();
    }

    @Override
    protected void setupActionBarView(View actionBarView) {
        ((TextView)actionBarView.findViewById(ViewIds.actionbarTitle)).setText("群公告");
    }

    private void setupList() {
        footerView = new PostListFooterView(this);
        adapter = new GroupNoticeAdapter();
        adapter.addFooter(footerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadNotices() {
        presenter.requestNotices(groupId);
    }

    private void readGroupId() {
        // 0 when the extra is absent.
        groupId = getIntent().getLongExtra("group_id", 0);
    }

    private void bindListeners() {
        // All three listeners come from the presenter, so the refresh, paging and retry logic
        // lives there.
        binding.recyclerView.setOnRefreshListener(presenter.refreshListener);
        binding.recyclerView.addScrollListener(presenter.scrollListener);
        binding.noNetworkLayout.setOnRefreshListener(presenter.noNetworkRefreshListener);
    }

    public void clearNotices() {
        // Empties the shared list in place and redraws, leaving it ready for appendNotices.
        if (notices != null) {
            notices.clear();
            adapter.setNotices(notices);
        }
    }

    public void appendNotices(List<GroupNoticeEntity> notices) {
        // Uses this.notices because the parameter shadows the field. The new page is added at the
        // end, and the shared list is passed again to redraw.
        this.notices.addAll(notices);
        adapter.setNotices(this.notices);
    }

    public void showNoMoreFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("暂无更多群公告");
    }

    public void showEmptyView() {
        binding.nullNoticeLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    public void hideEmptyView() {
        binding.nullNoticeLayout.setVisibility(View.GONE);
    }

    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    public void showNoNetwork() {
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    public void hideNoNetwork() {
        binding.noNetworkLayout.setVisibility(View.GONE);
    }

    public void onLoadComplete() {
        if (binding.recyclerView != null) {
            // runOnUiThread runs the block at once on the UI thread or posts it there otherwise,
            // so the presenter can call this from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.onRefreshComplete();
                }
            });
        }
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
    }
}
