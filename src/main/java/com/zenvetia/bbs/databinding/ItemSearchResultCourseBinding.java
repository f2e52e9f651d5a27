/*
 * Gives item_search_result_course a binding type and two static ways to get one: inflate builds
 * the view tree and its binding together, while bind returns the binding for a view already
 * inflated from this layout. Both pass the default binding component, so no custom component is
 * used.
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
 * Binding for item_search_result_course. It has no variables and exposes no views.
 */
public abstract class ItemSearchResultCourseBinding extends ViewDataBinding {

  protected ItemSearchResultCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSearchResultCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchResultCourseBinding>inflateInternal(inflater, LayoutIds.item_search_result_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchResultCourseBinding bind(@NonNull View view) {
    // The cast only holds for a view that was inflated from item_search_result_course.
    return (ItemSearchResultCourseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_search_result_course);
  }
}
