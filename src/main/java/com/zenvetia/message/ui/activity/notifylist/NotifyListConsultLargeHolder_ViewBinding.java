/*
 * Binds the large consult row's date and time views by id after the parent binding has filled the
 * shared fields. On unbind it clears its own two fields, then the parent's.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class NotifyListConsultLargeHolder_ViewBinding extends NotifyListConsultSamllHolder_ViewBinding {
  /**
   * Kept separate from the parent's private target so each level clears only its own fields.
   */
  private NotifyListConsultLargeHolder target2;

  @UiThread
  public NotifyListConsultLargeHolder_ViewBinding(NotifyListConsultLargeHolder target2, View source) {
    super(target2, source);
    this.target2 = target2;
    target2.notifyItemDate = Utils.findRequiredViewAsType(source, ViewIds.notify_item_date, "field 'notifyItemDate'", TextView.class);
    target2.notifyItemTime = Utils.findRequiredViewAsType(source, ViewIds.notify_item_time, "field 'notifyItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyListConsultLargeHolder target2 = this.target2;
    // A second unbind throws. Own fields are cleared before super.unbind, which the parent's
    // CallSuper annotation requires to be called.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;
    target2.notifyItemDate = null;
    target2.notifyItemTime = null;
    super.unbind();
  }
}
