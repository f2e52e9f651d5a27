/*
 * Binding for the activity_launch_wechatapp layout, whose only exposed view is the toolbar. Its
 * static factories either bind an already inflated view or inflate the layout, optionally into a
 * parent, and delegate to the ViewDataBinding helpers with this layout's id. The variants without
 * a component fetch the default from DataBindingUtil and forward to the deprecated overloads that
 * accept one.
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

public abstract class ActivityLaunchWechatappBinding extends ViewDataBinding {
  @NonNull
  public final View toolbar;

  protected ActivityLaunchWechatappBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public static ActivityLaunchWechatappBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLaunchWechatappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLaunchWechatappBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The helper returns a general ViewDataBinding; the cast narrows it so callers can reach the
    // toolbar field directly.
    return (ActivityLaunchWechatappBinding)bind(bindingComponent, view, LayoutIds.activity_launch_wechatapp);
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchWechatappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLaunchWechatappBinding)inflateInternal(inflater, LayoutIds.activity_launch_wechatapp, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLaunchWechatappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchWechatappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false for attaching: the root comes back detached, and its XML layout params
    // are not resolved against a container.
    return (ActivityLaunchWechatappBinding)inflateInternal(inflater, LayoutIds.activity_launch_wechatapp, null, false, bindingComponent);
  }
}
