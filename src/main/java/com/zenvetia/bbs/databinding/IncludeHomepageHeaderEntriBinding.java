/*
 * Provides the binding for the homepage header entry include: inflate builds the views from
 * LayoutIds.include_homepage_header_entri, and bind wraps views that already exist. Each passes
 * the default binding component, so the library returns the subclass it registers for that layout.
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
 * Binding for include_homepage_header_entri. It has no variables and exposes no views.
 */
public abstract class IncludeHomepageHeaderEntriBinding extends ViewDataBinding {

  protected IncludeHomepageHeaderEntriBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeHomepageHeaderEntriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeHomepageHeaderEntriBinding>inflateInternal(inflater, LayoutIds.include_homepage_header_entri, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeHomepageHeaderEntriBinding bind(@NonNull View view) {
    // Valid only for a view inflated from include_homepage_header_entri, as the cast assumes.
    return (IncludeHomepageHeaderEntriBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.include_homepage_header_entri);
  }
}
