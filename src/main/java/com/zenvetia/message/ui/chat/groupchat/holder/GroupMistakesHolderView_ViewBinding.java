/*
 * Assigns a GroupMistakesHolderView's shareChatView field from the ChatCardView with id
 * share_chat_view inside the source view, and throws if that view is missing or of another type.
 * unbind nulls the field and drops the target, so each binding can be unbound only once.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;
import com.zenvetia.message.widget.ChatCardView;

public class GroupMistakesHolderView_ViewBinding implements Unbinder {
  private GroupMistakesHolderView target;

  @UiThread
  public GroupMistakesHolderView_ViewBinding(GroupMistakesHolderView target, View source) {
    this.target = target;

    target.shareChatView = Utils.findRequiredViewAsType(source, ViewIds.share_chat_view, "field 'shareChatView'", ChatCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMistakesHolderView target = this.target;
    // A second unbind finds target already null and throws, which stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareChatView = null;
  }
}
