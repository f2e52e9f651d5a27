/*
 * Finds the two required child views by id and stores them in the target's fields, then clears
 * them again on unbind.
 */
package com.melsanor.sdjg.lite.ui.customview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsanor.sdjg.lite.R;

public final class VerticalLiveHeadPortraitArea_ViewBinding implements Unbinder {
  private VerticalLiveHeadPortraitArea target;

  @UiThread
  public VerticalLiveHeadPortraitArea_ViewBinding(VerticalLiveHeadPortraitArea target, View source) {
    this.target = target;

    target.viewsCount = Utils.findRequiredViewAsType(source, R.id.views_count, "field 'viewsCount'", TextView.class);
    target.imageArea = Utils.findRequiredViewAsType(source, R.id.imageArea, "field 'imageArea'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VerticalLiveHeadPortraitArea target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewsCount = null;
    target.imageArea = null;
  }
}
