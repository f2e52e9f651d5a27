package com.zenvetia.bbs.unreadMessage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.PostListFooterView;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.PostRefreshManager;
import com.zenvetia.core.greendao.entity.NewBBSMessageEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.ToastUtils;

import java.util.List;

/**
 * 社区新消息页
 **/
@Route(path = "/bbs/NewBBSMessageActivity")
public class NewBBSMessageActivity extends BaseActivity implements ZenvetiaNoNetworkLayout.NoNetworkRefreshListener,
        NewBBSMessageView, PostRecyclerView.OnPostScrollListener {

    private NewBBSMessagePresenter presenter;
    private PostListFooterView footerView;
    /**
     * Gates scroll-triggered loading; it is false while the footer shows the end or a manual
     * "more" button.
     */
    private boolean hasMore = true;
    /**
     * Package-private so the generated binding class can assign these views.
     */
    PostRecyclerView recyclerView;
    ZenvetiaNoNetworkLayout layoutNoNet;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(LayoutIds.activity_new_message);
        super.onCreate(savedInstanceState);
        // Bound after setContentView so the views can be found.
        ButterKnife.bind(this);
        setTitleText("社区消息");
        layoutNoNet.setOnRefreshListener(this);
        presenter = new NewBBSMessagePresenterImpl(this, this);
        // Pull-to-refresh is manual only; paging is driven by the scroll listener and the footer.
        recyclerView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    private void loadData() {
        presenter.loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 显示错误信息
     *
     * @param error 错误消息
     */
    @Override
    public void showError(String error) {
        ToastUtils.showShort(this, error);
    }

    /**
     * 显示无网络
     */
    @Override
    public void showNoNetwork() {
        recyclerView.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新帖子缓存
     */
    @Override
    public void refreshPostCache() {
        PostRefreshManager.getInstance(getApplicationContext()).refresh();
    }

    /**
     * 显示没有更多数据
     */
    @Override
    public void showNoMoreData() {
        hasMore = false;
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("没有更多了");
    }

    @Override
    public void showLoadMoreFooter() {
        footerView.setVisibility(View.VISIBLE);
        // Disables auto-loading on scroll. A footer click turns it back on, but only when the
        // network is connected.
        hasMore = false;
        footerView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewBBSMessageActivity.this.isNetworkConnected()) {
                    hasMore = true;
                    presenter.loadNextPage();
                }
            }
        });
        footerView.setText("查看更多消息....");
    }

    @Override
    public void hideLoadMore() {
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void resetLoadMoreFooter() {
        showLoadMoreFooter();
    }

    @Override
    public void showLoadMoreLoading() {
        // footerView exists only after the first showMessages call creates it.
        footerView.setVisibility(View.VISIBLE);
        footerView.setLoading();
    }

    /**
     * 显示消息
     *
     * @param list 消息列表
     */
    @Override
    public void showMessages(List<NewBBSMessageEntity.MessageBean> list) {
        recyclerView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.GONE);
        RecyclerView.Adapter adapter = recyclerView.getRefreshableView().getAdapter();
        // The first page creates the adapter, footer and scroll listener; later pages are appended
        // to the same adapter.
        if (adapter == null) {//初始化
            NewBBSMessageAdapter messageAdapter = new NewBBSMessageAdapter(list, this);
            footerView = new PostListFooterView(this);
            messageAdapter.addFooter(footerView);
            recyclerView.setAdapter(messageAdapter);
            recyclerView.addScrollListener(this);
        }else{
            NewBBSMessageAdapter messageAdapter = (NewBBSMessageAdapter) adapter;
            messageAdapter.addData(list);
            messageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * scroll listener
     */
    @Override
    public void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
        if (hasMore) {
            BaseRecyclerAdapter adapter = (NewBBSMessageAdapter) recyclerView.getRefreshableView().getAdapter();
            // Skips loading when the list holds only header and footer rows.
            if (totalItemCount <= (adapter.getHeaderCount() + adapter.getFooterCount())) {
                return;
            }
            // Prefetches when fewer than five items remain below the visible window. Example: with
            // 30 total, first 20 and 6 visible, 4 remain, so the next page loads.
            if ((totalItemCount - firstVisibleItem - visibleItemCount) >= 5) {
                return;
            }
            presenter.loadNextPage();
        }
    }
}
