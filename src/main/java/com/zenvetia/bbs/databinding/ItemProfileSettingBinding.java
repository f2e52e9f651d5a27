/*
 * Gives inflate and bind factories for the item_profile_setting layout. Both resolve the layout
 * through LayoutIds and the default binding component, and return the result typed as this
 * binding.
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

/**
 * Binding for item_profile_setting. It has no variables and exposes no views.
 */
public abstract class ItemProfileSettingBinding extends ViewDataBinding {

  /**
   * Called only by subclasses. It passes the local field count through.
   */
  protected ItemProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemProfileSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemProfileSettingBinding>inflateInternal(inflater, LayoutIds.item_profile_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind expects a view inflated from this layout, since the result is cast.
   */
  public static ItemProfileSettingBinding bind(@NonNull View view) {
    return (ItemProfileSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_profile_setting);
  }
}
