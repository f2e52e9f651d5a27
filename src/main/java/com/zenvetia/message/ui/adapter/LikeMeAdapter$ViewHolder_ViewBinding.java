/*
 * Binds the four views of a LikeMeAdapter row holder by id from an inflated row, and clears them
 * again on unbind. The constructor fills the holder's fields, so it has to run before the adapter
 * reads them. unbind nulls its own target reference as well as the holder's fields.
 */
package com.zenvetia.message.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.message.ViewIds;

public class LikeMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeMeAdapter.ViewHolder target;

  @UiThread
  public LikeMeAdapter$ViewHolder_ViewBinding(LikeMeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a row
    // layout missing any of these ids fails when it is bound.
    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, ViewIds.img, "field 'mImg'", SimpleDraweeView.class);
    target.mContent = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'mContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, ViewIds.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImg = null;
    target.mContent = null;
    target.divider = null;
  }
}
