/*
 * Gives typed access to the activity_tiktok layout's back-button container, its stub and its
 * vertical pager as final fields, and offers static factories that either inflate that layout or
 * bind a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with LayoutIds.activity_tiktok. The concrete subclass those calls build
 * fills the fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.core.ui.customView.ReboundVerticalViewPager;

public abstract class ActivityTiktokBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final ViewStubProxy stub;

  @NonNull
  public final ReboundVerticalViewPager viewpager;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and it is handed to
   * the base unchanged.
   */
  protected ActivityTiktokBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutBack, ViewStubProxy stub, ReboundVerticalViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBack = layoutBack;
    this.stub = stub;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the tree is not attached and the root's XML layout params
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTiktokBinding)ViewDataBinding.<ActivityTiktokBinding>inflateInternal(inflater, LayoutIds.activity_tiktok, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTiktokBinding)ViewDataBinding.<ActivityTiktokBinding>inflateInternal(inflater, LayoutIds.activity_tiktok, null, false, component);
  }

  /**
   * Wraps an existing view tree from activity_tiktok instead of inflating a new one.
   */
  public static ActivityTiktokBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTiktokBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTiktokBinding)ViewDataBinding.<ActivityTiktokBinding>bind(component, view, LayoutIds.activity_tiktok);
  }
}
