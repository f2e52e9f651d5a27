/*
 * Abstract typed holder for the section-info layout, exposing its content FrameLayout and toolbar
 * view as public final fields that a subclass constructor fills in. Every static bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with the layout id
 * activity_section_info_activity_new and casts the result. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;

public abstract class ActivitySectionInfoActivityNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentActSectionInfoNew;

  @NonNull
  public final View toolbar;

  protected ActivitySectionInfoActivityNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentActSectionInfoNew, View toolbar) {
    // The local field count passed up sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentActSectionInfoNew = flContentActSectionInfoNew;
    this.toolbar = toolbar;
  }

  public static ActivitySectionInfoActivityNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySectionInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySectionInfoActivityNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from activity_section_info_activity_new; the layout id tells
    // the component's mapper which binding class to build.
    return (ActivitySectionInfoActivityNewBinding)bind(component, view, LayoutIds.activity_section_info_activity_new);
  }

  @Deprecated
  @NonNull
  public static ActivitySectionInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySectionInfoActivityNewBinding)inflateInternal(inflater, LayoutIds.activity_section_info_activity_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySectionInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySectionInfoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySectionInfoActivityNewBinding)inflateInternal(inflater, LayoutIds.activity_section_info_activity_new, null, false, component);
  }
}
