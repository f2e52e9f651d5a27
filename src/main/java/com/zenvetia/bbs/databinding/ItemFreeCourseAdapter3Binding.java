/*
 * Gives typed access to the item_free_course_adapter3 layout. inflate creates the views from the
 * LayoutIds entry, and bind attaches to a view that already exists. Both go through the default
 * binding component, so no custom component is ever passed in.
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
 * Binding for item_free_course_adapter3. It has no variables and exposes no views.
 */
public abstract class ItemFreeCourseAdapter3Binding extends ViewDataBinding {

  protected ItemFreeCourseAdapter3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the new tree is added to root. root may be null.
   */
  @NonNull
  public static ItemFreeCourseAdapter3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFreeCourseAdapter3Binding>inflateInternal(inflater, LayoutIds.item_free_course_adapter3, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning this binding type for this layout id.
   */
  public static ItemFreeCourseAdapter3Binding bind(@NonNull View view) {
    return (ItemFreeCourseAdapter3Binding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_free_course_adapter3);
  }
}
