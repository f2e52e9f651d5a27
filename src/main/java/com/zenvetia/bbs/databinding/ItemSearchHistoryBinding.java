/*
 * Provides inflate and bind factories for the item_search_history layout. They look the layout up
 * through LayoutIds and use the default binding component, and the library supplies the concrete
 * binding.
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
 * Binding for item_search_history. It has no variables and exposes no views.
 */
public abstract class ItemSearchHistoryBinding extends ViewDataBinding {

  /**
   * Forwards the local field count to ViewDataBinding.
   */
  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchHistoryBinding>inflateInternal(inflater, LayoutIds.item_search_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_search_history.
   */
  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    return (ItemSearchHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_search_history);
  }
}
