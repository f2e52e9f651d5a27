/*
 * Renders one PostFloorEntity as a header: Fresco avatar, name with an optional master tag, time,
 * rich or plain text with links and mentions, images, praise state and count, and a VIP or teacher
 * badge. initView inflates the layout, binds child views through ButterKnife and adjusts margins.
 * bindData stores the entity, and togglePraise later changes it in place, keeping this header's
 * praise button and an externally supplied keyboard praise icon in step. Clicks go to a
 * PostFloorCallback and to the hosting PostFloorActivity. Most view updates pass through
 * Activity.runOnUiThread, so the context must be an Activity, and setKeyboardPraise must be called
 * before bindData or togglePraise.
 */
package com.zenvetia.bbs.floor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.MasterTagUtils;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.post.SectionInfoPostFloorImageLayout;
import com.zenvetia.core.greendao.entity.ImageLinkEntity;
import com.zenvetia.core.greendao.entity.PostFloorEntity;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;
import com.zenvetia.core.ui.gallery.ImageClickListener;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.core.utils.UserUtils;
import com.zenvetia.core.utils.StatisticsUtils;

import java.util.List;

public class PostFloorHeaderView extends LinearLayout implements View.OnClickListener {
  private Context context;

  /**
   * Package-private so the binding class in this package can assign them; they are null until
   * initView binds them.
   */
  SimpleDraweeView ivAvatar;
  ImageView btnReply;
  TextView tvThumb;
  TextView tvName;
  TextView tvTimeFloor;
  WeiboTextView tvContent;
  RelativeLayout rl_thumbUpLayout;
  ImageView imVip;
  ImageView ivTeacher;
  SectionInfoPostFloorImageLayout layoutImage;
  View vDividerTop;    // 评论上分割线
  RelativeLayout rlComment;   //评论框

  /**
   * Non-null only when the constructing context is an Activity; every runOnUiThread call
   * dereferences it.
   */
  private Activity activity;

  /**
   * Static, so all instances share one drawable and each new header reloads it; the static
   * setImageLayout reads it from here.
   */
  private static Drawable placeholderDrawable;

  /**
   * Chooses in onClick between opening the post detail (true) and finishing the activity (false).
   */
  private boolean originPostState;

  /**
   * Supplied through setKeyboardPraise; togglePraise and updatePraiseViews change its background,
   * so it must be set before they run.
   */
  private ImageView keyboardPraise;

  public PostFloorHeaderView(Context context) {
    this(context,null);
  }

  public PostFloorHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public PostFloorHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    if (context instanceof Activity)
      this.activity = (Activity) context;
    // Views must be bound before listeners are attached, because bindListeners uses btnReply.
    initView();
    bindListeners();
  }

  private void initView() {
    // Inflated without a parent and then added as the only child, so this LinearLayout wraps the
    // inflated layout.
    View view = View.inflate(context, LayoutIds.headerview_post_floor_bbs, null);
    // Fills the package-private view fields from the inflated tree; the margin and visibility code
    // below dereferences them, so it must come after.
    ButterKnife.bind(this,view);
    addView(view);

    Resources res = context.getResources();
    placeholderDrawable = ResourcesCompat.getDrawable(res, DrawableIds.logo_drawable_placeholder_650_321, null);

    vDividerTop.setVisibility(View.GONE);

    adjustLayoutMargins();
    tvContent.setTextIsSelectable(true);
  }

  /**
   * Each cast depends on the view's parent: layoutImage, tvContent, ivAvatar and rl_thumbUpLayout
   * must sit in RelativeLayouts, and imVip and ivTeacher in FrameLayouts, or a ClassCastException
   * follows.
   */
  private void adjustLayoutMargins() {
    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutImage.getLayoutParams();
    // Left, top and right become -10dp, pulling the images out past their container, and the
    // bottom becomes 10dp.
    rlp.setMargins((int) DensityUtils.dipToPx(context,-10.0F),(int) DensityUtils.dipToPx(context,-10.0F),(int) DensityUtils.dipToPx(context,-10.0F),(int) DensityUtils.dipToPx(context,10.0F));
    layoutImage.setLayoutParams(rlp);

    rlp = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
    rlp.setMarginStart((int) DensityUtils.dipToPx(context,0.0F));
    rlp.setMarginEnd((int) DensityUtils.dipToPx(context,0.0F));
    tvContent.setLayoutParams(rlp);

    rlp = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
    rlp.setMarginStart((int) DensityUtils.dipToPx(context,0.0F));
    ivAvatar.setLayoutParams(rlp);

    FrameLayout.LayoutParams vipParams = (FrameLayout.LayoutParams) imVip.getLayoutParams();
    // Both badges sit 25dp from the start of their FrameLayout, so whichever one is visible
    // appears in the same spot.
    vipParams.setMarginStart((int) DensityUtils.dipToPx(context,25.0F));
    imVip.setLayoutParams(vipParams);

    FrameLayout.LayoutParams teacherParams = (FrameLayout.LayoutParams) ivTeacher.getLayoutParams();
    teacherParams.setMarginStart((int) DensityUtils.dipToPx(context,25.0F));
    ivTeacher.setLayoutParams(teacherParams);

    rlp = (RelativeLayout.LayoutParams)rl_thumbUpLayout.getLayoutParams() ;
    rlp.setMarginEnd((int) DensityUtils.dipToPx(context,0.0F));
    rl_thumbUpLayout.setLayoutParams(rlp);
  }

  private void bindListeners() {
    // Of the ids onClick handles, btnReply is the only view registered here.
    btnReply.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Praise: the callback is told first, then the local state flips; passing 0 makes the
    // animation play on btnReply.
    if (id == ViewIds.item_section_floor_post_detail_layout
        || id == ViewIds.item_section_post_detail_content_thumb_num
        || id == ViewIds.item_section_post_detail_content_btn_back) {
      if (handleClick != null) {
        handleClick.togglePraise();
      }
      togglePraise(0);
    } else if (id == ViewIds.item_section_post_detail_content_iv_avatar) {
      if (handleClick != null && floorEntity != null) {
        handleClick.toUser(floorEntity.getUserId());
        StatisticsUtils.recordEvent(context, "clickavatar", "bbs_floordetail", floorEntity.getUserId());
      }
    } else if (id == ViewIds.item_section_post_detail_content_tv_name) {
      if (handleClick != null && floorEntity != null) {
        handleClick.toUser(floorEntity.getUserId());
        StatisticsUtils.recordEvent(context, "clicknickname", "bbs_floordetail", floorEntity.getUserId());
      }
    } else if (id == ViewIds.item_section_post_detail_content_tv_intent) {
      // Acts only when hosted by PostFloorActivity.
      if (activity instanceof PostFloorActivity) {
        if (originPostState) {
          ((PostFloorActivity) activity).openPostDetail();
        } else {
          activity.finish();
        }
      }
    } else if (id == ViewIds.item_section_floor_post_detail_comment) {//评论框
      ((PostFloorActivity) activity).showKeyboard();
    }
  }

  /**
   * Last entity passed to bindData. While it is null, togglePraise and the avatar and name clicks
   * do nothing.
   */
  private PostFloorEntity floorEntity;

  public void setHandleClick(PostFloorCallback handleClick) {
    this.handleClick = handleClick;
  }

  public void setImageHandleClick(ImageClickListener imageHandleClick) {
    // Image clicks are not handled in this header.
  }

  private PostFloorCallback handleClick;

  /**
   * Flips floorEntity's praise flag and count in place, then updates both icons and the count text
   * on the UI thread. color picks the animated view: 0 for btnReply, anything else for
   * keyboardPraise. Only isPraise 0 counts as unpraised; any other value is treated as praised and
   * reset to 0.
   */
  public void togglePraise(final int color){
    activity.runOnUiThread(() -> {
      if (floorEntity == null) return;

      if (floorEntity.getIsPraise() == 0) {
        this.floorEntity.setIsPraise(1);
        floorEntity.setPraiseCount(floorEntity.getPraiseCount() + 1);
        btnReply.setBackgroundResource(DrawableIds.post_more_thumb_up_clicking);
        keyboardPraise.setBackgroundResource(DrawableIds.include_section_post_editlayout_iv_praise_1_new);

        if (color == 0) {
          DensityUtils.playPraiseAnimation(0,context,btnReply);
        } else {
          DensityUtils.playPraiseAnimation(0,context,keyboardPraise);
        }

        tvThumb.setTextColor(android.graphics.Color.parseColor("#CE0000"));
        // Counts up to 99 show as they are and larger ones as 99+: 99 gives "99", 100 gives "99+".
        tvThumb.setText(floorEntity.getPraiseCount() <= 99 ? floorEntity.getPraiseCount() + "" : "99+");
      } else {
        this.floorEntity.setIsPraise(0);
        btnReply.setBackgroundResource(DrawableIds.post_more_thumb_up_unclick);
        keyboardPraise.setBackgroundResource(DrawableIds.include_section_post_editlayout_iv_praise_new);

        if (color == 0) {
          DensityUtils.playPraiseAnimation(1,context,btnReply);
        } else {
          DensityUtils.playPraiseAnimation(1,context,keyboardPraise);
        }

        tvThumb.setTextColor(Color.parseColor("#666666"));
        // A count of 1 goes straight to 0; otherwise it drops by one, for example 5 to 4.
        if (floorEntity.getPraiseCount() == 1) {
          floorEntity.setPraiseCount(0);
          tvThumb.setText("0");
        } else {
          floorEntity.setPraiseCount(floorEntity.getPraiseCount() - 1);
          tvThumb.setText(floorEntity.getPraiseCount() <= 99 ? floorEntity.getPraiseCount() + "" : "99+");
        }
      }
      // Runs after either branch, so each toggle of a bound entity records one event carrying the
      // floor's slave id.
      StatisticsUtils.recordEvent(context, "slavepraise", "bbs_floordetail", floorEntity.getPostSlaveId());
    });
  }

  /**
   * A null entity is ignored and the previous one stays bound. Most helpers post their updates
   * through activity, so when called off the UI thread those updates land after this method
   * returns.
   */
  public void bindData(PostFloorEntity floorEntity) {
    if (floorEntity == null) return;

    this.floorEntity = floorEntity;
    loadAvatar(activity, ivAvatar, floorEntity.getUserId());
    // Rich text wins; plain content is used only when rich text is null or empty.
    String weiboText = TextUtils.isEmpty(floorEntity.getRichText()) ? floorEntity.getContent() : floorEntity.getRichText();
    setWeiboContent(tvContent, weiboText, floorEntity.getUserInfoList());
    setTextOnUi(activity, tvTimeFloor, floorEntity.getPostTime());
    setImageLayout(layoutImage, floorEntity.getPostLinkList());
    // The master tag is added when the floor's author is the post's master user.
    bindNameView(activity, tvName, floorEntity.getUserNickname(), floorEntity.getUserId() == floorEntity.getPostMasterUserId());
    updatePraiseViews(activity, btnReply, keyboardPraise, tvThumb, floorEntity.getIsPraise() == 1, floorEntity.getPraiseCount());

    // The VIP update is posted before the teacher update, so when the user is a teacher,
    // setVipVisibility's hiding of imVip runs last and the teacher badge wins.
    setViewVisibility(activity, imVip, floorEntity.getIsVip());
    setVipVisibility(activity,ivTeacher,floorEntity.isTeacher());
  }

  private static void setViewVisibility(Activity activity, ImageView vipView, boolean show) {
    activity.runOnUiThread(() -> {
      vipView.setVisibility(show ? VISIBLE : GONE);
    });

  }

  /**
   * Not static because it also touches imVip. true shows the teacher badge and hides VIP; false
   * hides only the teacher badge and leaves VIP as the earlier call set it.
   */
  private void setVipVisibility(Activity activity, ImageView vipView, boolean show) {
    activity.runOnUiThread(() -> {
      if(show){
        vipView.setVisibility(VISIBLE);
        imVip.setVisibility(GONE);
      }else{
        vipView.setVisibility(GONE);
      }
    });

  }


  /**
   * Sets icons and count from stored state without animation. A count of zero or less shows "0";
   * other counts show the plain number, for example 150 gives "150".
   */
  private static void updatePraiseViews(Activity activity,
    ImageView btnReply, ImageView keyboardPraise,
    TextView tvThumb, boolean isPraised, int praised) {
    activity.runOnUiThread(() -> {
      btnReply.setBackgroundResource(
              isPraised ? DrawableIds.post_more_thumb_up_clicking : DrawableIds.post_more_thumb_up_unclick);
      keyboardPraise.setBackgroundResource(
              isPraised ? DrawableIds.include_section_post_editlayout_iv_praise_1_new : DrawableIds.include_section_post_editlayout_iv_praise_new);

      tvThumb.setTextColor(Color.parseColor(isPraised ? "#CE0000" : "#666666"));
      tvThumb.setText(praised > 0 ? praised + "" : "0");
    });
  }

  /**
   * An empty name leaves the old text. When both posts are made, the tag is added after the name
   * is set, because they reach the UI thread in this order.
   */
  private static void bindNameView(Activity activity, TextView tvName, String nameString, boolean isMV){
    if(!TextUtils.isEmpty(nameString)){
      activity.runOnUiThread(() -> tvName.setText(nameString));
    }
    if(isMV){
      activity.runOnUiThread(() -> MasterTagUtils.addMasterTag(tvName));
    }
  }

  /**
   * Runs on the calling thread. A null or empty list leaves the layout's previous images in place.
   */
  private static void setImageLayout(SectionInfoPostFloorImageLayout imageLayout, List<ImageLinkEntity> imageLinkEntities) {
    imageLayout.setShowOnPostFloor(true);
    imageLayout.setPlaceHolder(placeholderDrawable);
    if (imageLinkEntities != null && imageLinkEntities.size() > 0) {
      imageLayout.setList(imageLinkEntities);
    }
  }

  private static void setTextOnUi(Activity activity, TextView textView, String textString) {
    if (!TextUtils.isEmpty(textString)) {
      activity.runOnUiThread(() -> textView.setText(textString));
    }
  }

  /**
   * Runs on the calling thread. Empty content hides the view; otherwise URLs and mentions are
   * linked, using both flags combined by bitwise OR.
   */
  private static void setWeiboContent(WeiboTextView tvContent, String contentString, List<AtUserEntity> userInfos) {
    if (!TextUtils.isEmpty(contentString)) {
      tvContent.setVisibility(VISIBLE);
      tvContent.setAutolinkType(WeiboTextView.AUTOLINK_URL | WeiboTextView.AUTOLINK_MENTION);
      tvContent.setTextWithAtUsers(contentString, userInfos);

    } else {
      tvContent.setVisibility(GONE);
    }
  }

  /**
   * Resize options ask Fresco to downsample the avatar to 35dp by 35dp, and the old controller is
   * handed over so Fresco can reuse it. The controller is built on the calling thread and attached
   * on the UI thread.
   */
  private static void loadAvatar(Activity activity, SimpleDraweeView ivAvatar, int userId) {
    int resizeUnit = (int) DensityUtils.dipToPx(activity,35.0F);
    Uri avatarUri = Uri.parse(UserUtils.getAvatarUrl(userId));
    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(avatarUri);
    builder.setResizeOptions(new ResizeOptions(resizeUnit, resizeUnit));
    ImageRequest request = builder.build();
    PipelineDraweeControllerBuilder newController = Fresco.newDraweeControllerBuilder();
    newController.setOldController(ivAvatar.getController());
    PipelineDraweeController controller = (PipelineDraweeController) newController
            .setImageRequest(request)
            .setUri(avatarUri)
            .build();
    activity.runOnUiThread(() -> ivAvatar.setController(controller));
  }

  public void setKeyboardPraise(ImageView keyboardPraise) {
    this.keyboardPraise = keyboardPraise;
  }

  public void setOriginPostState(boolean fancyType) {
    this.originPostState = fancyType;
  }



}
