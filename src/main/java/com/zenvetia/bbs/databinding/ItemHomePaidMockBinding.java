/*
 * Offers inflate and bind for the item_home_paid_mock layout. Both hand the layout id and the
 * default component to the data-binding library, and the result is typed as this binding.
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
 * Binding for item_home_paid_mock. It has no variables and exposes no views.
 */
public abstract class ItemHomePaidMockBinding extends ViewDataBinding {

  protected ItemHomePaidMockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the view is not added.
   */
  @NonNull
  public static ItemHomePaidMockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemHomePaidMockBinding>inflateInternal(inflater, LayoutIds.item_home_paid_mock, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind casts whatever the library builds for this layout id to this type.
   */
  public static ItemHomePaidMockBinding bind(@NonNull View view) {
    return (ItemHomePaidMockBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_home_paid_mock);
  }
}
