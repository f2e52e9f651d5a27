/*
 * Creates or attaches bindings for the item_free_course_adapter layout through static inflate and
 * bind. Each one passes the LayoutIds constant and the default binding component to the
 * data-binding library, which chooses the concrete class.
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
 * Binding for item_free_course_adapter. It has no variables and exposes no views.
 */
public abstract class ItemFreeCourseAdapterBinding extends ViewDataBinding {

  /**
   * The local field count passes straight through to ViewDataBinding.
   */
  protected ItemFreeCourseAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFreeCourseAdapterBinding>inflateInternal(inflater, LayoutIds.item_free_course_adapter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should come from this layout, because the returned binding is cast to this type.
   */
  public static ItemFreeCourseAdapterBinding bind(@NonNull View view) {
    return (ItemFreeCourseAdapterBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_free_course_adapter);
  }
}
