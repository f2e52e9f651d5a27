/*
 * Creates a binding for its layout in two ways: inflate builds new views and binds them, and bind
 * wraps a view tree already inflated from the same layout id. Both use the default binding
 * component.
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
 * Binding for titleview_choose_section_common. It has no variables and exposes no views.
 */
public abstract class TitleviewChooseSectionCommonBinding extends ViewDataBinding {

  protected TitleviewChooseSectionCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleviewChooseSectionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<TitleviewChooseSectionCommonBinding>inflateInternal(inflater, LayoutIds.titleview_choose_section_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TitleviewChooseSectionCommonBinding bind(@NonNull View view) {
    // The cast holds because bind is given this class's own layout id.
    return (TitleviewChooseSectionCommonBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.titleview_choose_section_common);
  }
}
