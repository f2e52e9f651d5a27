/*
 * Shows a group's homework papers in a pull-to-refresh list, grouped under headers that show each
 * entity's creation time. onCreate reads the ids, builds the toolbar and the list, then creates
 * GroupHomeworkPresenter, which loads pages and reports back through the GroupHomeworkView
 * callbacks below. One homeworkList instance is shared by the adapter and the sticky-header
 * decoration, so clearing it or appending to it changes what both draw once the adapter is
 * notified. The loading flag gates scroll-triggered paging: it is set when a request starts and
 * cleared by showHomeworkList, onLoadComplete or hideLoadingFooter.
 */
package com.zenvetia.message.ui.groupHomework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.greendao.imentity.GroupMessageEntitiy;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.FeatureFlags;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.message.ColorRes;
import com.zenvetia.message.DrawableIds;
import com.zenvetia.message.LayoutIds;
import com.zenvetia.message.ViewIds;
import com.zenvetia.message.entity.GroupHomeworkEntity;
import com.zenvetia.message.im.manager.SimpleImManager;
import com.zenvetia.message.ui.chat.sungroup.GroupChatActivity;
import com.zenvetia.message.widget.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群作业列表Activity
 */
@Route(path = "/message/GroupHomeworkActivity")
public class GroupHomeworkActivity extends BaseActivity implements GroupHomeworkView,
        View.OnClickListener, ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {

    /**
     * Filled from the route's extras, but initIntentData reassigns all three fields in onCreate
     * whenever the intent is non-null.
     */
    @Autowired
    public int groupId;
    @Autowired
    public long messageId;
    @Autowired
    public int memberId; //成员id

    private GroupHomeworkPresenter presenter;
    private GroupHomeworkAdapter adapter;
    PostRecyclerView activityGroupHomeworkRecycler;
    /**
     * True while a page request is outstanding; the scroll listener checks it so that a burst of
     * scroll events triggers only one request.
     */
    private boolean loading;
    private PostListFooterView footerView;
    private StickyHeaderHomeworkDecoration decoration; //悬浮分组
    private ImageView backButton;
    private TextView titleView;
    /**
     * The single list instance for the page's data: refreshData clears it in place and
     * showHomeworkList appends to it, and this same reference is handed to the decoration and the
     * adapter.
     */
    private List<GroupHomeworkEntity> homeworkList = new ArrayList<>();
    ZenvetiaNoNetworkLayout activityGroupHomeworkNoNetwork;
    RelativeLayout activityGroupHomeworkNodata;
    Toolbar toolbar;
    /**
     * Runs after super.onCreate and ButterKnife.bind. The group id comes from the "group_id"
     * extra, else the route's "groupId" extra, falling back to 7793 when both are absent. The message id is always reset to 0,
     * and the member id is always the current user's IM id.
     */
    protected void initIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra("group_id", intent.getIntExtra("groupId", 7793));
            messageId = 0;
            memberId = SimpleImManager.getInstance().getMyImId();
        }
    }

    /**
     * 初始化toolbar
     */
    protected void initActionBar() {
        // actionBarView is inherited from BaseActivity; this lookup relies on it being non-null by
        // this point, after super.onCreate has run.
        backButton = actionBarView.findViewById(ViewIds.actionbarButtonBack);
        titleView = actionBarView.findViewById(ViewIds.actionbarTitle);
        titleView.setText("群作业");
        titleView.setVisibility(View.VISIBLE);
        backButton.setImageResource(DrawableIds.back_black);
        backButton.setOnClickListener(this);
    }

    protected void initRecycler() {
        // The footer is the adapter's footer row; the loading and no-more-data callbacks toggle
        // its visibility and text.
        footerView = new PostListFooterView(this);
        footerView.setBackgroundColor(FeatureFlags.getColor(this, ColorRes.color_white_f6f6f6));
        adapter = new GroupHomeworkAdapter(this);
        adapter.addFooter(footerView);
        // The layout manager and decoration are installed only when the refreshable view is a
        // RecyclerView; the decoration's onDrawOver throws unless the layout manager is a
        // LinearLayoutManager, which this branch provides.
        if (activityGroupHomeworkRecycler.getRefreshableView() instanceof RecyclerView) {
            activityGroupHomeworkRecycler.getRefreshableView()
                    .setLayoutManager(new LinearLayoutManager(this));
            // The decoration receives homeworkList itself; the chained setters replace its
            // built-in colours, 12sp text and header height with the page's colours and dp-based
            // sizes.
            activityGroupHomeworkRecycler.getRefreshableView()
                    .addItemDecoration(decoration = new StickyHeaderHomeworkDecoration(this, homeworkList)
                            .setHeaderBackgroundColor(ContextCompat.getColor(this, ColorRes.color_f2f2f2))
                            .setHeaderTextColor(ContextCompat.getColor(this, ColorRes.color_gray_999999))
                            .setTextSize((int) DensityUtils.dpToPx(this, 12))
                            .setHeaderHeight((int) DensityUtils.dpToPx(this, 22)));
        }
        activityGroupHomeworkRecycler.setAdapter(adapter);
    }

    protected void initPresenterAndListeners() {
        // Must follow initRecycler, because the first load may call showHomeworkList, which uses
        // adapter, decoration and footerView.
        presenter = new GroupHomeworkPresenter(this);
        //初始化加载
        presenter.loadHomework(groupId, memberId);
        activityGroupHomeworkRecycler
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // Pull-down restarts paging from the first page and logs a statistics
                        // event.
                        refreshData();
                        StatisticsUtils.recordEvent(GroupHomeworkActivity.this,
                                "dropdown", "grouppaperpage");
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    }
                });
        activityGroupHomeworkRecycler.addScrollListener(new PostRecyclerView.OnPostScrollListener() {
            @Override
            public void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem,
                                    int visibleItemCount, int totalItemCount, int pastVisibleItem) {
                // Scroll events are ignored unless the recycler exists and still holds a
                // GroupHomeworkAdapter.
                RecyclerView recycler = recyclerView.getRefreshableView();
                if (recycler == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recycler.getAdapter();
                if (!(adapter instanceof GroupHomeworkAdapter)) {
                    return;
                }
                GroupHomeworkAdapter homeworkAdapter = (GroupHomeworkAdapter) adapter;
                //列表中没有数据时不加载更多
                if (!loading && totalItemCount > homeworkAdapter.getHeaderCount() + homeworkAdapter.getFooterCount()) {
                    // Paging needs more rows than the header and footer alone, so an empty list
                    // never pages, and fewer than 15 rows left below the visible window. For
                    // example, 40 total, first visible 20 and 8 visible leave 12, so the next page
                    // is requested and loading blocks repeats until a callback clears it.
                    if (totalItemCount - firstVisibleItem - visibleItemCount < 15) {
                        loading = true;
                        presenter.loadHomework(groupId, memberId);
                        StatisticsUtils.recordEvent(GroupHomeworkActivity.this,
                                "upglide", "grouppaperpage");
                        return;
                    }
                }
            }
        });

        activityGroupHomeworkNoNetwork.setOnRefreshListener(new ZenvetiaNoNetworkLayout.NoNetworkRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The activity itself is registered as a no-network listener; its onRefresh refreshes only
        // while the activity is neither finishing nor destroyed.
        activityGroupHomeworkNoNetwork.setOnRefreshListener(this);
    }

    /**
     * Resets everything for a first-page reload: zeroes the presenter's offset and page index,
     * clears its no-more-data flag, hides the footer, then requests page one. loading is set first
     * so the scroll listener cannot start a second load meanwhile.
     */
    private void refreshData() {
        if (homeworkList != null) {
            homeworkList.clear();//清空列表
        }
        activityGroupHomeworkNoNetwork.setVisibility(View.GONE);
        activityGroupHomeworkRecycler.setVisibility(View.VISIBLE);
        // Passing the emptied list makes the adapter notify and drop the old rows at once, before
        // new data arrives.
        adapter.setData(homeworkList);
        presenter.setOffset(0);
        presenter.setNoMoreData(false);
        presenter.setPageIndex(0);
        loading = true;//设为正在加载数据
        footerView.setVisibility(View.GONE);//隐藏footerView
        //重新刷新数据
        presenter.loadHomework(groupId, memberId);
    }

    @Override
    public void getGroupId(int groupId) {

    }

    @Override
    public void onPaperClick(GroupMessageEntitiy paper) {
        // Only records the click event; the paper itself is not opened here.
        StatisticsUtils.recordEvent(GroupHomeworkActivity.this, "clickpaper", "grouppaperpage");
    }

    @Override
    public void showNoMoreData() {
        // Each view callback checks isFinishing and isDestroyed first, so late replies from the
        // presenter do not touch a closed activity.
        if(!isFinishing() && !isDestroyed()){
            footerView.setVisibility(View.VISIBLE);
            footerView.setText("暂无更多群作业");
        }
    }

    @Override
    public void showNoData() {
        if(!isFinishing() && !isDestroyed()){
            // Posted with runOnUiThread, so this callback may be invoked off the main thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityGroupHomeworkRecycler.setVisibility(View.GONE);
                    activityGroupHomeworkNodata.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    @Override
    public void showLoadingFooter() {
        if(!isFinishing() && !isDestroyed()){
            footerView.setVisibility(View.VISIBLE);
            footerView.showLoading();
        }
    }

    @Override
    public void showHomeworkList(List<GroupHomeworkEntity> list) {
        if(!isFinishing() && !isDestroyed()){
            if(homeworkList == null){
                showNoData();
                return;
            }
            // Clearing loading lets the scroll listener request the next page; results are
            // appended, so pages accumulate until refreshData clears the list.
            loading = false;
            homeworkList.addAll(list);
            // The decoration already holds this same list; setItems reasserts the reference before
            // the adapter notifies the recycler to redraw.
            decoration.setItems(homeworkList);
            adapter.setData(homeworkList);
        }
    }

    @Override
    public void showNoNetwork() {
        if(!isFinishing() && !isDestroyed()){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityGroupHomeworkRecycler.setVisibility(View.GONE);
                    activityGroupHomeworkNoNetwork.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if(!isFinishing() && !isDestroyed()){
            refreshData();
        }
    }

    @Override
    public void onLoadComplete() {
        // loading is cleared even while finishing; the pull-to-refresh indicator is then stopped
        // on the main thread.
        loading = false;
        if(!isFinishing() && !isDestroyed()){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activityGroupHomeworkRecycler.onRefreshComplete();                }
            });
        }
    }

    @Override
    public void hideLoadingFooter() {
        if(!isFinishing() && !isDestroyed()){
            // Also clears loading so that paging may resume.
            loading = false;
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back button is handled, and it closes the activity.
        if(view == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate and bound right after it, so every view
        // field is filled before the init steps run.
        setContentView(LayoutIds.activity_group_homework);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initIntentData runs first because the initial load and markWarned below both use the
        // resolved groupId and memberId.
        initIntentData();
        initActionBar();
        initRecycler();
        initPresenterAndListeners();
        GroupChatActivity.markWarned(this, groupId, 0x40);
    }


}
