/*
 * Exposes static factories for the item_home_paid_my_course_un_normal layout. inflate builds views
 * from the LayoutIds entry, and bind attaches to existing ones. Both use the default binding
 * component and return this abstract type.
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
 * Binding for item_home_paid_my_course_un_normal. It has no variables and exposes no views.
 */
public abstract class ItemHomePaidMyCourseUnNormalBinding extends ViewDataBinding {

  protected ItemHomePaidMyCourseUnNormalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root can be null, and attachToRoot then has no parent to attach to.
   */
  @NonNull
  public static ItemHomePaidMyCourseUnNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemHomePaidMyCourseUnNormalBinding>inflateInternal(inflater, LayoutIds.item_home_paid_my_course_un_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast, so the view has to match this layout id.
   */
  public static ItemHomePaidMyCourseUnNormalBinding bind(@NonNull View view) {
    return (ItemHomePaidMyCourseUnNormalBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_home_paid_my_course_un_normal);
  }
}
