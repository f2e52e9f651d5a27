/*
 * Gives callers a binding for the choose-section item: inflate creates its views from
 * LayoutIds.item_choose_section, and bind attaches to an inflated view. Both rely on the default
 * binding component to pick the concrete subclass.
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
 * Binding for item_choose_section. It has no variables and exposes no views.
 */
public abstract class ItemChooseSectionBinding extends ViewDataBinding {

  protected ItemChooseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemChooseSectionBinding>inflateInternal(inflater, LayoutIds.item_choose_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseSectionBinding bind(@NonNull View view) {
    // The cast is correct only for a view that came from item_choose_section.
    return (ItemChooseSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_choose_section);
  }
}
