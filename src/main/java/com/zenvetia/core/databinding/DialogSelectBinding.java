/*
 * Abstract binding type for the dialog_select layout, which has no variables and no views with
 * ids. Its static inflate and bind both use the default binding component and the Layouts id to
 * get the binding the data binding library builds for that layout.
 */
package com.zenvetia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.Layouts;

/**
 * Binding for dialog_select. It has no variables and exposes no views.
 */
public abstract class DialogSelectBinding extends ViewDataBinding {

  protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return (DialogSelectBinding)ViewDataBinding.<DialogSelectBinding>inflateInternal(inflater, Layouts.dialog_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_select without inflating it again.
   */
  public static DialogSelectBinding bind(@NonNull View view) {
    return (DialogSelectBinding)ViewDataBinding.<DialogSelectBinding>bind(DataBindingUtil.getDefaultComponent(), view, Layouts.dialog_select);
  }
}
