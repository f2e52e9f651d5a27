/*
 * Declares the binding for the item_feed_type9 layout: three included child bindings, a bindable
 * FeedType9ViewModel, and static factories that inflate the layout or attach to an existing view.
 * The overloads without a component pass DataBindingUtil's default component to the variants that
 * take one. Subclasses supply setVmodel and the actual binding work.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;

public abstract class ItemFeedType9Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.zenvetia.bbs.databinding.LayoutFeedDividerBinding include;
  @NonNull
  public final com.zenvetia.bbs.databinding.FeedType9ContentBinding includeDetail;
  @NonNull
  public final com.zenvetia.bbs.databinding.LayoutType9UserinfoBinding layoutUser;
  // variables
  @Bindable
  protected com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel mVmodel;
  /**
   * _localFieldCount is handed straight to ViewDataBinding and sizes the slots a subclass can
   * observe.
   */
  protected ItemFeedType9Binding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zenvetia.bbs.databinding.LayoutFeedDividerBinding include
      , com.zenvetia.bbs.databinding.FeedType9ContentBinding includeDetail
      , com.zenvetia.bbs.databinding.LayoutType9UserinfoBinding layoutUser
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // setContainedBinding links each child to this binding, so the parent takes part in the
    // child's updates and lifecycle.
    setContainedBinding(this.include);
    this.includeDetail = includeDetail;
    setContainedBinding(this.includeDetail);
    this.layoutUser = layoutUser;
    setContainedBinding(this.layoutUser);
  }
  public abstract void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel Vmodel);
  @Nullable
  public com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel getVmodel() {
    // Returns whatever setVmodel last stored, or null before any call.
    return mVmodel;
  }
  @NonNull
  public static ItemFeedType9Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFeedType9Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemFeedType9Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the root's layout_ parameters have no parent to
    // resolve against.
    return ViewDataBinding.<ItemFeedType9Binding>inflateInternal(inflater, LayoutIds.item_feed_type9, null, false, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static ItemFeedType9Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root, and the binding for it is
    // returned.
    return ViewDataBinding.<ItemFeedType9Binding>inflateInternal(inflater, LayoutIds.item_feed_type9, root, attachToRoot, bindingComponent);
  }
  public static ItemFeedType9Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemFeedType9Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the result of the generic bind for the item_feed_type9 layout id to this type.
    return (ItemFeedType9Binding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.item_feed_type9);
  }
}
