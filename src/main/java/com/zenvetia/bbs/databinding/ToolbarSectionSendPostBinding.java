/*
 * Offers static inflate and bind entry points that return the typed binding for one layout, both
 * through the default binding component. The concrete binding behaviour lives in the Impl
 * subclass.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;

/**
 * Binding for toolbar_section_send_post. It has no variables and exposes no views.
 */
public abstract class ToolbarSectionSendPostBinding extends ViewDataBinding {

  protected ToolbarSectionSendPostBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarSectionSendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout's views are created and a binding is made for them in one step.
    return ViewDataBinding.<ToolbarSectionSendPostBinding>inflateInternal(inflater, LayoutIds.toolbar_section_send_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarSectionSendPostBinding bind(@NonNull View view) {
    // bind is for a view tree already inflated from this layout id.
    return (ToolbarSectionSendPostBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.toolbar_section_send_post);
  }
}
