/*
 * Assigns HomeworkHolderView.shareChatView from the ChatCardView with id share_chat_view in the
 * source view, and throws if it is absent or of the wrong type. unbind nulls the field and drops
 * the target. A second unbind throws IllegalStateException.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;
import com.zenvetia.message.widget.ChatCardView;

public class HomeworkHolderView_ViewBinding implements Unbinder {
  private HomeworkHolderView target;

  @UiThread
  public HomeworkHolderView_ViewBinding(HomeworkHolderView target, View source) {
    this.target = target;

    target.shareChatView = Utils.findRequiredViewAsType(source, ViewIds.share_chat_view, "field 'shareChatView'", ChatCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareChatView = null;
  }
}
