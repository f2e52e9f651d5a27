/*
 * Fills the FAQ type row holder's text field and arrow field from the inflated row view, and sets
 * both back to null on unbind. Calling unbind a second time throws.
 */
package com.zenvetia.message.ui.chat.groupchat.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.message.ViewIds;

public class FAQTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQTypeAdapter.ViewHolder target;

  @UiThread
  public FAQTypeAdapter$ViewHolder_ViewBinding(FAQTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The row layout must contain both ids; a missing id or a view of the wrong type makes the
    // lookup throw.
    target.mFaqTypeTv = Utils.findRequiredViewAsType(source, ViewIds.m_faq_type_tv, "field 'mFaqTypeTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, ViewIds.m_arrow_iv, "field 'mArrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQTypeAdapter.ViewHolder target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaqTypeTv = null;
    target.mArrowIv = null;
  }
}
