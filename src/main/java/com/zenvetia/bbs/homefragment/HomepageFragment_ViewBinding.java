/*
 * Connects three views of the home fragment's layout to its fields. The constructor looks up each
 * required view by id and type in the source view and assigns it. unbind clears those fields and
 * drops the fragment reference, so a second call finds no target and throws.
 */
package com.zenvetia.bbs.homefragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.core.PullRecyclerView;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  @UiThread
  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field description names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, ViewIds.fragment_homepage_list_view, "field 'listView'", PullRecyclerView.class);
    target.layoutTourist = Utils.findRequiredViewAsType(source, ViewIds.layout_tourist, "field 'layoutTourist'", FrameLayout.class);
    target.laNewBag = Utils.findRequiredViewAsType(source, ViewIds.la_newbag, "field 'laNewBag'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutTourist = null;
    target.laNewBag = null;
  }
}
