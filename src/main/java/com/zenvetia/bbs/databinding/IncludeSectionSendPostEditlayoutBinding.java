/*
 * Holds the send-post edit bar's SendPostViewModel and offers the usual ways to obtain the
 * binding. The subclass implements setVmodel, and getVmodel returns the stored model or null.
 * inflate and bind use LayoutIds.include_section_send_post_editlayout with the default component.
 * No views are exposed as fields.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The send-post screen's bottom edit bar.
 */
public abstract class IncludeSectionSendPostEditlayoutBinding extends ViewDataBinding {
  @Bindable
  protected com.zenvetia.bbs.send.SendPostViewModel mVmodel;

  protected IncludeSectionSendPostEditlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVmodel(@Nullable com.zenvetia.bbs.send.SendPostViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.send.SendPostViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static IncludeSectionSendPostEditlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeSectionSendPostEditlayoutBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.include_section_send_post_editlayout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSectionSendPostEditlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the new tree is not attached to any view group.
    return inflate(inflater, null, false);
  }

  public static IncludeSectionSendPostEditlayoutBinding bind(@NonNull View view) {
    return (IncludeSectionSendPostEditlayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.include_section_send_post_editlayout);
  }
}
