/*
 * Exposes the topic item's included divider binding, icon and topic text as final fields, and
 * holds the FeedTopicViewModel for the subclass to bind. The divider is a binding of its own,
 * linked to this one in the constructor; the icon and text are plain views. inflate and bind
 * return a binding for LayoutIds.item_feed_topic from the default component.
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

/** Binding of layout item_feed_topic: its views and variables; ItemFeedTopicBindingImpl binds them. */
public abstract class ItemFeedTopicBinding extends ViewDataBinding {
  /**
   * A binding of the included divider layout, not a view; reach the divider's views through it.
   */
  @NonNull
  public final com.zenvetia.bbs.databinding.LayoutFeedDividerBinding include;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivIcon;

  @NonNull
  public final android.widget.TextView tvTopic;

  @Bindable
  protected com.zenvetia.bbs.feed.FeedTopicViewModel mVmodel;

  protected ItemFeedTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenvetia.bbs.databinding.LayoutFeedDividerBinding include, com.facebook.drawee.view.SimpleDraweeView ivIcon, android.widget.TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Marks this binding as the divider binding's container, so the divider's rebind requests go
    // through this binding.
    setContainedBinding(this.include);
    this.ivIcon = ivIcon;
    this.tvTopic = tvTopic;
  }

  public abstract void setVmodel(@Nullable com.zenvetia.bbs.feed.FeedTopicViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.feed.FeedTopicViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFeedTopicBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.item_feed_topic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedTopicBinding bind(@NonNull View view) {
    return (ItemFeedTopicBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.item_feed_topic);
  }
}
