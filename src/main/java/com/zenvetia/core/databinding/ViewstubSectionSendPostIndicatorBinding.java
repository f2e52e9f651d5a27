/*
 * Abstract binding type for the viewstub_section_send_post_indicator layout, which declares no
 * variables and no views with ids. Its static inflate and bind go through the default binding
 * component with the Layouts id of that layout.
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
 * Binding for viewstub_section_send_post_indicator. It has no variables and exposes no views.
 */
public abstract class ViewstubSectionSendPostIndicatorBinding extends ViewDataBinding {

  protected ViewstubSectionSendPostIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters and the view stays detached from
    // it.
    return (ViewstubSectionSendPostIndicatorBinding)ViewDataBinding.<ViewstubSectionSendPostIndicatorBinding>inflateInternal(inflater, Layouts.viewstub_section_send_post_indicator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewstubSectionSendPostIndicatorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from viewstub_section_send_post_indicator rather than
    // inflating a new one.
    return (ViewstubSectionSendPostIndicatorBinding)ViewDataBinding.<ViewstubSectionSendPostIndicatorBinding>bind(DataBindingUtil.getDefaultComponent(), view, Layouts.viewstub_section_send_post_indicator);
  }
}
