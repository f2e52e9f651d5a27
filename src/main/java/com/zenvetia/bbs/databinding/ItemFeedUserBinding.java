/*
 * Gives callers a binding for the feed user item: inflate creates the views from
 * LayoutIds.item_feed_user, and bind attaches to views already inflated. Both go through the
 * default binding component to reach the concrete subclass.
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
 * Binding for item_feed_user. It has no variables and exposes no views.
 */
public abstract class ItemFeedUserBinding extends ViewDataBinding {

  protected ItemFeedUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFeedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFeedUserBinding>inflateInternal(inflater, LayoutIds.item_feed_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFeedUserBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from item_feed_user.
    return (ItemFeedUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_feed_user);
  }
}
