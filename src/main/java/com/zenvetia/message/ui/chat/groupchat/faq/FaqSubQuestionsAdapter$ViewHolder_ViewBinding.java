/*
 * Fills the sub-question row holder's text field and arrow field from the row view, and clears
 * both on unbind. It uses the same ids as the FAQ type row, because FaqSubQuestionsAdapter
 * inflates that same row layout.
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

public class FaqSubQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqSubQuestionsAdapter.ViewHolder target;

  @UiThread
  public FaqSubQuestionsAdapter$ViewHolder_ViewBinding(FaqSubQuestionsAdapter.ViewHolder target,
                                                       View source) {
    this.target = target;

    // Both lookups throw if the inflated row lacks the id or the view has another type.
    target.mFaqTypeTv = Utils.findRequiredViewAsType(source, ViewIds.m_faq_type_tv, "field 'mFaqTypeTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, ViewIds.m_arrow_iv, "field 'mArrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqSubQuestionsAdapter.ViewHolder target = this.target;
    // A second unbind throws here, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaqTypeTv = null;
    target.mArrowIv = null;
  }
}
