/*
 * Declares the binding for the search-history "more" row, which has a single bindable variable,
 * the SearchHistoryMoreView; the subclass implements its setter. Each static inflate overload
 * resolves to inflateInternal with the moreview_search_history layout id, using the default
 * component when none is passed. bind wraps a view that was already inflated from that layout.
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

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.search.SearchHistoryMoreView;

public abstract class MoreviewSearchHistoryBinding extends ViewDataBinding {
  /**
   * Returned by getView. Only the subclass setView also marks the binding dirty, so assigning this
   * field directly would not update the views.
   */
  @Bindable
  protected SearchHistoryMoreView mView;

  /**
   * No view fields are exposed here; the subclass keeps its own references to the root and the
   * text view.
   */
  protected MoreviewSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setView(@Nullable SearchHistoryMoreView view);

  @Nullable
  public SearchHistoryMoreView getView() {
    return mView;
  }

  @NonNull
  public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreviewSearchHistoryBinding>inflateInternal(inflater, LayoutIds.moreview_search_history, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreviewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreviewSearchHistoryBinding>inflateInternal(inflater, LayoutIds.moreview_search_history, null, false, component);
  }

  /**
   * Wraps an existing view; the cast in the two-argument overload assumes it was inflated from
   * moreview_search_history.
   */
  public static MoreviewSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreviewSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (MoreviewSearchHistoryBinding)bind(component, view, LayoutIds.moreview_search_history);
  }
}
