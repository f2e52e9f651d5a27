/*
 * Shows one user's profile header above a paged list of that user's posts, and routes header and
 * post clicks to chat, consult, login, settings, gallery, share and praise actions. Loading starts
 * only once the arguments are read and the page is visible, and then runs as a chain:
 * ProfilePresenter reports the relation in onRelation, which asks for the profile and, unless
 * relation is 2, the counts; bindProfile then has the PostListPresenter refresh the first page.
 * Pages come back through onPostsRefreshed and onPostsLoaded and are appended to one shared list
 * of JSON objects. The footerLoading flag, set by the footer's loading, error, end and empty
 * states, gates the scroll-driven paging in onScrolled.
 */
package com.zenvetia.bbs.user.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.HandleClick;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.PostAdapter;
import com.zenvetia.bbs.PostListFooterView;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.share.ZenvetiaShareDialog;
import com.zenvetia.bbs.user.ProfileSettingActivity;
import com.zenvetia.bbs.user.consult.SubscribeConsultActivity;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.ChatType;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.entity.AlbumTag;
import com.zenvetia.core.greendao.entity.MyDynamicEntity;
import com.zenvetia.core.greendao.entity.PersonDetailEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.greendao.entity.UserProfilePostEntity;
import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;
import com.zenvetia.core.service.channelservice.SingleChannelService;
import com.zenvetia.core.net.ApiConfig;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.net.request.RequestBuilder;
import com.zenvetia.core.ui.ZenvetiaNoDataLayout;
import com.zenvetia.core.ui.base.BaseFragment;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.router.messageservice.StartChatService;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself to both presenters as their callback target, and also receives the
 * adapter's post clicks, the header's clicks and the list's scroll events.
 */
public class UserProfileMessageFragment extends BaseFragment implements PostRecyclerView.OnPostScrollListener, ProfileView, HandleClick, PostListView, UserProfileHeaderView.ClickListener {

    private PostListPresenter presenter;
    private ProfilePresenter profilePresenter;
    /**
     * Id of the profile's user, read from the "teacherId" argument; used by the loads, the chat
     * start, the avatar URL and the owner check.
     */
    private int teacherId;
    private PostListFooterView footerView;
    private UserProfileHeaderView headerView;
    private PostRecyclerView postList;

    private String nickname;
    /**
     * True while a page load is pending or the footer shows an error, end or empty state;
     * onScrolled requests no page while it is true. Only hideFooter sets it back to false.
     */
    private boolean footerLoading;

    /**
     * Set by onRelation from the first element of its result; the value 2 changes the hail-click
     * path and zeroes the stats.
     */
    private int relation;
    /**
     * Second element of the onRelation result; the value 3 opens the subscribe screen on a hail
     * click, and other values are passed to checkConsultAction.
     */
    private int statusCode;
    /**
     * Set to 1 by bindProfile for a "MALE" profile and otherwise left as it is; copied into each
     * post entity.
     */
    private int gender;

    /**
     * Integer.MIN_VALUE means no action has been stored; once onPendingAction stores one, later
     * hail clicks replay it through handleAction instead of asking the presenter again.
     */
    private int pendingAction = Integer.MIN_VALUE;

    /**
     * Post items accumulated across pages; onPostsRefreshed sets it to null so appendPosts starts
     * a new list, and the adapter receives this same list object.
     */
    private List<JSONObject> posts;

    private boolean argumentsReady;
    private boolean userVisible;
    /**
     * Starts true and is cleared by loadProfileData, so the check below lets profile data load at
     * most once per fragment instance.
     */
    private boolean dataReady = true;

    /**
     * Checked from both onActivityCreated and setUserVisibleHint because either can come last: a
     * visibility hint that arrives before onActivityCreated cannot load, since the arguments are
     * not read yet.
     */
    private boolean isReadyToLoad() {
        return userVisible && argumentsReady && dataReady;
    }

    /**
     * Filled through the ARouter injector for this route; startChat skips the chat while it is
     * null.
     */
    @Autowired(name = "/message/StartChatServiceImpl")
    public StartChatService chatService;

    /**
     * Filled the same way; openConsultation shows the offline toast when it is null or not online.
     */
    @Autowired(name = "/message/SingleChannelServiceImpl")
    SingleChannelService channelService;

    /**
     * Stores the user id and the eager-load flag as arguments for onActivityCreated, where a true
     * requestDataAsSoon counts the fragment as visible so loading need not wait for
     * setUserVisibleHint.
     */
    public static UserProfileMessageFragment newInstance(int teacherId, boolean requestDataAsSoon) {
        UserProfileMessageFragment fragment = new UserProfileMessageFragment();
        Bundle args = new Bundle();
        args.putInt("teacherId", teacherId);
        args.putBoolean("requestDataAsSoon", requestDataAsSoon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs postList from onCreateView, so it runs only after the view exists; with no context it
     * returns before creating the header, footer or adapter.
     */
    private void setupViews() {
        Context ctx = getContext();

        if (ctx == null) return;

        headerView = new UserProfileHeaderView(ctx);
        headerView.setChildClickListener(this);

        footerView = new PostListFooterView(ctx);
        // Starts the footer hidden and footerLoading false, so the first scroll can request pages.
        hideFooter();

        PostAdapter adapter = new PostAdapter(ctx, "personal_homepage");
        adapter.resetLoadState();
        adapter.setHandleClick(this);
        adapter.addFooter(footerView);
        adapter.addHeader(headerView);

        ((SimpleItemAnimator) postList.getRefreshableView().getItemAnimator()).setSupportsChangeAnimations(false);

        postList.setAdapter(adapter);
        postList.addScrollListener(this);


        // The login check is made once, here, and is repeated inside the listener because the user
        // may log in after the list is built.
        if (UserUtils.isLoggedIn(getContext()))
            return;

        // Guests who scroll past the first items are sent to log in
        postList.addScrollStateListener((pullToRefreshBase, i) -> {
            RecyclerView.LayoutManager layoutManager = pullToRefreshBase.getRefreshableView().getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions are zero-based, so the prompt fires when scrolling stops with the
                    // eleventh row or a later one visible.
                    int lastPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (lastPos > 9) {
                        if (!UserUtils.isLoggedIn(getContext())) {
                            UserNavigator.goToLogin(getContext());
                        }
                    }
                }
            }
        });

    }

    /**
     * Records analytics for the chosen channel (the group channel skips the custom event), then
     * posts a share record to the server tagged with that channel's source; an unknown channel
     * returns before any request.
     */
    private void shareToChannel(int channel, int serviceId) {
        Context ctx = getContext();
        String source;

        switch (channel) {
            // 微信
            case ZenvetiaShareDialog.CHANNEL_WECHAT:
                StatisticsUtils.recordActionWithId(ctx, "Share weixin", "personal_homepage", serviceId);
                StatService.trackCustomEvent(ctx, "bbs_postdetail_share_wechat");
                source = "Share_weixin";
                break;
            // 微信朋友圈
            case ZenvetiaShareDialog.CHANNEL_TIMELINE:
                StatisticsUtils.recordActionWithId(ctx, "Share friends", "personal_homepage", serviceId);
                StatService.trackCustomEvent(ctx, "bbs_postdetail_share_wxtimeline");
                source = "Share_friends";
                break;
            // 群
            case ZenvetiaShareDialog.CHANNEL_MESSAGE:
                StatisticsUtils.recordActionWithId(ctx, "Share group", "personal_homepage", serviceId);
                source = "Share_group";
                break;
            default:
                return;
        }

        RequestBuilder requestBuilder = HttpClient.newBuilder();
        requestBuilder.url(ApiConfig.SHARE_RECORD);
        requestBuilder.putIntParam("userId", UserUtils.getIntUserId(ctx));
        requestBuilder.addCommonParams(ctx);
        requestBuilder.putIntParam("serviceId", serviceId);
        requestBuilder.putIntParam("serviceType", 3);
        requestBuilder.putIntParam("operateType", 1);
        requestBuilder.putObjectParam("shareSource", source);
        // Sent with a null callback, so the server's answer is not handled here.
        requestBuilder.build().execute(null);

    }

    /**
     * Looks up SKYNET_CONSULT sessions: none shows a toast, exactly one opens that session
     * directly, and more than one opens the list screen.
     */
    private void openConsultation() {
        if (channelService != null && channelService.isOnline()) {
            List<ConsultSessionEntity> models = channelService.getSessionsByChatType(ChatType.SKYNET_CONSULT);
            if (ListUtils.isEmpty(models)) {
                ToastUtils.show(getActivity(), getString(BbsStrings.txt_no_consults_tips));
            }
            else {
                if (models.size() == 1) {
                    ConsultSessionEntity model = models.get(0);
                    UserNavigator.goToConsultSession(model);
                }
                else {
                    models.toString();
                    // Requires the service's list to be an ArrayList, the type the navigator
                    // takes.
                    UserNavigator.goToConsultSessionList(((ArrayList<ConsultSessionEntity>) models));
                }
            }
        }
        else {
            ToastUtils.show(getActivity(), getString(BbsStrings.txt_im_offline_tip));
        }
    }

    /**
     * Action 1 opens consultation and 0 starts a chat with the profile user; any other value does
     * nothing.
     */
    private void handleAction(int action) {
        if (action == 1) {
            openConsultation();
        }
        else if (action == 0) {
            startChat(teacherId, nickname);
        }
    }

    /**
     * Clearing dataReady first keeps isReadyToLoad false, so later visibility changes do not
     * reload. The relation result arrives in onRelation, and bindProfile then uses the post
     * presenter created here.
     */
    private void loadProfileData() {
        dataReady = false;
        profilePresenter = new ProfilePresenter(getActivity(), this);
        profilePresenter.loadRelation(teacherId);

        presenter = new PostListPresenterImpl(getActivity(), this);
    }

    /**
     * Items build up in posts across calls, so loaded pages are appended (a refresh clears posts
     * first), and the adapter then gets the whole list. Each entity goes through Gson into a JSONObject, and
     * one whose JSON fails to parse is skipped.
     */
    private void appendPosts(List<MyDynamicEntity> models) {
        // May be null if setupViews returned early for a missing context; items still collect in
        // posts.
        PostAdapter adapter = (PostAdapter) postList.getRefreshableView().getAdapter();

        if (posts == null) {
            posts = new ArrayList<>();
        }

        List<JSONObject> array = posts;
        Gson gson = new Gson();
        // An empty models list leaves posts unchanged but still hands the list to the adapter, so
        // a refresh with no items shows an empty list.
        for (MyDynamicEntity model : models) {
            // Uses the current gender, relation and nickname, so these need to be set by
            // bindProfile and onRelation before posts arrive.
            UserProfilePostEntity post = new UserProfilePostEntity(model, teacherId, gender, relation, nickname);
            String json = gson.toJson(post);
            JSONObject object = null;
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != object) {
                array.add(object);
            }
        }

        if (adapter != null) {
            // The adapter gets the whole accumulated list, and notifyDataSetChanged redraws every
            // row, not only the new page.
            adapter.setItems(array);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the footer with a centered no-posts message added as an extra header, and sets
     * footerLoading so scrolling requests no more pages. Without a context or a
     * BaseRecyclerAdapter only footerLoading changes.
     */
    @Override
    public void showEmptyState() {
        Context ctx = getContext();
        RecyclerView.Adapter adapter = postList.getRefreshableView().getAdapter();
        if (adapter instanceof BaseRecyclerAdapter && ctx != null) {
            ((BaseRecyclerAdapter) adapter).removeFooter(footerView);

            FrameLayout layout = new FrameLayout(ctx);
            ZenvetiaNoDataLayout noData = new ZenvetiaNoDataLayout(ctx);
            noData.setNoDataText("暂无帖子");
            layout.addView(noData, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            // MATCH_PARENT width lets the row span the list while the message inside stays
            // centered.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(params);
            ((BaseRecyclerAdapter) adapter).addHeader(layout);
        }

        footerLoading = true;
    }

    /**
     * Guests go to login. For a logged-in user, a relation other than 2 starts a chat unless the
     * user's own chat status is 3, which shows a refusal toast instead; relation 2 with statusCode
     * 3 opens the subscribe screen; otherwise a stored pending action is replayed, or the
     * presenter is asked to check the consult action. The click is recorded after any logged-in
     * branch.
     */
    @Override
    public void onHailClick() {
        if (UserUtils.isLoggedIn(getContext())) {
            if(relation != 2) {
                if ((UserUtils.getChatStatus(getActivity())) == 3) {
                    ToastUtils.show(getActivity(), getString(BbsStrings.refuse_chat_tips));
                } else {
                    startChat(teacherId, nickname);
                }
            } else if(statusCode == 3){
                startActivity(SubscribeConsultActivity.newIntent(getActivity(),String.valueOf(teacherId)));
            } else {
                if(pendingAction != Integer.MIN_VALUE) {
                    handleAction(pendingAction);
                } else if (profilePresenter != null) profilePresenter.checkConsultAction(teacherId, statusCode);
            }
            StatisticsUtils.recordAction(getContext(), "click_hi", "my_homepage");
        } else {
            UserNavigator.goToLogin(getContext());
        }
    }

    /**
     * Request code 100 is matched in onActivityResult, which reloads the profile when settings
     * return.
     */
    @Override
    public void onEditClick() {
        StatisticsUtils.recordAction(getContext(), "click_edit_message", "my_homepage");
        startActivityForResult(new Intent(getContext(), ProfileSettingActivity.class), 100);
    }

    /**
     * Opens the gallery on a one-item list holding the user's avatar URL, starting at index 0.
     */
    @Override
    public void onHeaderClick() {
        ArrayList<String> list = new ArrayList<>(1);
        String uri = UserUtils.getAvatarUrl(teacherId);
        list.add(uri);
        startActivity(ImageGalleryActivity.newIntent(getContext(), list, 0));
    }

    @Override
    public void onNetworkError() {
        Resources res = getResources();
        ToastUtils.show(getContext(), res.getString(BbsStrings.network_unavailable));
    }

    @Override
    public void onAlbumClick(AlbumTag albumTag) {

    }

    @Override
    public void onUpClick(int pos) {

    }

    /**
     * Passes the relation that onRelation last set, which is 0 before the relation has loaded.
     */
    public void startChat(int userId, String nickname) {
        if (chatService != null) chatService.startChat(userId, nickname, relation);
    }

    @Override
    public void showFooter(final boolean firstPage) {
        // footerLoading stays true while the footer shows, which blocks scroll-triggered loads. A
        // click retries: a refresh when firstPage is set, otherwise the next page.
        if (footerView != null) {
            footerLoading = true;
            footerView.setVisibility(View.VISIBLE);
            footerView.setClick(v -> {
                if (firstPage) presenter.refreshPosts(teacherId, 1);
                else presenter.loadMorePosts(teacherId, 1);
            });
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * Does nothing while footerView is null, and in that case footerLoading also stays as it is.
     */
    @Override
    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            footerLoading = false;
        }
    }

    /**
     * Expects footerView to exist, as set by setupViews.
     */
    @Override
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setLoading();
        footerLoading = true;
    }

    @Override
    public void onPostsLoaded(List<MyDynamicEntity> models) {
        // Appends the next page to posts.
        appendPosts(models);
    }

    @Override
    public void onPostsRefreshed(List<MyDynamicEntity> models) {
        // Dropping posts makes appendPosts start a fresh list, so the refreshed page replaces all
        // earlier items.
        posts = null;
        appendPosts(models);
    }

    /**
     * setupViews runs before the arguments are read, so the views exist even without arguments;
     * with no arguments argumentsReady stays false and nothing loads.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        setupViews();
        if (args != null) {
            teacherId = args.getInt("teacherId", 0);

            argumentsReady = true;

            boolean requestDataAsSoon = args.getBoolean("requestDataAsSoon", false);

            // Only ever sets visibility to true; false leaves whatever setUserVisibleHint stored.
            if (requestDataAsSoon) userVisible = true;

            if (isReadyToLoad()) loadProfileData();
        }
    }

    /**
     * For request 100 it reloads the profile, passing true as the second argument, and redraws the
     * list; nothing happens before loadProfileData has created the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && presenter != null) { //刷新数据
            if (profilePresenter != null) {
                profilePresenter.loadProfile(teacherId, true);
            }
            // These returns stop only the redraw; the profile reload above has already been
            // requested.
            if (postList == null) return;
            RecyclerView refreshableView = postList.getRefreshableView();
            if (refreshableView == null) return;
            RecyclerView.Adapter adapter = refreshableView.getAdapter();
            if (adapter == null) return;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only inflates the layout and finds postList; the adapter, header and footer are attached
     * later in setupViews. newInstance does not set "position_tag", so for its fragments the root
     * view's tag is null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragmrnt_single_list, container, false);
        postList = root.findViewById(ViewIds.recyclerView);
        Bundle args = getArguments();
        if (args != null) {
            root.setTag(args.getString("position_tag"));
        }
        return root;
    }

    /**
     * Releases both presenters and drops the references; later callbacks that null-check presenter
     * then do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detach();
        if (profilePresenter != null) profilePresenter.release();
        presenter = null;
        profilePresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends -1 to undo when the post is already praised (getIsPraise() == 1) and 1 otherwise; the
     * request has no callback, and the post's local state is not changed here.
     */
    @Override
    public void onPraiseClick(PostDetailEntity post) {
        int action = post.getIsPraise() == 1 ? -1 : 1;
        RequestBuilder builder = HttpClient.newBuilder();
        builder.url(ApiConfig.PRAISE_POST);
        builder.putIntParam("postMasterId", post.getPostMasterId());
        builder.putIntParam("userId", UserUtils.getIntUserId(getContext()));
        builder.putIntParam("isPraise", action);
        builder.addCommonParams(getContext());
        builder.build().execute(null);
    }

    /**
     * Passes the chosen channel to shareToChannel, with the post's master id as the serviceId.
     */
    @Override
    public void onShareClick(PostDetailEntity post) {
        ZenvetiaShareDialog.Builder shareBuilder = new ZenvetiaShareDialog.Builder(getContext());
        shareBuilder.fromPost(post, channel -> shareToChannel(channel, post.getPostMasterId()));
        shareBuilder.build().show();
    }

    /**
     * Becoming visible triggers the single load once arguments are ready; hiding only clears the
     * flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isReadyToLoad()) loadProfileData();
    }

    @Override
    public void toPostDetail(int postId) {
        ChatLauncher.goToPostDetail(postId);
        StatisticsUtils.recordAction(getContext(), "click_note_details", "my_homepage");
    }

    @Override
    public void toSection(int postId, int cId) {
        ChatLauncher.goToSection(postId, cId);
    }

    @Override
    public void toUser(int userId) {

    }

    /**
     * pos is ignored; the action is stored for later hail clicks and also run at once.
     */
    @Override
    public void onPendingAction(int pos, int action) {
        pendingAction = action;
        handleAction(action);
    }

    @Override
    public void onScrolled(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
        // Nothing pages until bindProfile sets nickname. If visibleItemCount equals totalItemCount and no load
        // is running, the next page loads at once. Otherwise a load starts when totalItemCount -
        // firstVisibleItem - visibleItemCount < 5: for example, 20 - 10 - 6 = 4 requests a page.
        if (nickname == null) {
            return;
        }

        // A first page shorter than the screen cannot be scrolled any further, so this branch
        // requests more pages without the threshold check and leaves footerLoading unset.
        if (!footerLoading && visibleItemCount == totalItemCount) {
            if (presenter != null) presenter.loadMorePosts(teacherId, 1);
            return;
        }

        if (footerLoading) {
            return;
        }

        int itemsBelow = totalItemCount - firstVisibleItem - visibleItemCount;
        if (itemsBelow < 5) {
            // Set before the request, so repeated scroll events start no second load while this
            // one runs.
            footerLoading = true;
            if (presenter != null) {
                presenter.loadMorePosts(teacherId, 1);
            }
        }
    }

    /**
     * Leaves footerLoading true, so scrolling requests no pages until hideFooter runs.
     */
    @Override
    public void showNoMoreData() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setEnd("没有更多数据了");
            footerLoading = true;
        }
    }

    /**
     * Expects at least two elements, the relation and then the status code. profilePresenter is
     * set here because loadProfileData created it before calling loadRelation. Relation 2 shows
     * zero counts instead of loading them.
     */
    @Override
    public void onRelation(int[] relationAndStatus) {
        relation = relationAndStatus[0];
        statusCode = relationAndStatus[1];
        profilePresenter.loadProfile(teacherId, false);
        if (relation == 2) {
            setStats(new String[]{"0", "0"});
        } else {
            profilePresenter.loadCounts(teacherId);
        }
    }

    /**
     * Setting nickname here unlocks paging in onScrolled. On error the header still gets the
     * avatar, name and gender, but not owner mode or classes, and no posts are requested.
     */
    @Override
    public void bindProfile(PersonDetailEntity model, boolean error) {
        nickname = model.getNickname();
        headerView.setHeaderImage(teacherId);
        String gender = model.getSex();
        headerView.setNicknameAndGender(nickname, gender);
        if (gender.equals("MALE")) {
            this.gender = 1;
        }
        if (!error) {
            // The profile is the owner's own page when its id equals the logged-in user's id.
            boolean isOwner = teacherId == UserUtils.getIntUserId(getContext());
            headerView.setOwnerMode(isOwner);
            headerView.setClasses(model.getClassNameAndCollege(), false);
            // Posts are requested here, after relation, nickname and gender have been set, which
            // is the order appendPosts relies on.
            presenter.refreshPosts(teacherId, 1);
        }
    }

    /**
     * Uses the first two entries as the header's two counts.
     */
    @Override
    public void setStats(String[] statInfo) {
        headerView.setCounts(statInfo[0], statInfo[1]);
    }
}
