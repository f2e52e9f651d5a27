/*
 * Fills the common row holder's five view fields by looking up each id and casting the result, and
 * clears them on unbind; a second unbind throws.
 */
package com.zenvetia.message.ui.activity.notifylist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.message.ViewIds;

public class NotifyListHolder_ViewBinding implements Unbinder {
  private NotifyListHolder target;

  @UiThread
  public NotifyListHolder_ViewBinding(NotifyListHolder target, View source) {
    this.target = target;
    // Each lookup throws when the id is missing from the layout or the view has a different type;
    // notifyImage must be a SimpleDraweeView.
    target.notifyTime = Utils.findRequiredViewAsType(source, ViewIds.notify_time, "field 'notifyTime'", TextView.class);
    target.notifyTitle = Utils.findRequiredViewAsType(source, ViewIds.notify_title, "field 'notifyTitle'", TextView.class);
    target.notifyImage = Utils.findRequiredViewAsType(source, ViewIds.notify_image, "field 'notifyImage'", SimpleDraweeView.class);
    target.notifyContent = Utils.findRequiredViewAsType(source, ViewIds.notify_content, "field 'notifyContent'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, ViewIds.notify_goto_detail, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the null check above catches repeated calls.
    this.target = null;

    target.notifyTime = null;
    target.notifyTitle = null;
    target.notifyImage = null;
    target.notifyContent = null;
    target.linearLayout = null;
  }
}
