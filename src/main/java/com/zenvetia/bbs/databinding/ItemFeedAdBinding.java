/*
 * Exposes the ad item's image and title views as final fields and holds its FeedAdViewModel. The
 * subclass passes the mapped views into the constructor and implements setVmodel; getVmodel
 * returns the model last stored, or null. inflate and bind produce a binding for
 * LayoutIds.item_feed_ad using the default component.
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

/**
 * An advertising feed item: its picture and title; a tap opens the ad's target.
 */
public abstract class ItemFeedAdBinding extends ViewDataBinding {
  /**
   * A Fresco image view; the subclass gives it the ad picture through setImageURI.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.zenvetia.bbs.feed.FeedAdViewModel mVmodel;

  protected ItemFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivContent,
      android.widget.TextView tvTitle) {
    // The parent is built first; the view fields are final, so they are set once here and never
    // change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setVmodel(@Nullable com.zenvetia.bbs.feed.FeedAdViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.feed.FeedAdViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFeedAdBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.item_feed_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeedAdBinding bind(@NonNull View view) {
    return (ItemFeedAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.item_feed_ad);
  }
}
