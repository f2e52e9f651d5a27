/*
 * Binds the child views of a PostFloorHeaderView's inflated layout to its fields and later
 * releases them. The constructor looks up twelve views by id under source and assigns them; unbind
 * nulls the same twelve fields. PostFloorHeaderView's initView reaches this class through
 * ButterKnife.bind, and the header's margin and visibility code needs every field to be set.
 */
package com.zenvetia.bbs.floor;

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
import com.zenvetia.bbs.post.SectionInfoPostFloorImageLayout;
import com.zenvetia.core.ui.customView.weiboview.WeiboTextView;

public class PostFloorHeaderView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are already cleared.
   */
  private PostFloorHeaderView target;

  @UiThread
  public PostFloorHeaderView_ViewBinding(PostFloorHeaderView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_btn_back, "field 'btnReply'", ImageView.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_thumb_num, "field 'tvThumb'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_tv_name, "field 'tvName'", TextView.class);
    target.tvTimeFloor = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_tv_time, "field 'tvTimeFloor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_content_tv_content, "field 'tvContent'", WeiboTextView.class);
    target.rl_thumbUpLayout = Utils.findRequiredViewAsType(source, ViewIds.item_section_floor_post_detail_layout,
      "field 'rl_thumbUpLayout'", RelativeLayout.class);

    target.imVip = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_vip, "field 'imVip'", ImageView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, ViewIds.item_section_post_detail_teacher, "field 'ivTeacher'", ImageView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, ViewIds.headerview_post_floor_layout_images_bbs, "field 'layoutImage'", SectionInfoPostFloorImageLayout.class);
    // Looked up without a type check because the field is a plain View.
    target.vDividerTop = Utils.findRequiredView(source, ViewIds.item_section_post_detail_content_divider, "field 'vDividerTop'");
    target.rlComment = Utils.findRequiredViewAsType(source, ViewIds.item_section_floor_post_detail_comment, "field 'rlComment'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Afterwards the header's view fields are null, so
   * its methods that touch views must not run again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostFloorHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference before clearing the header's fields, so both sides let go
    // of the views.
    this.target = null;

    target.ivAvatar = null;
    target.btnReply = null;
    target.tvThumb = null;
    target.tvName = null;
    target.tvTimeFloor = null;
    target.tvContent = null;
    target.rl_thumbUpLayout = null;
    target.imVip = null;
    target.ivTeacher = null;

    target.layoutImage = null;
    target.vDividerTop = null;
    target.rlComment = null;
  }
}
