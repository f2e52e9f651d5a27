/*
 * Declares the binding for the feed divider layout: one divider view and one bindable Integer
 * position, whose abstract setter the concrete binding implements to redraw. getPosition returns
 * the last value set, or null before any. The inflate overloads build the layout with the default
 * component, the one-argument form passing no parent, and bind wraps a view already inflated from
 * this layout.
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
 * The line above a feed item: hidden above the first item (position 0).
 */
public abstract class LayoutFeedDividerBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @Bindable
  protected Integer mPosition;

  protected LayoutFeedDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  /**
   * Takes a boxed Integer so a row can have no position; the concrete binding treats null as "show
   * the divider".
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static LayoutFeedDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutFeedDividerBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.layout_feed_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFeedDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFeedDividerBinding bind(@NonNull View view) {
    return (LayoutFeedDividerBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.layout_feed_divider);
  }
}
