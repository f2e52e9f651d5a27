/*
 * Exposes the search-result layout's post list and toolbar as final fields for callers to use
 * directly. The subclass passes the mapped views into the constructor. The three-argument inflate
 * creates the tree, the one-argument form inflates without a parent, and bind wraps an existing
 * view. All three use LayoutIds.activity_search_result_child and the default component.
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

/** Binding of layout activity_search_result_child: its views and variables; ActivitySearchResultChildBindingImpl binds them. */
public abstract class ActivitySearchResultChildBinding extends ViewDataBinding {
  /**
   * The list view for search results; it is fixed at construction and never reassigned.
   */
  @NonNull
  public final com.zenvetia.core.PostRecyclerView rvActivitySearchResultChild;

  @NonNull
  public final android.view.View toolbar;

  protected ActivitySearchResultChildBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenvetia.core.PostRecyclerView rvActivitySearchResultChild, android.view.View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActivitySearchResultChild = rvActivitySearchResultChild;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchResultChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchResultChildBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.activity_search_result_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchResultChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the new tree is not attached anywhere and the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivitySearchResultChildBinding bind(@NonNull View view) {
    return (ActivitySearchResultChildBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.activity_search_result_child);
  }
}
