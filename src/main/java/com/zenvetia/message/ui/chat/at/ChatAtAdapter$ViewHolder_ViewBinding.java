/*
 * Connects a ChatAtAdapter row holder to the views of its inflated layout. The constructor looks
 * up each required view by id in the source view and stores it in the holder's field, and unbind
 * later clears those fields, so the two must run in that order, once each.
 */
package com.zenvetia.message.ui.chat.at;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.message.ViewIds;

public class ChatAtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAtAdapter.ViewHolder target;

  @UiThread
  public ChatAtAdapter$ViewHolder_ViewBinding(ChatAtAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.userAvatar = Utils.findRequiredViewAsType(source, ViewIds.user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.vipTeacherIv = Utils.findRequiredViewAsType(source, ViewIds.vip_teacher_iv, "field 'vipTeacherIv'", ImageView.class);
    target.identityIv = Utils.findRequiredViewAsType(source, ViewIds.identity_iv, "field 'identityIv'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, ViewIds.user_name, "field 'userName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, ViewIds.item_addr_rl, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAtAdapter.ViewHolder target = this.target;
    // Clearing target below makes any second unbind call end here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.vipTeacherIv = null;
    target.identityIv = null;
    target.userName = null;
    target.itemLayout = null;
  }
}
