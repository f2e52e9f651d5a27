/*
 * Gives titleview_choose_section_all a binding type and the static means to get one. inflate
 * creates the view tree together with its binding, and bind returns the binding for a view already
 * inflated from this layout. Both pass the default binding component.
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
 * Binding for titleview_choose_section_all. It has no variables and exposes no views.
 */
public abstract class TitleviewChooseSectionAllBinding extends ViewDataBinding {

  protected TitleviewChooseSectionAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleviewChooseSectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TitleviewChooseSectionAllBinding>inflateInternal(inflater, LayoutIds.titleview_choose_section_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TitleviewChooseSectionAllBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from titleview_choose_section_all.
    return (TitleviewChooseSectionAllBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.titleview_choose_section_all);
  }
}
