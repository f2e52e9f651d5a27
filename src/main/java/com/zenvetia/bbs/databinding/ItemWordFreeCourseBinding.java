/*
 * Provides item_word_free_course with a binding type and its static factories. inflate produces a
 * fresh view tree with its binding, and bind returns the binding for a view that was inflated from
 * this layout before. Each call uses the default binding component.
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
 * Binding for item_word_free_course. It has no variables and exposes no views.
 */
public abstract class ItemWordFreeCourseBinding extends ViewDataBinding {

  protected ItemWordFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemWordFreeCourseBinding>inflateInternal(inflater, LayoutIds.item_word_free_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWordFreeCourseBinding bind(@NonNull View view) {
    // The cast only succeeds for a view inflated from item_word_free_course.
    return (ItemWordFreeCourseBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_word_free_course);
  }
}
