/*
 * Creates or attaches the binding of one layout through ViewDataBinding's inflateInternal and bind
 * helpers, using the default binding component. The subclass holds the binding logic.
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
 * Binding for view_post_focus. It has no variables and exposes no views.
 */
public abstract class ViewPostFocusBinding extends ViewDataBinding {

  protected ViewPostFocusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count of observed fields is passed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPostFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewPostFocusBinding>inflateInternal(inflater, LayoutIds.view_post_focus, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewPostFocusBinding bind(@NonNull View view) {
    // The result can be cast to this type because bind is given this class's layout id.
    return (ViewPostFocusBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.view_post_focus);
  }
}
