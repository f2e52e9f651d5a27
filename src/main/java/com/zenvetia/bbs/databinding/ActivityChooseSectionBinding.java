/*
 * Typed handle on the activity_choose_section layout that exposes its toolbar and post list views
 * as final fields. Each static bind or inflate overload funnels into the ViewDataBinding helpers
 * with this layout's id and either the default or a given binding component, then casts the result
 * to this type. The concrete instance comes from the binding library, so callers never construct
 * it directly.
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
import com.zenvetia.core.PostRecyclerView;

public abstract class ActivityChooseSectionBinding extends ViewDataBinding {
  @NonNull
  public final PostRecyclerView recyclerView;

  @NonNull
  public final View toolbar;

  protected ActivityChooseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostRecyclerView recyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Resolves the binding through the library's mapping for this layout's id, using the default
   * component.
   */
  public static ActivityChooseSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseSectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityChooseSectionBinding)bind(bindingComponent, view, LayoutIds.activity_choose_section);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityChooseSectionBinding)inflateInternal(inflater, LayoutIds.activity_choose_section, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout params on the XML root are not resolved against a container and
    // nothing is attached, so the caller adds the returned root view itself.
    return (ActivityChooseSectionBinding)inflateInternal(inflater, LayoutIds.activity_choose_section, null, false, bindingComponent);
  }
}
