/*
 * Fills the consult row holder's view fields by looking up each id in the row view and casting the
 * result, and sets them back to null on unbind. The large consult binding extends this class and
 * calls this constructor first.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class NotifyListConsultSamllHolder_ViewBinding implements Unbinder {
  private NotifyListConsultSamllHolder target;

  @UiThread
  public NotifyListConsultSamllHolder_ViewBinding(NotifyListConsultSamllHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when an id is absent from the layout, so every view listed
    // here must exist in both the small and the large consult layouts.
    target.notifyTime = Utils.findRequiredViewAsType(source, ViewIds.notify_time, "field 'notifyTime'", TextView.class);
    target.notifyTitle = Utils.findRequiredViewAsType(source, ViewIds.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyItemName = Utils.findRequiredViewAsType(source, ViewIds.notify_item_name, "field 'notifyItemName'", TextView.class);
    target.notifyItemPhone = Utils.findRequiredViewAsType(source, ViewIds.notify_item_phone, "field 'notifyItemPhone'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, ViewIds.notify_goto_detail, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListConsultSamllHolder target = this.target;
    // Unbinding twice throws, because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyTime = null;
    target.notifyTitle = null;
    target.notifyItemName = null;
    target.notifyItemPhone = null;
    target.linearLayout = null;
  }
}
