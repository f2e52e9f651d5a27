/*
 * Binding base for the button_home layout. It holds the icon, Lottie bar, attention text, title
 * and notice views, plus a bindable HomeTabViewModel that subclasses apply through setVmodel.
 * Every static inflate and bind method resolves to the button_home layout, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.home.HomeTabViewModel;

public abstract class ButtonHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView lavBar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewNotice;

  /**
   * getVmodel returns this field as it is, so it reads null until a value is assigned.
   */
  @Bindable
  protected HomeTabViewModel mVmodel;

  /**
   * The views are passed in by a subclass after mapping the layout, and _localFieldCount is the
   * number of observable slots it may register.
   */
  protected ButtonHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LottieAnimationView lavBar, TextView tvAttention, TextView tvTitle,
      View viewNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.lavBar = lavBar;
    this.tvAttention = tvAttention;
    this.tvTitle = tvTitle;
    this.viewNotice = viewNotice;
  }

  public abstract void setVmodel(@Nullable HomeTabViewModel vmodel);

  @Nullable
  public HomeTabViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonHomeBinding>inflateInternal(inflater, LayoutIds.button_home, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  @NonNull
  public static ButtonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ButtonHomeBinding>inflateInternal(inflater, LayoutIds.button_home, null, false, component);
  }

  public static ButtonHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated */
  @Deprecated
  public static ButtonHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view, so the view must come from the button_home layout.
    return (ButtonHomeBinding)bind(component, view, LayoutIds.button_home);
  }
}
