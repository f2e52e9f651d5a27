/*
 * Fills the question holder's single text field from the row view and sets it back to null on
 * unbind. A second unbind throws because target is already null.
 */
package com.zenvetia.message.ui.chat.groupchat.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class FaqQsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqQsAdapter$ViewHolder target;

  @UiThread
  public FaqQsAdapter$ViewHolder_ViewBinding(FaqQsAdapter$ViewHolder target, View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not a TextView, the lookup throws.
    target.mQsTv = Utils.findRequiredViewAsType(source, ViewIds.m_qs_tv, "field 'mQsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqQsAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQsTv = null;
  }
}
