/*
 * Shows a paged list of class notification items under a titled header, with a status footer, and
 * switches between that list, an empty view and a no-network view. onViewCreated creates a
 * ClassMessagePresenter, and every refresh and loadMore call passes it -1. The presenter answers
 * through the NotifyListView callbacks, which fill the adapter or switch views. The first load
 * waits until both onResume and setUserVisibleHint(true) have been seen. Scrolling near the end
 * asks for the next page, guarded by loadingMore, and the host activity, which must be a
 * MessageNotifyHomeActivity, is told whether the list is scrolled.
 */
package com.zenvetia.message.ui.fragment.messagenotify;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.RefreshEvent;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.NotifyListItemEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.ui.customView.PostMessageEmptyView;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.MessageStrings;
import com.zenvetia.message.ui.activity.MessageNotifyHomeActivity;
import com.zenvetia.message.ui.activity.messagenotifylist.ClassMessageAdapter;
import com.zenvetia.message.ui.activity.messagenotifylist.ClassMessagePresenter;
import com.zenvetia.message.ui.activity.notifylist.NotifyListPresenter;
import com.zenvetia.message.ui.activity.notifylist.NotifyListView;
import com.zenvetia.message.widget.MessageListHeaderView;
import com.zenvetia.message.widget.PostListFooterView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/message/ClassMessageFragment")
public class ClassMessageFragment extends BaseFragment implements NotifyListView {

    /**
     * Set in onViewCreated, so every refresh or loadMore request depends on the view having been
     * created first.
     */
    private NotifyListPresenter presenter;
    /**
     * Holds the header row, the item rows and the footer row; refreshState checks its item count
     * through _getItemCount.
     */
    ClassMessageAdapter adapter;
    private PostListFooterView footer;
    private MessageListHeaderView header;
    PostRecyclerView msgRecyclerView;
    PostMessageEmptyView notifyNoDate;
    ZenvetiaNoNetworkLayout notifyNoNetwork;
    /**
     * True while a next-page request is outstanding. The scroll listener sets it; showNoMoreData,
     * showLoadMoreError and showNoNetwork(false) clear it. At most one loadMore is therefore sent
     * until one of those callbacks arrives.
     */
    private boolean loadingMore = false;
    /**
     * Created in initViews; its non-null check also decides whether a refresh request may start.
     */
    private ZenvetiaLoadingDialog loadingDialog;
    /**
     * Must be true together with resumed before refreshState does anything.
     */
    private boolean userVisible;
    private boolean resumed;

    /**
     * Reports scroll direction to the host activity and requests the next page when fewer than
     * five rows remain below the visible window.
     */
    private void setupScrollListener() {
        msgRecyclerView.addScrollListener(new PostRecyclerView.OnPostScrollListener() {
            @Override
            public void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {
                RecyclerView mRecyclerView = recyclerView.getRefreshableView();
                if (mRecyclerView == null) return;

                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                if (!(adapter instanceof BaseRecyclerAdapter)) return;

                BaseRecyclerAdapter recyclerAdapter = (BaseRecyclerAdapter) adapter;
                // A zero or upward delta marks the list as not scrolled and a downward delta marks
                // it scrolled; the cast means any other host activity throws.
                if (dy <= 0) {
                    ((MessageNotifyHomeActivity) getActivity()).setListScrolled(false);
                } else {
                    ((MessageNotifyHomeActivity) getActivity()).setListScrolled(true);
                }
                // Skips paging while a request is outstanding or while the list holds only header
                // and footer rows; with one header and one footer, totalItemCount must reach 3.
                if (!loadingMore && totalItemCount > (recyclerAdapter.getHeaderCount() + recyclerAdapter.getFooterCount())) {
                    // Counts the rows left below the window: with 30 total, first visible 20 and 6
                    // visible, 30 - 20 - 6 = 4 is under 5, so the next page is requested.
                    if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                        loadingMore = true;
                        presenter.loadMore(-1);
                    }
                }
            }

        });
    }

    /**
     * Builds the loading dialog, the retry hook, the adapter with its footer and header, and the
     * empty-view texts and button; presenter callbacks rely on footer and adapter existing.
     */
    private void initViews() {
        loadingDialog = new ZenvetiaLoadingDialog(getActivity());
        notifyNoNetwork.setOnRefreshListener(new ZenvetiaNoNetworkLayout.NoNetworkRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches back to the list before refreshing, so the no-network view is gone
                // while the dialog shows.
                showContent();
                if (loadingDialog != null) {
                    loadingDialog.show();
                    presenter.refresh(-1);
                }
            }
        });
        adapter = new ClassMessageAdapter(getActivity());
        footer = new PostListFooterView(getActivity());
        adapter.addFooter(footer);
        header = new MessageListHeaderView(getActivity());
        header.setTitle(getString(MessageStrings.class_message));
        adapter.addHeader(header);
        // The footer stays invisible until showNoMoreData or showLoadMoreError reports how paging
        // ended.
        hideFooter();
        msgRecyclerView.getRefreshableView().setAdapter(adapter);
        setupScrollListener();
        notifyNoDate.setTitle(getString(MessageStrings.class_message));
        notifyNoDate.setContent("暂时还没有您的班级信息哦");
        notifyNoDate.setPostButtonListener(new PostMessageEmptyView.PostButtonListener() {
            @Override
            public void onPostClick() {
                // Moves to home tab 0, posts a RefreshEvent on the default EventBus and records
                // the click for statistics.
                UserNavigator.gotoHomeTab(0);
                EventBus.getDefault().post(new RefreshEvent());
                StatisticsUtils.recordAction(getContext(), "click_find_topic", "notice_none_page");
            }
        });
    }

    /**
     * Called from onResume and setUserVisibleHint, and acts only when the fragment is both resumed
     * and visible to the user.
     */
    private void refreshState() {
        if (userVisible && resumed) {
            // Counts data as present when the adapter has items or the empty view is already
            // showing, so an empty result is not reloaded each time the fragment returns.
            boolean hasData = (adapter != null && adapter._getItemCount() > 0) || notifyNoDate.getVisibility() == View.VISIBLE;
            if (!hasData) {
                showContent();
                // Because the dialog is created in initViews, this check also keeps refresh from
                // running before setup.
                if (loadingDialog != null) {
                    loadingDialog.show();
                    presenter.refresh(-1);
                }
            }
            // Restores the host's scrolled flag from the list's scroll offset each time the
            // fragment becomes active.
            if (adapter != null && msgRecyclerView.getScrollY() != 0) {
                ((MessageNotifyHomeActivity) getActivity()).setListScrolled(true);
            } else {
                ((MessageNotifyHomeActivity) getActivity()).setListScrolled(false);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // Does nothing while detached, since getActivity is then null.
        if (getActivity() != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            notifyNoDate.setVisibility(View.VISIBLE);
            notifyNoNetwork.setVisibility(View.GONE);
            msgRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called before each refresh so the loading dialog appears over the list rather than over the
     * empty or no-network view.
     */
    public void showContent() {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.GONE);
        msgRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoMoreData() {
        // Shows the footer in its end-of-list state and lets a later scroll page again.
        footer.setVisibility(View.VISIBLE);
        footer.showNoMore();
        loadingMore = false;
    }

    @Override
    public void showLoadMoreError() {
        // Shows the footer in its error state and re-enables paging so a later scroll retries.
        footer.setVisibility(View.VISIBLE);
        footer.showLoadError();
        loadingMore = false;
    }

    /**
     * Returns the host activity, null while detached; the statistics call in the empty view uses
     * it.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Replaces all rows with a fresh first page and dismisses the loading dialog; skipped while
     * detached.
     */
    @Override
    public void showNotifyList(List<NotifyListItemEntity> list) {
        if (getActivity() != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            adapter.replaceData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a following page after the existing rows and redraws the whole list.
     */
    @Override
    public void appendNotifyList(List<NotifyListItemEntity> list) {
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    public void hideFooter() {
        footer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared notify layout; ButterKnife.bind fills msgRecyclerView, notifyNoDate
        // and notifyNoNetwork through ClassMessageFragment_ViewBinding.
        View view = inflater.inflate(LayoutIds.fragment_message_notify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing in this class resets this flag, so after the first resume only visibility
        // changes decide reloads.
        resumed = true;
        refreshState();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before initViews, whose listeners and the later refreshState calls use it.
        presenter = new ClassMessagePresenter(this);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the visibility and re-checks whether a first load is due.
        userVisible = isVisibleToUser;
        refreshState();
    }

    @Override
    public void showNoNetwork(boolean noNet) {
        // Only true switches to the no-network view; false just re-enables paging and leaves the
        // visible state as it is.
        if (noNet && getActivity() != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            notifyNoDate.setVisibility(View.GONE);
            notifyNoNetwork.setVisibility(View.VISIBLE);
            msgRecyclerView.setVisibility(View.GONE);
        } else {
            loadingMore = false;
        }
    }
}
