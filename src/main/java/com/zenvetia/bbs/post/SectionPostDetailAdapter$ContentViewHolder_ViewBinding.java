/*
 * Connects the views of one post-content row to its holder's fields. The constructor looks up each
 * required view by id under the given root and stores it in the holder, and unbind clears those
 * fields again. The constructor runs once for each inflated row, and unbind can succeed only once
 * for each instance.
 */
package com.zenvetia.bbs.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;

public class SectionPostDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SectionPostDetailAdapter.ContentViewHolder target;

  @UiThread
  public SectionPostDetailAdapter$ContentViewHolder_ViewBinding(
      SectionPostDetailAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers, which throw if the id is absent from
    // the layout or the view is not of the requested class. The quoted field name appears in that
    // error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.btnFeed = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_btn_back, "field 'btnFeed'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_tv_content, "field 'tvContent'", WeiboTextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_thumb_num, "field 'tvPraiseCount'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, ViewIds.item_section_floor_post_detail_comment, "field 'rlComment'", RelativeLayout.class);
    // The divider is kept as a plain View, so no type check is applied to it.
    target.vDivider = Utils.findRequiredView(source, ViewIds.item_section_post_detail_content_divider, "field 'vDivider'");
    target.rlPraise = Utils.findRequiredViewAsType(source, ViewIds.item_section_floor_post_detail_layout, "field 'rlPraise'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_floor_comment_num, "field 'tvComment'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, ViewIds.tv_createtime, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionPostDetailAdapter.ContentViewHolder target = this.target;
    // On a second call target is already null, so this throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even if the holder itself
    // stays reachable.
    target.ivAvatar = null;
    target.btnFeed = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvPraiseCount = null;
    target.rlComment = null;
    target.vDivider = null;
    target.rlPraise = null;
    target.tvComment = null;
    target.tvCreateTime = null;
  }
}
