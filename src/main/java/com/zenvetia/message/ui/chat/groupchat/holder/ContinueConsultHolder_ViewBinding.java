/*
 * Fills ContinueConsultHolder's time and content fields from the item view by id, and sets them
 * back to null on unbind; a second unbind throws.
 */
package com.zenvetia.message.ui.chat.groupchat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class ContinueConsultHolder_ViewBinding implements Unbinder {
  private ContinueConsultHolder target;

  @UiThread
  public ContinueConsultHolder_ViewBinding(ContinueConsultHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, ViewIds.tv_time, "field 'tvTime'", TextView.class);
    // Both views must be present, or the lookup fails and names the field.
    target.tvContent = Utils.findRequiredViewAsType(source, ViewIds.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueConsultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
  }
}
