/*
 * Gives two typed ways to get a binding for the item_free_course_adapter2 layout: inflate builds a
 * new view tree, and bind wraps one that is already inflated. Both use the library's default
 * binding component and find the layout by its LayoutIds entry.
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
 * Binding for item_free_course_adapter2. It has no variables and exposes no views.
 */
public abstract class ItemFreeCourseAdapter2Binding extends ViewDataBinding {

  /**
   * Only subclasses call this, and the local field count goes to the base class unchanged.
   */
  protected ItemFreeCourseAdapter2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFreeCourseAdapter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFreeCourseAdapter2Binding>inflateInternal(inflater, LayoutIds.item_free_course_adapter2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFreeCourseAdapter2Binding bind(@NonNull View view) {
    return (ItemFreeCourseAdapter2Binding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_free_course_adapter2);
  }
}
