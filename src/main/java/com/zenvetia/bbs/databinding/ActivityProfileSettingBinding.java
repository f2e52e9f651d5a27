/*
 * Binding for the activity_profile_setting layout that exposes a switch button and the toolbar,
 * plus a ProfileSettingViewModel slot. Unlike a plain view holder it carries state: mVmodel is
 * marked @Bindable, getVmodel reads it, and the abstract setVmodel leaves the assignment to the
 * concrete subclass. Instances come from the static bind and inflate overloads, which pass this
 * layout's id and a binding component to the ViewDataBinding helpers.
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
import com.zenvetia.bbs.user.ProfileSettingViewModel;
import com.zenvetia.core.ui.customView.switchbutton.SwitchButton;

public abstract class ActivityProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final View toolbar;

  /**
   * Null until a model is assigned; it is protected so the subclass can write it from setVmodel.
   */
  @Bindable
  protected ProfileSettingViewModel mVmodel;

  protected ActivityProfileSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton switchButton, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.toolbar = toolbar;
  }

  public static ActivityProfileSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts null, so a caller can detach the model; what a rebind then shows depends on the
   * subclass.
   */
  public abstract void setVmodel(@Nullable ProfileSettingViewModel vmodel);

  @Nullable
  public ProfileSettingViewModel getVmodel() {
    return mVmodel;
  }

  @Deprecated
  public static ActivityProfileSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityProfileSettingBinding)bind(bindingComponent, view, LayoutIds.activity_profile_setting);
  }

  @Deprecated
  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityProfileSettingBinding)inflateInternal(inflater, LayoutIds.activity_profile_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityProfileSettingBinding)inflateInternal(inflater, LayoutIds.activity_profile_setting, null, false, bindingComponent);
  }
}
