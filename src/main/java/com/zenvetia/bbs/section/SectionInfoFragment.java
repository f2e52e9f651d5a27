/*
 * Shows one forum section as a pull-to-refresh post list whose adapter carries a header view
 * (section details, followed albums, top posts) and a footer (load-more status). onViewCreated
 * binds the views, builds the adapter and header, then creates the presenter and either loads the
 * section given in the arguments or asks the presenter for a default; onStart attaches the scroll,
 * touch and click listeners. Public methods such as addPosts, clearPosts, bindParentDetail,
 * showConcernedAlbums and showTopPosts update the shared posts list, the header and the footer.
 * albumId and childAlbumId hold the current section, and a child id of 0 means the parent section
 * itself.
 */
package com.zenvetia.bbs.section;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

import com.zenvetia.bbs.HandleClick;
import com.zenvetia.bbs.PostAdapter;
import com.zenvetia.bbs.PostListFooterView;
import com.zenvetia.bbs.feed.PostLayoutManager;
import com.zenvetia.bbs.share.ZenvetiaShareDialog;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ChatLauncher;
import com.zenvetia.core.PostRefreshManager;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.greendao.entity.AlbumChildDetailEntity;
import com.zenvetia.core.greendao.entity.AlbumParentDetailEntity;
import com.zenvetia.core.greendao.entity.AlbumTag;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.KeyboardUtil;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.PostShareUtils;
import com.zenvetia.core.utils.StatisticsUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SectionInfoFragment extends Fragment
			implements HandleClick,
						ImageClickListener,
						View.OnClickListener,
						SectionTagLayout.SectionTagListener,
						ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
	/**
	 * These four views are assigned by SectionInfoFragment_ViewBinding when onViewCreated binds
	 * the layout, and are set back to null when onDestroy unbinds it.
	 */
	PostRecyclerView listView;
	Button btn2Top;
	LinearLayout layoutOutter;
	ZenvetiaNoNetworkLayout noNetworkLayout;

	/**
	 * Set by the touch listener to true when the finger has moved downward by at least touchSlop
	 * since ACTION_DOWN. Smaller moves keep the previous value.
	 */
	private boolean isScrollingUp;
	private int touchSlop;
	private int screenHeight;
	/**
	 * When non-null, showTopPosts empties the header's top list instead of showing it.
	 * onAlbumClick resets it to null.
	 */
	private String selectedTag;
	private View.OnClickListener retryClickListener;
	private PostAdapter postAdapter;
	private SectionInfoHeaderView headerView;
	private PostListFooterView footerView;
	private SectionInfoPresenter presenter;
	private String sectionName;
	private ZenvetiaLoadingDialog loadingDialog;
	/**
	 * Scroll offset in pixels, set from 140dp in initPresenterAndData. Scrolling past it moves the
	 * album tabs out of the header.
	 */
	private float headerHeight = 0.0f;
	/**
	 * Guards against requesting another page while one is pending. It becomes true when loadMore
	 * fires, and showFooterEnd and showLoadingMore set it back to false.
	 */
	private boolean isLoadingMore = false;
	private int touchDownY = 0;

	private Unbinder unbinder;
	/**
	 * The same list object is handed to the adapter in initAdapterAndViews, so every addAll or
	 * clear must be followed by notifyDataSetChanged. onDestroy sets it to null.
	 */
	private List<JSONObject> posts = new ArrayList<>();

	/**
	 * Current parent section id. When both ids are 0, loadDefaultSection asks the presenter for
	 * the default section.
	 */
	private int albumId;
	private int childAlbumId;
	/**
	 * True only on the default-loading path. bindParentDetail and bindChildDetail replace the
	 * header's followed-album list only while this is false.
	 */
	private boolean isLoadingDefault;
	/**
	 * Read from the "fromHome" argument. It decides whether headerView is registered with
	 * PostRefreshManager and removed again in onDestroyView.
	 */
	private boolean fromHome;
	private static final String TAG = SectionInfoFragment.class.getSimpleName();
	private Context context;


	/**
	 * The keys "albumId" and "childalbumId" must match those read in readArguments. "fromHome" is
	 * not set here, so it reads as false.
	 */
	public static SectionInfoFragment newInstance(int albumId, int childId) {
		Bundle args = new Bundle();
		args.putInt("albumId", albumId);
		args.putInt("childalbumId", childId);

		SectionInfoFragment fragment = new SectionInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}


	private void initListViewListeners() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The delayed hide reads btn2Top again after 3 seconds; unbinding sets that field to null
		// if the view has gone in the meantime.
		listView.addScrollStateListener((recyclerView, newState) -> {
			// Once scrolling stops, the visible button is hidden after 3 seconds.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && btn2Top.getVisibility() == View.VISIBLE) { //静止不动且显示了按钮
				btn2Top.postDelayed(() -> {
					if (btn2Top != null) {
						btn2Top.setVisibility(View.GONE);
					}
				}, 3000);
			}
		});
		listView.addScrollListener((recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount, scrollHeight) -> {
			// Example: with heightPixels 1920, the button can appear only once scrollHeight
			// exceeds 3840, and then only while isScrollingUp is true.
			if (scrollHeight > screenHeight * 2) { //超过两个屏幕高度，显示回到顶部按钮
				if (isScrollingUp) { //正在向上滚动，显示回到顶部按钮
					btn2Top.setVisibility(View.VISIBLE);
				} else { //正在向下滚动，不显示回到顶部按钮
					btn2Top.setVisibility(View.GONE);
				}
			} else {
				btn2Top.setVisibility(View.GONE);
			}
		});
		// Returns false so the RecyclerView still receives and handles every event. The listener
		// only records the drag direction.
		listView.getRefreshableView().setOnTouchListener((recyclerView, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchDownY = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					int moveY = (int) (event.getY() - touchDownY);
					if (Math.abs(moveY) >= touchSlop) {
						isScrollingUp = moveY > 0;
					}
					break;
			}
			return false;
		});
	}

	/**
	 * Requests the next page when fewer than 5 items remain below the visible window. For example,
	 * with total 30, first 20 and visible 6, the remainder is 4, so loadMore runs. A list holding
	 * only the header and footer never triggers a request.
	 */
	private void setupLoadMoreListener() {
		listView.addScrollListener((recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount, scrollHeight) -> {
			if (isLoadingMore) {
				return;
			}
			if (totalItemCount <= postAdapter.getHeaderCount() + postAdapter.getFooterCount()) {
				return;
			}
			if (totalItemCount - firstVisiblePosition - visibleItemCount >= 5) {
				return;
			}
			//触发加载更多
			presenter.loadMore();
			isLoadingMore = true;
		});
	}

	/**
	 * 监听滚动，头部tab的前后两个布局切换
	 */
	private void setupHeaderScrollListener() {
		listView.addScrollListener((recyclerView, firstVisiblePosition, visibleItemCount, totalItemCount, scrollHeight) -> {
			// scrollHeight and headerHeight are both pixels, so the tabs leave the header after
			// 140dp of scrolling. The two remaining branches both restore them.
			if (scrollHeight > headerHeight) {
				headerView.moveAlbumsToFragment();

			} else if(scrollHeight <= 0) {
				headerView.restoreAlbumsToInner();

			} else {
				headerView.restoreAlbumsToInner();

			}
		});
	}

	/**
	 * A nonzero parent or child id loads that section at once and hides the all-album button. This
	 * needs headerView and presenter to exist, so it must run after initAdapterAndViews and after
	 * the presenter is created.
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.albumId = arguments.getInt("albumId", 0);
			this.childAlbumId = arguments.getInt("childalbumId", 0);
			if (albumId != 0 || childAlbumId != 0) {
				isLoadingDefault = false;
				headerView.hideAllAlbumButton();
				loadSectionData();
			}
			fromHome = arguments.getBoolean("fromHome", false);
		}
	}

	/**
	 * Runs after readArguments. It takes the default path only when neither id came from the
	 * arguments.
	 */
	private void loadDefaultSection() {
		if (albumId == 0 && childAlbumId == 0) {
			isLoadingDefault = true;
			presenter.loadDefault();
		}
	}

	/**
	 * The presenter is created once and kept. headerView comes from initAdapterAndViews, which
	 * onViewCreated calls first. readArguments must run before loadDefaultSection because it sets
	 * the ids that loadDefaultSection checks.
	 */
	private void initPresenterAndData() {
		if (presenter == null) {
			presenter = new SectionInfoPresenter(context, this);
		}
		headerView.setPresenter(presenter);
		headerHeight = DensityUtils.dpToPx(context, 140.0F);
		listView.setOnRefreshListener(presenter.createRefreshListener());
		readArguments();
		loadDefaultSection();
		if (fromHome) {
			PostRefreshManager.getInstance(context).addListener(headerView);
		}
	}

	/**
	 * Must run before initPresenterAndData, which uses headerView and listView. The adapter's item
	 * list is the posts field itself.
	 */
	private void initAdapterAndViews() {
		headerView = new SectionInfoHeaderView(context, this);
		footerView = new PostListFooterView(context);
		postAdapter = new PostAdapter(context, "SectionInfoFragment");
		postAdapter.setCouponVisible(true);
		postAdapter.setHandleClick(this);
		postAdapter.addHeader(headerView);
		postAdapter.addFooter(footerView);
		postAdapter.setItems(posts);
		listView.setAdapter(postAdapter);
		listView.getRefreshableView().setLayoutManager(new PostLayoutManager(context));
	}

	/**
	 * 给view绑定事件监听器
	 */
	private void bindListeners() {
		btn2Top.setOnClickListener(this);
		initListViewListeners();
		setupHeaderScrollListener();
		setupLoadMoreListener();
		noNetworkLayout.setOnRefreshListener(this);
	}


	@Override
	public void onPostLabelClick(String label) {
		StatisticsUtils.onEvent(context, "click_postlabel", "bbs_section_homepage", childAlbumId);

	}

	/**
	 * Posts the change to the UI thread. Inside the runnable, posts and postAdapter are checked
	 * again because onDestroy may have set them to null before it runs. Assumes the attached
	 * context is an Activity.
	 */
	public void addPosts(List<JSONObject> list) {
		if (postAdapter == null) {
			return;
		}
		((Activity) context).runOnUiThread(() -> {
			if (posts == null || postAdapter == null) {
				return;
			}
			posts.addAll(list);
			postAdapter.notifyDataSetChanged();
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1000 is the one used by onUpClick and toPostDetail, so the list refreshes
		// after a post-detail screen returns RESULT_OK.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			if (presenter != null)
				presenter.refresh();

		}
	}

	@Override
	public void onAlbumClick(AlbumTag albumTag) {
		if (presenter == null) {
			return;
		}
		selectedTag = null;
		if (posts == null) {
			posts = new ArrayList<>();
		} else {
			posts.clear();
		}
		postAdapter.notifyDataSetChanged();

		if (albumTag == null || albumTag.getAlbumChildId() == 0) { //加载父版块
			presenter.loadParentPosts(albumTag == null ? 0 : albumTag.getAlbumParentId(), 0, "");
		} else { //加载子版块
			presenter.loadChildPosts(albumTag.getAlbumChildId(), "");
		}

		//将版块的数据加载到对应的view上，判断点击的是子版块还是父版块
		if (albumTag == null || albumTag.getAlbumChildId() == 0) { //点击的是父版块
			albumId = albumTag == null ? 0 : albumTag.getAlbumParentId(); //记录当前版块的id
			childAlbumId = 0; //当点击切换到父版块的时候，清空子版块的id
			presenter.loadTopPosts(albumId, childAlbumId);

			presenter.loadParentSection(albumId);
			StatisticsUtils.onEvent(context, "click_fathersection", "bbs_section_homepage", albumId);

		} else { //点击的是子版块
			// albumId is left unchanged here, so the top-post request pairs the new child id with
			// the previously selected parent.
			childAlbumId = albumTag.getAlbumChildId();
			presenter.loadTopPosts(albumId, childAlbumId);

			presenter.loadChildSection(childAlbumId);
			StatisticsUtils.onEvent(context, "click_childsection", "bbs_section_homepage", childAlbumId);
		}
		StatService.trackCustomEvent(context, "bbs-section-changesection");
	}

	/**
	 * sectionName becomes the parent's album name, which openSectionPage later uses.
	 */
	public void bindParentDetail(AlbumParentDetailEntity entity) {
		if (entity == null) {
			return;
		}
		sectionName = entity.getAlbumName();
		headerView.bindParentAlbum(entity);

		if (!isLoadingDefault) {
			List<ConcernedAlbumsEntity> list = new ArrayList<>();
			ConcernedAlbumsEntity concernedAlbum = new ConcernedAlbumsEntity();
			concernedAlbum.setAlbumParentName(entity.getAlbumName());
			concernedAlbum.setAlbumParentId(entity.getAlbumParentId());
			list.add(concernedAlbum);
			headerView.setConcernedAlbums(list);
		}
	}

	/**
	 * sectionName takes the child's short name, while the single followed-album entry is built
	 * from the child's parent name and id.
	 */
	public void bindChildDetail(AlbumChildDetailEntity entity) {
		if (entity == null) {
			return;
		}
		sectionName = entity.getAlbumShortName();
		headerView.bindChildAlbum(entity);

		if (!isLoadingDefault) {
			List<ConcernedAlbumsEntity> list = new ArrayList<>();
			ConcernedAlbumsEntity concernedAlbum = new ConcernedAlbumsEntity();
			concernedAlbum.setAlbumParentName(entity.getAlbumParentName());
			concernedAlbum.setAlbumParentId(entity.getAlbumParentId());
			list.add(concernedAlbum);
			headerView.setConcernedAlbums(list);
		}
	}

	/**
	 * Posts the clear to the UI thread. Only the pre-post check covers a null postAdapter.
	 */
	public void clearPosts() {
		if (postAdapter == null) {
			return;
		}
		((Activity) context).runOnUiThread(() -> {
			if (posts == null) {
				posts = new ArrayList<>();
			}
			posts.clear();
			postAdapter.notifyDataSetChanged();
		});
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}


	public void finishRefresh() {
		if (listView == null) {
			return;
		}
		((Activity) context).runOnUiThread(() -> listView.onRefreshComplete());
	}

	public void hideNoNetwork() {
		noNetworkLayout.setVisibility(View.GONE);
	}

	/**
	 * The loading dialog is shown even when the presenter is null. A child id of 0 loads the
	 * parent section's details; otherwise the child section's details are loaded. Followed albums
	 * and top posts are then loaded with both ids.
	 */
	public void loadSectionData() {
		showLoading();
		if (presenter == null) {
			return;
		}
		if (childAlbumId == 0) {
			presenter.loadParentSection(albumId);
		} else {
			presenter.loadChildSection(childAlbumId);
		}
		presenter.loadConcernedAlbums(albumId, childAlbumId);
		presenter.loadTopPosts(albumId, childAlbumId);
	}

	public LinearLayout getLayoutOutter() {
		return layoutOutter;
	}

	/**
	 * Resetting isLoadingMore lets a later scroll near the end request again.
	 */
	public void showFooterEnd() {
		footerView.setVisibility(View.VISIBLE);
		footerView.setEnd();
		isLoadingMore = false;
	}

	public void openSectionPage() {
		ChatLauncher.openSection(albumId, childAlbumId, sectionName, null, null).navigation(context);
	}


	/**
	 * Only the parent id and name change; childAlbumId keeps its value.
	 */
	public void setAlbumInfo(ConcernedAlbumsEntity concernedAlbumsEntity) {
		albumId = concernedAlbumsEntity.getAlbumParentId();
		sectionName = concernedAlbumsEntity.getAlbumParentName();
	}

	public void showNoNetwork() {
		noNetworkLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The retry listener is created once and reused, and a footer click calls loadMore again.
	 * isLoadingMore is not changed here.
	 */
	public void showLoadMoreRetry() {
		if (retryClickListener == null) {
			retryClickListener = view -> presenter.loadMore();
		}
		footerView.setVisibility(View.VISIBLE);
		footerView.setClick(retryClickListener);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Every other method uses this stored context, including the runOnUiThread casts to
		// Activity.
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.fragment_section_info_btn_backToTop) {
			StatService.trackCustomEvent(context, "bbs_section_backtotop");
			StatisticsUtils.onEvent(context, "returntop", "bbs_section_homepage");
			RecyclerView rv = listView.getRefreshableView();
			btn2Top.setVisibility(View.GONE);
			rv.scrollToPosition(0);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets ARouter fill any route-injected fields of this fragment.
		ARouter.getInstance().inject(this);
		StatService.trackCustomEvent(context, "SectionInfoActivity", "");

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_section_info_homepage, container, false);
	}

	@Override
	public void onDestroy() {
		// After this, the view fields, posts, presenter and postAdapter are null. The runnables in
		// addPosts and clearPosts and the retry listener depend on those fields.
		super.onDestroy();
		dismissLoading();
		if (unbinder != null) {
			unbinder.unbind();
		}
		if (posts != null)
			posts.clear();
		posts = null;
		if (presenter != null) {
			presenter.destroy();
		}
		presenter = null;
		postAdapter = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the listener that initPresenterAndData added under the same fromHome condition.
		if (fromHome) {
			//注意检测removeListener方法所在的fragment的生命周期
			PostRefreshManager.getInstance(context)
					.removeListener(headerView);
		}
		Log.e(TAG, "onDestroyView: BBSMessageManager.getInstance(context).removeNewMsgListner(this);");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		if (presenter == null) {
			return;
		}
		if (childAlbumId == 0) {
			presenter.loadParentSection(albumId);
		} else {
			presenter.loadChildSection(childAlbumId);
		}
		presenter.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		UserUtils.setCurrentPage(context, "bbs_section_homepage");
	}


	@Override
	public void onPraiseClick(PostDetailEntity postDetailEntity) {
		//点赞
		if (!UserUtils.isLogin(context)) {
			KeyboardUtil.hideKeyboard(context);
			return;
		}
		if (postDetailEntity.getIsPraise() == 1) { //1，用户赞过
			//取消点赞
			presenter.praise(postDetailEntity.getPostMasterId(), -1, UserUtils.getUserId(context));
		} else if (postDetailEntity.getIsPraise() == 0) {
			//点赞
			presenter.praise(postDetailEntity.getPostMasterId(), 1, UserUtils.getUserId(context));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		bindListeners();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onUpClick(int postMasterId) {
		ARouter.getInstance()
				.build("/bbs/postdetail")
				.withInt("postMasterId", postMasterId)
				.navigation((Activity) context, 1000);
		StatService.trackCustomEvent(context, "bbs_up");

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: views first, then adapter and header, then presenter and data.
		unbinder = ButterKnife.bind(this, view);
		initAdapterAndViews();
		initPresenterAndData();
		Log.e(TAG, "onViewCreated: BBSMessageManager.getInstance(context).addNewMsgListner(this);");
	}

	@Override
	public void onShareClick(PostDetailEntity postDetailEntity) {
		sharePost(postDetailEntity);
	}

	/**
	 * Reuses one dialog instance and does nothing if it is already showing.
	 */
	public void showLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new ZenvetiaLoadingDialog(context);
		}
		loadingDialog.show();
	}

	public void showConcernedAlbums(List<ConcernedAlbumsEntity> concernedAlbums) {
		// A null or empty list is replaced by a single entry with parent id 200 and a fixed name.
		// Otherwise the first entry's parent id becomes albumId. Either way childAlbumId is kept
		// and loadSectionData runs.
		if (concernedAlbums == null || concernedAlbums.size() == 0) {
			//添加默认版块（学习是一种信仰）
			albumId = 200;
			concernedAlbums = new ArrayList<>();
			sectionName = "学习是一种信仰";
			ConcernedAlbumsEntity entity = new ConcernedAlbumsEntity();
			entity.setAlbumParentName(sectionName);
			entity.setAlbumParentId(200);
			concernedAlbums.add(entity);
			headerView.setConcernedAlbums(concernedAlbums);
		} else {
			headerView.setConcernedAlbums(concernedAlbums);
			ConcernedAlbumsEntity concernedAlbumsEntity = concernedAlbums.get(0);
			albumId = concernedAlbumsEntity.getAlbumParentId();
		}
		//根据添加的关注版块的完成之后加载置顶帖子列表
		loadSectionData();
	}

	@Override
	public void onImageClick(ArrayList<String> imgs, int position) {
		if (imgs == null) {
			return;
		}
		Intent intent = ImageGalleryActivity.newIntent(context, imgs, position);
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Does nothing once headerView is missing. An active selectedTag clears the header's top list
	 * instead of setting it.
	 */
	public void showTopPosts(List<PostDetailEntity> postDetailList) {
		if (headerView == null) {
			return;
		}
		if (selectedTag != null) {
			headerView.setTopList(null);
			return;
		}
		headerView.setTopList(postDetailList);
	}

	public void showLoadingMore() {
		footerView.setVisibility(View.VISIBLE);
		footerView.setLoading();
		// Like showFooterEnd, this sets isLoadingMore to false, so scrolling may trigger loadMore
		// again while the footer still shows loading.
		isLoadingMore = false;
	}

	@Override
	public void toPostDetail(int postMasterId) {
		// Opens with request code 1000 so that onActivityResult refreshes the list on return.
		ARouter.getInstance()
				.build("/bbs/postdetail")
				.withInt("postMasterId", postMasterId)
				.navigation((Activity) context, 1000);
		StatService.trackCustomEvent(context, "bbs_topostdetail");

	}

	@Override
	public void toSection(int parentAlbumId, int albumTagId) {
		// Navigates by route with the given ids. The fragment's own ids are not changed.
		ARouter.getInstance()
				.build("/bbs/section")
				.withInt("albumId", parentAlbumId)
				.withInt("childAlbumId", albumTagId)
				.navigation();
	}

	@Override
	public void toUser(int userId) {
		UserNavigator.openUserProfile(userId);
		StatService.trackCustomEvent(context, "bbs_avatar");
	}


	/**
	 * The share callback sends praise with a channel label as the third argument, where
	 * onPraiseClick passes a user id. Only channel 2 also logs a Tencent event; other channel
	 * values only record the share.
	 */
	private void sharePost(final PostDetailEntity postDetailEntity) {
		// A null post means no statistics are logged and no dialog is shown.
		if (postDetailEntity == null) {
			return;
		}
		StatisticsUtils.onEvent(context, "Share", "Post detail", postDetailEntity.getPostMasterId());
		ZenvetiaShareDialog.Builder builder = new ZenvetiaShareDialog.Builder(context);
		builder.fromPost(postDetailEntity, which -> {
			// The share is recorded for every selected channel before the switch, including
			// channels that match no case.
			PostShareUtils.recordShare(context, postDetailEntity.getPostMasterId());
			//分享渠道：1 群组，2 微信，4 朋友圈
			switch (which) {
				case ZenvetiaShareDialog.CHANNEL_WECHAT:
					StatisticsUtils.onEvent(context, "Share weixin", "Post detail", postDetailEntity.getPostMasterId());
					StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat");
					presenter.praise(postDetailEntity.getPostMasterId(), 1, "Share1_weixin");
					break;
				case ZenvetiaShareDialog.CHANNEL_TIMELINE:
					StatisticsUtils.onEvent(context, "Share friends", "Post detail", postDetailEntity.getPostMasterId());
					presenter.praise(postDetailEntity.getPostMasterId(), 1, "Share1_friends");
					break;
				case ZenvetiaShareDialog.CHANNEL_MESSAGE:
					StatisticsUtils.onEvent(context, "Share group", "Post detail", postDetailEntity.getPostMasterId());
					presenter.praise(postDetailEntity.getPostMasterId(), 1, "Share1_group");
					break;
			}
		});
		builder.build().show();
	}
}
