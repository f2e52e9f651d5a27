/*
 * Gives callers a binding for the search-history layout: inflate creates the views from
 * LayoutIds.activity_search_history, and bind attaches to views already inflated. Both go through
 * the default binding component, and the library chooses the concrete subclass by layout id.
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
 * Binding for activity_search_history. It has no variables and exposes no views.
 */
public abstract class ActivitySearchHistoryBinding extends ViewDataBinding {

  protected ActivitySearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchHistoryBinding>inflateInternal(inflater, LayoutIds.activity_search_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchHistoryBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_search_history; the cast depends on that.
    return (ActivitySearchHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_search_history);
  }
}
