/*
 * Binds the views of a CourseShareDialog for ButterKnife. The constructor finds each required view
 * in the source view by id and assigns it to the dialog's field, and the lookup throws if a view
 * is missing or has the wrong type. unbind nulls those same fields and may be called only once.
 */
package com.zenvetia.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.Ids;

public class CourseShareDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CourseShareDialog target;

  @UiThread
  public CourseShareDialog_ViewBinding(CourseShareDialog target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when the lookup fails.
    target.ivWechat = Utils.findRequiredViewAsType(source, Ids.dialog_share_iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivWxTimeline = Utils.findRequiredViewAsType(source, Ids.dialog_share_iv_wxtimeline, "field 'ivWxTimeline'", ImageView.class);
    target.dialogShareLayoutItems = Utils.findRequiredViewAsType(source, Ids.dialog_share_layout_items, "field 'dialogShareLayoutItems'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, Ids.dialog_share_tv_cancel, "field 'tvCancel'", TextView.class);
    // ivIcon is a Fresco SimpleDraweeView, unlike the plain image views.
    target.ivIcon = Utils.findRequiredViewAsType(source, Ids.dialog_share_iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.ivGroup = Utils.findRequiredViewAsType(source, Ids.dialog_share_iv_group, "field 'ivGroup'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, Ids.dialog_share_tv_group, "field 'tvGroup'", TextView.class);
    target.llWxTimeLine = Utils.findRequiredViewAsType(source, Ids.dialog_share_ll_wxtimeline, "field 'llWxTimeLine'", LinearLayout.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, Ids.dialog_share_ll_wechat, "field 'llWeChat'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, Ids.dialog_share_ll_group, "field 'llGroup'", LinearLayout.class);
    target.llBbs = Utils.findRequiredViewAsType(source, Ids.dialog_share_ll_bbs, "field 'llBbs'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseShareDialog target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the two lists must stay in step.
    target.ivWechat = null;
    target.ivWxTimeline = null;
    target.dialogShareLayoutItems = null;
    target.tvCancel = null;
    target.ivIcon = null;
    target.ivGroup = null;
    target.tvGroup = null;
    target.llWxTimeLine = null;
    target.llWeChat = null;
    target.llGroup = null;
    target.llBbs = null;
  }
}
