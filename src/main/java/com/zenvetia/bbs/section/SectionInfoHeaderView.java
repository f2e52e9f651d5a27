/*
 * A section page's header view: it inflates its layout, gets its child views bound by the
 * generated binding class, shows followed albums in a horizontal list and wires click handlers
 * that start activities or record statistics. The owning fragment handles clicks for the
 * pinned-post and sub-album layouts. It also supplies the outer layout that the divider and album
 * tab are moved into by moveAlbumsToFragment and returned from by restoreAlbumsToInner, with
 * isCollapsed keeping those two calls paired. bindParentAlbum and bindChildAlbum fill the agency
 * button, icon, follower count and album tabs from either entity. onNewMsg may arrive on any
 * thread and is posted to the main thread.
 */
package com.zenvetia.bbs.section;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.unreadMessage.NewBBSMessageActivity;
import com.zenvetia.core.PostRefreshManager;
import com.zenvetia.core.greendao.dao.ConcernedAlbumsEntity;
import com.zenvetia.core.greendao.entity.AlbumChildDetailEntity;
import com.zenvetia.core.greendao.entity.AlbumParentDetailEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.KeyboardUtil;
import com.zenvetia.core.utils.StatisticsUtils;
import com.zenvetia.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.List;

public class SectionInfoHeaderView extends FrameLayout implements PostRefreshManager.NewMsgListener {
	private static final String TAG = SectionInfoHeaderView.class.getSimpleName();

	private LayoutInflater inflater;
	private View contentView;
	/**
	 * Fields without the private modifier are assigned by SectionInfoHeaderView_ViewBinding in the
	 * same package.
	 */
	SectionInfoUpPostLayout upLayout;
	SectionSubAlbumLayout albumLayout;
	LinearLayout layoutInner;
	View dividerNav;
	/**
	 * True while dividerNav and albumLayout sit in the fragment's outer layout; both move methods
	 * check it, so a repeated call does nothing.
	 */
	private boolean isCollapsed = false;
	ZenvetiaNoNetworkLayout viewNoNetwork;
	ImageView tvAllAlbum;
	TextView btnAgency;
	TextView btnCount;
	SimpleDraweeView ivIcon;
	RecyclerView rvSchoolName;
	TextView tvNewMsg;
	private SchoolNameAdapter schoolNameAdapter;

	private SectionInfoFragment fragment;
	private SectionInfoPresenter presenter;
    private Context context;

	public SectionInfoHeaderView(Context context) {
		this(context, (AttributeSet) null);
	}

	public SectionInfoHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SectionInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, null);
	}

	public SectionInfoHeaderView(Context context, SectionInfoFragment fragment) {
		this(context, null, 0, fragment);
	}

	/**
	 * Every other constructor ends here; with a null fragment the sub-layouts get no click handler
	 * and the move methods cannot run, since both call fragment.getLayoutOutter().
	 */
	public SectionInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr, SectionInfoFragment fragment) {
		super(context, attrs, defStyleAttr);
		this.fragment = fragment;
		this.context = context;
		initViews();
	}

	private void setupSchoolNameList() {
		this.rvSchoolName.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
		schoolNameAdapter = new SchoolNameAdapter(this.rvSchoolName);
		rvSchoolName.setAdapter(schoolNameAdapter);
	}

	private void initViews() {
		this.inflater = LayoutInflater.from(context);
		// Inflated with a null parent and then added, so the root's XML layout_ attributes are not
		// applied.
		this.contentView = inflater.inflate(LayoutIds.view_section_info_header, null);
		this.addView(contentView);
		// Binding has to come before the two calls below, because both use the bound fields.
		ButterKnife.bind(this, contentView);
		setupSchoolNameList();
		initListeners();
	}

	private void initListeners() {
		if (this.fragment != null) {
			this.upLayout.setHandleClick(this.fragment);
			this.albumLayout.setHandleClick(this.fragment);
		}

		tvAllAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsUtils.recordAction(context,"Click_AllCollege","Social_College_Page");
				context.startActivity(new Intent(context,SectionListNewActivity.class));
			}
		});

		// presenter is read at click time, so setPresenter may be called after construction;
		// clicks before that are ignored.
		schoolNameAdapter.setOnAlbumClickListener(new SchoolNameAdapter.OnAlbumClickListener() {
			@Override
			public void onAlbumClick(ConcernedAlbumsEntity album) {
				if (presenter != null) {
					presenter.onAlbumClick(album);
				}
			}
		});

		// This click only records a statistic and starts nothing.
		btnCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StatisticsUtils.recordAction(context,"Click_Quantity","Social_College_Page");
			}
		});

		tvNewMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,NewBBSMessageActivity.class);
				context.startActivity(intent);
			}
		});
	}

	//将album 容器移动到外部
	public void moveAlbumsToFragment() {
		if (this.isCollapsed) return;

		// Pins layoutInner to its current measured height before its children are removed, so the
		// header keeps its size while the album tab is shown outside it.
		ViewGroup.LayoutParams params = layoutInner.getLayoutParams();
		params.height = layoutInner.getMeasuredHeight();
		layoutInner.setLayoutParams(params);
		layoutInner.removeView(dividerNav);
		layoutInner.removeView(albumLayout);
		// Divider is added before the album layout, so in the outer layout it sits above the tab.
		LinearLayout outter = fragment.getLayoutOutter();
		outter.addView(dividerNav);
		outter.addView(albumLayout);
		this.isCollapsed = true;
	}

	//将 album 容器移动到内部
	public void restoreAlbumsToInner() {
		if (!this.isCollapsed) return;

		// Back to WRAP_CONTENT, so layoutInner sizes to its content again once the views are
		// returned.
		ViewGroup.LayoutParams params = layoutInner.getLayoutParams();
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutInner.setLayoutParams(params);
		LinearLayout outter = fragment.getLayoutOutter();
		outter.removeView(dividerNav);
		outter.removeView(albumLayout);
		// Both views are appended at the end of layoutInner, in the same divider-then-album order.
		layoutInner.addView(dividerNav);
		layoutInner.addView(albumLayout);
		this.isCollapsed = false;
	}

	public void setCount(final int count) {
		// Does nothing after unbind clears btnCount; the context must be an Activity, since it is
		// cast to post the update to the UI thread.
		if (btnCount != null && context != null) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					btnCount.setText("" + count);
				}
			});
		}
	}

	public void setIcon(final String url) {
		// A null or empty URL, or an unbound icon view, leaves the current image in place.
		if (url == null || url.length() < 1 || ivIcon==null) return;

		// 60 dp in pixels; at a density of 2.0 this gives 120, so the image is decoded at 120 x
		// 120 instead of full size.
		final int size = (int)DensityUtils.dipToPx(this.context, 60);
		((Activity)this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
				imageRequestBuilder.setResizeOptions(new ResizeOptions(size, size));
				ImageRequest imageRequest = imageRequestBuilder.build();

				PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
				// Passing the old controller lets Fresco reuse it instead of building a new one
				// for each icon change.
				controllerBuilder.setOldController(ivIcon.getController());
				controllerBuilder.setImageRequest(imageRequest);

				PipelineDraweeController draweeController =
						(PipelineDraweeController) controllerBuilder.build();
				ivIcon.setController(draweeController);
			}
		});
	}

	public void setPresenter(SectionInfoPresenter presenter) {
		this.presenter = presenter;
	}

	public void setTopList(List<PostDetailEntity> list) {
		if (this.upLayout != null) {
			this.upLayout.setList(list);
		}
	}

	public void bindParentAlbum(AlbumParentDetailEntity parentAlbum) {
		if (parentAlbum == null) return;


		// Only the value 1 shows the agency button; any other value hides it. The listener is
		// replaced on every bind.
		if (parentAlbum.getIsAgencyShow() == 1) {
			btnAgency.setVisibility(VISIBLE);
			btnAgency.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					StatisticsUtils.recordAction(context,"Click_introduction","Social_College_Page");
					// Logged-in users only produce tracking events; others go to the not-logged-in
					// handling.
					if(UserUtils.isLogin(context)){
						StatService.trackCustomEvent(context,"institution-college-entrance");
						StatisticsUtils.recordAction(context, "college_introduction", "bbs_section_homepage");
					}else{
						KeyboardUtil.handleNotLoggedIn(context);
					}
				}
			});
		} else {
			btnAgency.setVisibility(GONE);
		}
		if(parentAlbum.getAlbumIcon()!=null){
			setIcon(parentAlbum.getAlbumIcon());
		}
		setCount(parentAlbum.getAlbumConcernedPersonNum());
		// Tabs are set first and then refresh() redraws them; bindChildAlbum instead passes the
		// child list with the selected child's id.
		albumLayout.setAlbumTag(parentAlbum.getAlbumChilds());
		albumLayout.refresh();
	}

	public void bindChildAlbum(AlbumChildDetailEntity childAlbum) {
		if (childAlbum == null) return;

		// A child album uses its parent's agency flag, icon and follower count, so the header
		// looks the same as on the parent page.
		if (childAlbum.getParentIsAgencyShow() == 1) {
			btnAgency.setVisibility(VISIBLE);
			btnAgency.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					StatisticsUtils.recordAction(context,"Click_introduction","Social_College_Page");
					if(UserUtils.isLogin(context)){
						StatService.trackCustomEvent(context,"institution-college-entrance");
						StatisticsUtils.recordAction(context, "college_introduction", "bbs_section_homepage");
					}else{
						KeyboardUtil.handleNotLoggedIn(context);
					}
				}
			});
		} else {
			btnAgency.setVisibility(GONE);
		}
		if(childAlbum.getParentAlbumIcon()!=null){
			setIcon(childAlbum.getParentAlbumIcon());
		}
		setCount(childAlbum.getParentAlbumConcernedPersonNum());
		albumLayout.bindChildAlbums(childAlbum.getAlbumChilds(), childAlbum.getAlbumChildId());
	}

	public void setConcernedAlbums(List<ConcernedAlbumsEntity> concernedAlbums) {
		schoolNameAdapter.setAlbums(concernedAlbums);
	}

	public void hideAllAlbumButton(){
		tvAllAlbum.setVisibility(GONE);
	}

	@Override
	public void onNewMsg(final int newMsgCount) {
		Log.e(TAG, "onNewMsg: newMsgCount=" + newMsgCount);
		// Posted through the main Looper because the listener can be called off the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			@SuppressLint("StringFormatInvalid")
			public void run() {
				// A count of 0 or less hides the note; the text is still updated, e.g. 3 fills the
				// format string with 3.
				tvNewMsg.setVisibility(newMsgCount > 0 ? VISIBLE : GONE);
				tvNewMsg.setText(context.getString(BbsStrings.bbs_new_msg_note, newMsgCount));
			}
		});
	}
}
