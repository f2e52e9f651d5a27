/*
 * Shows the home feed of posts as a pull-to-refresh list with header views, an empty view and a
 * loading footer, all driven by HomePageViewModel. onCreateView builds things in a fixed order:
 * view model, views, adapter, then bindViewModel, which hooks data-binding callbacks so changes to
 * posts, load state, tab and loading flags redraw the list and footer. Scrolling near the end asks
 * the view model for the next page, and each scroll stop reports how many posts were shown for the
 * current tab. EventBus events (sent post, vote result, scroll request) and adapter click
 * callbacks lead to navigation, praise, share and gallery screens. The userVisible and resumed
 * flags gate the notice-count request.
 */
package com.zenvetia.bbs.homefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.bbs.HandleClick;
import com.zenvetia.bbs.PostAdapter;
import com.zenvetia.bbs.PostListFooterView;
import com.zenvetia.bbs.entity.NewUserEntity;
import com.zenvetia.bbs.feed.PostLayoutManager;
import com.zenvetia.bbs.share.ZenvetiaShareDialog;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.HeaderViewImpl;
import com.zenvetia.core.PullRecyclerView;
import com.zenvetia.core.entity.VoteEntity;
import com.zenvetia.core.greendao.entity.AlbumTag;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.RefreshEvent;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.KeyboardUtil;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.HomeHeaderFactory;
import com.zenvetia.core.utils.PostShareUtils;
import com.zenvetia.core.utils.EventTracker;
import com.zenvetia.core.utils.BbsConfig;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.router.messageservice.NoticeNotifyCountService;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under an ARouter path so other modules can obtain this fragment by route. The adapter
 * reports row and image clicks back through the two implemented interfaces.
 */
@Route(path = "/bbs/homepage")
public class HomepageFragment extends BaseFragment implements HandleClick, ImageClickListener {

    private static final String TAG = HomepageFragment.class.getSimpleName();

    /**
     * Assigned by the ButterKnife binding in onCreateView. They are left package-private so the
     * binding class can write them directly.
     */
    PullRecyclerView listView;
    FrameLayout layoutTourist;
    LottieAnimationView laNewBag;

    private HomePageViewModel viewModel;
    private HomePageLocationViewModel locationViewModel;
    private HomePageEmptyView emptyView;

    private Context context;
    private EventTracker statistics;

    private PostLayoutManager layoutManager;

    private PostAdapter postAdapter;
    private PostListFooterView footerView;

    private PostPraiseController praiseController;
    private HomePageDataSource repository;

    /**
     * Set by this fragment's ARouter injection class when it runs. It can still be null, so
     * updateNoticeCount checks it before calling it.
     */
    @Autowired
    NoticeNotifyCountService noticeNotifyCountService;

    /**
     * userVisible follows setUserVisibleHint, and resumed follows onResume and onPause. Both must
     * be true before the notice count is requested.
     */
    private boolean userVisible;
    private boolean resumed;
    private int lastTouchY = 0;
    /**
     * Number of post rows, headers excluded, up to the last visible one. It is updated on every
     * page callback and reported when scrolling stops.
     */
    private int lastVisiblePosition = 0;


    /**
     * Checked in the page listener before another page is requested.
     */
    private boolean loading = false;
    private int touchSlop;

    /**
     * The post passed to the most recent showShareDialog call. The share-channel callback reads
     * its id.
     */
    private PostDetailEntity sharePost;
    private HeaderViewImpl[] headerViews;
    private View.OnClickListener loadMoreListener;

    /**
     * Requests the next page once fewer than 5 items lie past the visible window. For example,
     * with total 30, first 20 and visible 6, the remainder is 30-20-6 = 4, so page pageIndex+1
     * loads. With first 19 the remainder is 5, and the method returns without loading.
     */
    private void setupLoadMoreListener() {
        listView.setPageListener((view, firstVisibleItem, visibleItemCount, totalItemCount, position) -> {
            // 记录已曝光
            lastVisiblePosition = firstVisibleItem + visibleItemCount - postAdapter.getHeaderCount();
            if (lastVisiblePosition < 0) {
                lastVisiblePosition = 0;
            }
            RecyclerView recyclerView = view.getRecyclerView();
            if (null == recyclerView) {
                return;
            }

            // Acts only when the list's adapter is a PostAdapter. This local variable shadows the
            // field of the same name.
            RecyclerView.Adapter viewAdapter = recyclerView.getAdapter();
            if (!(viewAdapter instanceof PostAdapter)) {
                return;
            }

            PostAdapter postAdapter = (PostAdapter) viewAdapter;

            // Skips paging while the list holds only headers and footers, so an empty feed never
            // triggers a page load from this listener.
            if (!loading
                    && totalItemCount > postAdapter.getHeaderCount() + postAdapter.getFooterCount()) {
                if (totalItemCount - firstVisibleItem - visibleItemCount >= 5) {
                    return;
                }
                // Loads the page after pageIndex, keeping the current pageCount. Tabs 1, 2 and 3
                // record the hot, new and near slide actions; any other tab value records nothing.
                viewModel.loadPage(viewModel.pageIndex.get() + 1, viewModel.pageCount.get());

                switch (viewModel.currentTab.get()) {
                    case 1:
                        StatisticsUtils.recordAction(context, "slide_hot_feed", "home_page");
                        break;
                    case 2:
                        StatisticsUtils.recordAction(context, "slide_new_feed", "home_page");
                        break;
                    case 3:
                        StatisticsUtils.recordAction(context, "slide_near_feed", "home_page");
                        break;

                }
            }


        });

    }

    /**
     * The touch listener below returns false without calling performClick, which is why this lint
     * check is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListViewListeners() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        DisplayMetrics dm;
        if (getContext() == null) {
            dm = null;
        } else {
            dm = getContext().getResources().getDisplayMetrics();
        }
        if (dm != null) {
            int screenHeight = dm.heightPixels;
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // The exposure count is reported once per scroll stop. A count of 0 is never reported.
        listView.setScrollListener((recyclerView, newState) -> {
            // Only the idle state triggers a report, so each stop reports again even if the
            // position has not changed since the last stop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisiblePosition > 0) {
                    //滑动停止的时候上报曝光数
                    switch (viewModel.currentTab.get()) {
                        case 1:
                            StatisticsUtils.recordAction(context, "hot_post_show", "home_page", lastVisiblePosition);
                            break;
                        case 2:
                            StatisticsUtils.recordAction(context, "new_post_show", "home_page", lastVisiblePosition);
                            break;
                        case 3:
                            StatisticsUtils.recordAction(context, "near_post_show", "home_page", lastVisiblePosition);
                            break;
                    }

                    Log.e(TAG, "UserActionStatisticUtil.recordAction(context, \"post_show\", \"home_page\", " + lastVisiblePosition + ");");
                }
            }

        });
        // Remembers the Y of each down event. Returning false leaves every event to the
        // RecyclerView's own scrolling and clicks.
        listView.getRecyclerView().setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int vDistance = (int) (event.getY() - lastTouchY);
                    Math.abs(vDistance);
                    break;
            }
            return false;
        });
    }

    /**
     * The notice count needs both visible and resumed. The new-user entity needs only visibility
     * and an existing view model, because setUserVisibleHint can run before onCreateView has
     * created the view model.
     */
    private void refreshIfVisible() {
        if (userVisible && resumed) {
            updateNoticeCount();
        }
        if (viewModel != null && userVisible) {
            viewModel.loadNewUserEntity();
        }
    }

    /**
     * Needs listView, viewModel, postAdapter, footerView and headerViews to be set already, so it
     * runs after initViewModel, initViews and initAdapter.
     */
    private void bindViewModel() {
        listView.setOnRefreshListener(viewModel.onRefreshListener);
        initListViewListeners();
        setupLoadMoreListener();
        // The adapter holds the view model's own list, so every change redraws the whole list
        // regardless of range. The null check covers changes that arrive while the adapter is
        // absent.
        viewModel.posts.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<JSONObject>>() {
            @Override
            public void onChanged(ObservableList<JSONObject> sender) {
                if (null != postAdapter) {
                    postAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeChanged(ObservableList<JSONObject> sender, int positionStart, int itemCount) {
                if (null != postAdapter) {
                    postAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeInserted(ObservableList<JSONObject> sender, int positionStart, int itemCount) {
                if (null != postAdapter) {
                    postAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeMoved(ObservableList<JSONObject> sender, int fromPosition, int toPosition, int itemCount) {
                if (null != postAdapter) {
                    postAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeRemoved(ObservableList<JSONObject> sender, int positionStart, int itemCount) {
                if (null != postAdapter) {
                    postAdapter.notifyDataSetChanged();
                }
            }
        });
        viewModel.isLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Stops the pull-to-refresh animation whenever isLoading turns false.
                if (!viewModel.isLoading.get()) {
                    listView.finishRefresh();
                }
            }
        });

        // Created once and kept, so repeated bindings reuse the same retry listener for the
        // footer.
        if (null == loadMoreListener) {
            loadMoreListener = view -> viewModel.loadPage(viewModel.pageIndex.get() + 1, viewModel.pageCount.get());
        }

        viewModel.loadState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Footer by state: 1 shows loading, 3 makes the footer a tap that loads the next
                // page, 2 shows the end-of-feed text, and 0 hides it. Any other value leaves the
                // footer unchanged.
                switch (viewModel.loadState.get()) {
                    case 1:
                        footerView.setVisibility(View.VISIBLE);
                        footerView.setLoading();
                        break;
                    case 3:
                        footerView.setVisibility(View.VISIBLE);
                        footerView.setClick(loadMoreListener);
                        break;
                    case 2:
                        footerView.setVisibility(View.VISIBLE);
                        footerView.setEnd("已展示完，去别处看看吧");
                        break;
                    case 0:
                        footerView.setVisibility(View.GONE);
                        break;
                }
            }
        });
        viewModel.currentTab.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The rows show their distance only on tab 3, the nearby tab.
                if (viewModel.currentTab.get() == 3) {
                    postAdapter.setShowDistance(true);
                } else {
                    postAdapter.setShowDistance(false);
                }
            }
        });
        // Used as a one-shot trigger. When it is set to true, the headers refresh and the flag
        // goes back to false; that reset fires this callback again, but get() is then false, so
        // nothing more happens.
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loading.get()) {
                    refreshHeaders();
                    viewModel.loading.set(false);
                }
            }
        });
        layoutTourist.setOnClickListener(v -> UserNavigator.toLogin(context));
        // Storing the enter time makes initViews hide the bag on later views, because it shows the
        // bag only while the stored time is negative. The bag is hidden and the headers refreshed
        // immediately as well.
        laNewBag.setOnClickListener(v -> {
            statistics.record("click_enter_group");
            startActivity(NewBagGroupActivity.createIntent(context, 0));
            UserUtils.setEnterGroupTime(context, System.currentTimeMillis());
            laNewBag.setVisibility(View.GONE);
            refreshHeaders();
        });
        // Only entities whose target type is in this list open the new-user dialog; any other type
        // is ignored.
        final List<String> list = Arrays.asList("h5", "post", "private_class", "shop_subject_lesson", "shop", "activity_gift", "add_teacher_wechat");
        this.viewModel.getNewUserEntity().observe(this, new Observer<NewUserEntity>() {
            @Override
            public void onChanged(@Nullable final NewUserEntity entity) {
                if (list.contains(entity.getTargetType())) {
                    showNewUserDialog(entity.getType(), entity.getId(), entity.getTargetType(), entity.getTargetParam(), entity.getPicUrl());
                }
            }
        });
    }

    private void updateNoticeCount() {
        if (null != noticeNotifyCountService) {
            noticeNotifyCountService.requestNoticeCount();
        }
    }

    /**
     * Requires viewModel and locationViewModel, which are passed to the headers and the empty
     * view, so initViewModel must run first. The tourist bar shows only when logged out. The
     * new-bag animation shows only when logged in and no group-enter time has been stored (the
     * stored value is negative).
     */
    public void initViews() {
        headerViews = HomeHeaderFactory.createHeaders();
        for (HeaderViewImpl headerView : headerViews) {
            if (headerView instanceof HomeBBSLable) {
                ((HomeBBSLable) headerView).setViewModel(viewModel);
            }
        }
        emptyView = new HomePageEmptyView(context, viewModel, locationViewModel);
        footerView = new PostListFooterView(getContext());
        layoutManager = new PostLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        if (UserUtils.isLogin(context)) {
            layoutTourist.setVisibility(View.GONE);
        } else {
            layoutTourist.setVisibility(View.VISIBLE);
        }

        if (!UserUtils.isLogin(context)) {
            laNewBag.setVisibility(View.GONE);
        } else {
            final long enterTime = UserUtils.getEnterGroupTime(getContext());
            if (enterTime < 0) {
                laNewBag.setVisibility(View.VISIBLE);
                statistics.record("enter_group_show");
            } else {
                laNewBag.setVisibility(View.GONE);
            }
        }
    }

    public void refreshHeaders() {
        if (null != headerViews) {
            for (HeaderViewImpl headerView : headerViews) {
                headerView.refresh();
            }
        }
    }

    /**
     * Sets the shared BbsConfig.pageType before building the adapter. Headers are added first,
     * then the empty view and the loading footer, which together make up the header and footer
     * counts used for position offsets.
     */
    public void initAdapter() {
        BbsConfig.pageType = 3;
        postAdapter = new PostAdapter(getContext(), "homepage");
        postAdapter.setCouponVisible(true);
        postAdapter.setItems(viewModel.posts);
        postAdapter.setHandleClick(this);
        if (null != headerViews) {
            for (HeaderViewImpl headerView : headerViews) {
                postAdapter.addHeader(headerView);
            }
        }
        postAdapter.addFooter(emptyView);
        postAdapter.addFooter(footerView);
        listView.setAdapter(postAdapter);
    }

    /**
     * Returns the context stored in onAttach, so it is null until the fragment is attached.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before super.onAttach, so getContext already works during the
        // superclass call. A new UserPackageViewModel loads packages on every attach.
        this.context = context;
        super.onAttach(context);
        new UserPackageViewModel(context).loadUserPackages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound first, then the praise controller, view model, views,
        // adapter and bindings. The refresh runs last, once everything it touches exists.
        View view = inflater.inflate(LayoutIds.fragment_homepage, container, false);
        ButterKnife.bind(this, view);

        praiseController = new PostPraiseController(this);
        initViewModel(savedInstanceState);
        initViews();
        initAdapter();
        bindViewModel();
        refreshIfVisible();
        // onCreateView can run again for the same instance while the registration made earlier is
        // still active, because it is removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy rather than onDestroyView, matching a registration that
        // survives view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Headers are torn down with the view; initViews creates fresh ones if the view is built
        // again.
        if (null != headerViews) {
            for (HeaderViewImpl headerView : headerViews) {
                headerView.destroy();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (null != headerViews) {
            for (HeaderViewImpl headerView : headerViews) {
                headerView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        UserUtils.setCurrentPage(context, "homepage");
        if (null != headerViews) {
            for (HeaderViewImpl headerView : headerViews) {
                headerView.resume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The view model writes its state before the superclass saves. initViewModel hands the
        // saved bundle back to the new view model's constructor.
        viewModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sticky, so a post-sent event raised before registration is still delivered once the fragment
     * registers. If the tab is not 2, it only switches to tab 2. If the tab is already 2, it
     * clears the load state and the last request time and loads page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendPostSuccess(PostDetailEntity entity) {
        if (viewModel.currentTab.get() != 2) {
            viewModel.currentTab.set(2);
        } else {
            viewModel.resetLoadState();
            viewModel.resetLastReqTime();
            viewModel.loadPage(1, 1);
        }
    }

    @Override
    public void onPraiseClick(PostDetailEntity entity) {
        if (!UserUtils.isLogin(getContext())) {
            KeyboardUtil.showLoginDialog(getContext());
        } else {
            // An isPraise of 1 sends -1 to undo the praise, and 0 sends +1. Any other value sends
            // nothing. Logged-out users get the login dialog instead.
            if (entity.getIsPraise() == 1) {
                praiseController.praise(entity.getPostMasterId(), -1, UserUtils.getUserId(getContext()));
            } else if (entity.getIsPraise() == 0) {
                praiseController.praise(entity.getPostMasterId(), 1, UserUtils.getUserId(getContext()));
            }
        }
    }

    // 处理投票成功事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVoteSuccess(VoteEntity entity) {
        // Acts only when an option was chosen. The row at feedPosition must still be a vote row
        // (contentType 8) with the same id, because the list may have changed since the vote
        // began. The adapter position adds the header count, so feedPosition 4 with 2 headers
        // refreshes item 6.
        if (entity.getUserSelectedOptionId() != 0) {
            JSONObject feedObj = postAdapter.getItem(entity.getFeedPosition());
            boolean sameVoteRow = feedObj != null && feedObj.optInt("contentType") == 8 && feedObj.optInt("id") == entity.getId();
            if (sameVoteRow) {
                try {
                    feedObj.put("userSelectedOptionId", entity.getUserSelectedOptionId());
                    postAdapter.notifyItemChanged(entity.getFeedPosition() + postAdapter.getHeaderCount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onAlbumClick(AlbumTag item) {
    }

    @Override
    public void onShareClick(PostDetailEntity entity) {
        showShareDialog(entity);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void scrollToPostEvent(RefreshEvent event) {
        // Scrolls so that adapter position 2, counted with the headers, sits at the top. Because
        // the event is sticky, one posted earlier is also applied on registration.
        layoutManager.scrollToPositionWithOffset(2, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        refreshIfVisible();

        // After the flag and the refresh, the matching BaseFragment hook runs for the new
        // visibility.
        if (!this.userVisible) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void toPostDetail(int id) {
        // Statistics are recorded on every click, but the detail screen opens only while the
        // fragment is added.
        StatisticsUtils.recordAction(context, "click_post", "fast_home_page_lite");
        StatService.trackCustomEvent(getContext(), "homepage_post");
        if (isAdded()) {
            ChatLauncher.startPostDetail(id);
        }
    }

    @Override
    public void toSection(int id, int position) {
        ChatLauncher.startSection(id, position);
    }

    @Override
    public void toUser(int userId) {
        UserNavigator.toUserHome(userId);
        StatService.trackCustomEvent(getContext(), "homepage_post_avatar");
    }

    /**
     * A single location view model is shared by the page view model and, later, by the empty view
     * built in initViews.
     */
    private void initViewModel(Bundle savedInstanceState) {
        repository = new HomePageDataSource(context);
        locationViewModel = new HomePageLocationViewModel(context);
        viewModel = new HomePageViewModel(context, repository, locationViewModel, savedInstanceState);

        statistics = new EventTracker(context, "home_page");
    }

    // 处理点击显示gallery的事件
    @Override
    public void onImageClick(ArrayList<String> urls, int position) {
        // A null list is ignored. If newIntent returns null, nothing starts, but the gallery event
        // is still tracked.
        if (urls == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(getContext(), urls, position);
        if (null != intent) {
            startActivity(intent);
        }
        StatService.trackCustomEvent(getContext(), "homepage_post_togallery");
    }

    private void showNewUserDialog(int type, int id, String targetType, String targetParam, String picUrl) {
        // A new dialog is built only when no DialogFragment is already registered under the tag,
        // which prevents stacking duplicates. The dialog comes from an ARouter route with its
        // arguments in a bundle. It is shown only while the activity is neither finishing nor
        // destroyed, and any exception from show is dropped.
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("newUserOrActivity");
        if (!(fragment instanceof DialogFragment)) {
            DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/userCenter/NewUserOrActivityDialog").navigation();
            Bundle bundle = new Bundle();
            bundle.putInt("bundleData", id);
            bundle.putString("targetType", targetType);
            bundle.putString("targetParam", targetParam);
            bundle.putString("picUrl", picUrl);
            bundle.putInt("type", type);
            dialogFragment.setArguments(bundle);
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                try {
                    dialogFragment.show(fragmentManager, "newUserOrActivity");
                } catch (Exception e) {

                }
            }
        }
    }

    private void showShareDialog(PostDetailEntity post) {
        if (null == post) {
            return;
        }
        // Stored in the field because the channel callback reads sharePost rather than its own
        // parameter.
        this.sharePost = post;
        StatisticsUtils.recordAction(context, "Share", "homepage", post.getPostMasterId());

        ZenvetiaShareDialog.Builder shareDialogBuilder = new ZenvetiaShareDialog.Builder(context);
        shareDialogBuilder.fromPost(post, which -> {
            // Holds the post's master id, which is what gets recorded as the share.
            int sectionId = post.getPostMasterId();
            PostShareUtils.recordShare(context, sectionId);
            // Each of the three listed channels records statistics and sends a +1 praise with a
            // channel label. Any other channel only records the share.
            switch (which) {
                case ZenvetiaShareDialog.CHANNEL_MESSAGE:
                    StatisticsUtils.recordAction(context, "Share group", "homepage", sharePost.getPostMasterId());
                    praiseController.praise(sharePost.getPostMasterId(), 1, "Share_group");
                    break;
                case ZenvetiaShareDialog.CHANNEL_TIMELINE:
                    StatisticsUtils.recordAction(context, "Share friends", "homepage", sharePost.getPostMasterId());
                    praiseController.praise(sharePost.getPostMasterId(), 1, "Share_friends");
                    StatService.trackCustomEvent(context, "bbs_postdetail_share_wxtimeline");
                    break;
                case ZenvetiaShareDialog.CHANNEL_WECHAT:
                    StatisticsUtils.recordAction(context, "Share weixin", "homepage", sharePost.getPostMasterId());
                    praiseController.praise(sharePost.getPostMasterId(), 1, "Share_weixin");
                    StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat");
                    break;
            }
        });
        shareDialogBuilder.build().show();
    }

    @Override
    public void onUpClick(int position) {

    }
}
