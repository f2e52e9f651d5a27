/*
 * Attaches a binding type to item_search_result_qa along with its two static factories. inflate
 * inflates the layout and returns the binding for it, and bind returns the binding for a view that
 * was inflated from it earlier. Both rely on the default binding component.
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
 * Binding for item_search_result_qa. It has no variables and exposes no views.
 */
public abstract class ItemSearchResultQaBinding extends ViewDataBinding {

  protected ItemSearchResultQaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSearchResultQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchResultQaBinding>inflateInternal(inflater, LayoutIds.item_search_result_qa, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchResultQaBinding bind(@NonNull View view) {
    // The cast expects a view from item_search_result_qa.
    return (ItemSearchResultQaBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_search_result_qa);
  }
}
