/*
 * Assigns NonFriendHolderView's tvTime and tvContent from the TextViews with ids tv_time and
 * tv_content in the source view, and throws if either is missing. unbind nulls both fields and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class NonFriendHolderView_ViewBinding implements Unbinder {
  private NonFriendHolderView target;

  @UiThread
  public NonFriendHolderView_ViewBinding(NonFriendHolderView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, ViewIds.tv_time, "field 'tvTime'", TextView.class);
    // Both lookups must succeed, because bind later writes to each view without null checks.
    target.tvContent = Utils.findRequiredViewAsType(source, ViewIds.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonFriendHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
  }
}
