/*
 * Wraps the item_home_paid_test_lib layout in typed inflate and bind calls. Both give the
 * LayoutIds constant and the default binding component to the data-binding library.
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
 * Binding for item_home_paid_test_lib. It has no variables and exposes no views.
 */
public abstract class ItemHomePaidTestLibBinding extends ViewDataBinding {

  protected ItemHomePaidTestLibBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only uses it for layout
   * parameters.
   */
  @NonNull
  public static ItemHomePaidTestLibBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemHomePaidTestLibBinding>inflateInternal(inflater, LayoutIds.item_home_paid_test_lib, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this type, so the view must come from this layout.
   */
  public static ItemHomePaidTestLibBinding bind(@NonNull View view) {
    return (ItemHomePaidTestLibBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_home_paid_test_lib);
  }
}
