/*
 * Attaches the four view fields of WaitForLoadingDialogFragment to views in its inflated layout
 * and clears them again. The constructor looks up each view by id and checks its type. unbind
 * nulls the fields and may run only once per instance.
 */
package com.zenvetia.mall.ko.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.mall.ViewIds;

public class WaitForLoadingDialogFragment_ViewBinding implements Unbinder {
  private WaitForLoadingDialogFragment target;

  @UiThread
  public WaitForLoadingDialogFragment_ViewBinding(WaitForLoadingDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a changed layout fails at bind time.
    target.loadingProgress = Utils.findRequiredViewAsType(source, ViewIds.loading_progress_bar, "field 'loadingProgress'", ProgressBar.class);
    target.loadingTitle = Utils.findRequiredViewAsType(source, ViewIds.loading_title, "field 'loadingTitle'", TextView.class);
    target.loadingContent = Utils.findRequiredViewAsType(source, ViewIds.loading_content, "field 'loadingContent'", TextView.class);
    target.flagImg = Utils.findRequiredViewAsType(source, ViewIds.success_or_fail_img, "field 'flagImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WaitForLoadingDialogFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.loadingProgress = null;
    target.loadingTitle = null;
    target.loadingContent = null;
    target.flagImg = null;
  }
}
