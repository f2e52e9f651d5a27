/*
 * Declares the binding for the home empty-state layout: it exposes the message and button text
 * views and holds one bindable HomePageEmptyViewModel. setVmodel is abstract so the concrete
 * binding can watch the model's observable fields and rebind, and getVmodel returns the last model
 * set, or null before any. The inflate overloads and bind get a binding with the default
 * component, either by inflating the layout or by wrapping a view already inflated from it.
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
 * The home feed's empty state: its message and, when the state offers one, an action button.
 */
public abstract class LayoutHomeEmptyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvButton;

  @Bindable
  protected com.zenvetia.bbs.homefragment.HomePageEmptyViewModel mVmodel;

  protected LayoutHomeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMessage,
      android.widget.TextView tvButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvButton = tvButton;
  }

  /**
   * In the concrete binding, passing null blanks both texts, hides the button and removes its
   * click listener.
   */
  public abstract void setVmodel(@Nullable com.zenvetia.bbs.homefragment.HomePageEmptyViewModel vmodel);

  @Nullable
  public com.zenvetia.bbs.homefragment.HomePageEmptyViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutHomeEmptyBinding>inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.layout_home_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHomeEmptyBinding bind(@NonNull View view) {
    return (LayoutHomeEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.zenvetia.bbs.LayoutIds.layout_home_empty);
  }
}
