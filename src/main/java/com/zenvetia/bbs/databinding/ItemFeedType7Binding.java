/*
 * Declares the binding type for the item_feed_type7 layout, which is made of three included
 * layouts: a divider, a content block and a user-info block. It holds their bindings and the bound
 * FeedType7ViewModel, and offers static factories that inflate the layout or attach to an existing
 * view through inflateInternal or bind with this layout's id. setVmodel is left to the concrete
 * subclass.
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
import com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel;

public abstract class ItemFeedType7Binding extends ViewDataBinding {
  @NonNull
  public final LayoutFeedDividerBinding include;

  @NonNull
  public final FeedType7ContentBinding includeDetail;

  @NonNull
  public final LayoutType7UserinfoBinding layoutUser;

  /**
   * Written by the subclass's setVmodel; getVmodel returns it, and it is null until a model is
   * set.
   */
  @Bindable
  protected FeedType7ViewModel mVmodel;

  protected ItemFeedType7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFeedDividerBinding include, FeedType7ContentBinding includeDetail,
      LayoutType7UserinfoBinding layoutUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers each included binding with this one as its container, so the includes are handled
    // together with this binding.
    setContainedBinding(this.include);
    this.includeDetail = includeDetail;
    setContainedBinding(this.includeDetail);
    this.layoutUser = layoutUser;
    setContainedBinding(this.layoutUser);
  }

  public abstract void setVmodel(@Nullable FeedType7ViewModel vmodel);

  @Nullable
  public FeedType7ViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ItemFeedType7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedType7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedType7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_feed_type7 and returns its binding, optionally attached to root.
    return ViewDataBinding.<ItemFeedType7Binding>inflateInternal(inflater, LayoutIds.item_feed_type7, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFeedType7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedType7Binding>inflateInternal(inflater, LayoutIds.item_feed_type7, null, false, component);
  }

  public static ItemFeedType7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedType7Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of a view inflated from item_feed_type7 and casts it to this type.
    return (ItemFeedType7Binding)bind(component, view, LayoutIds.item_feed_type7);
  }
}
