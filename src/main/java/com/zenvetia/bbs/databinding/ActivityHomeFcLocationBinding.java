/*
 * Typed access to the activity_home_fc_location layout, holding its quick-index view, location
 * list and toolbar as final fields set once in the constructor. The static bind overloads wrap an
 * existing view, and the inflate overloads build a new hierarchy. Each passes this layout's id to
 * the ViewDataBinding helpers, with either the default binding component or one supplied by the
 * caller, and downcasts the returned binding to this class.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.homefreecourse.QuickIndexView;
import com.zenvetia.bbs.LayoutIds;

public abstract class ActivityHomeFcLocationBinding extends ViewDataBinding {
  @NonNull
  public final QuickIndexView quickIndexView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final View toolbar;

  /**
   * The field arguments arrive in a fixed order (quick index, list, toolbar), and the concrete
   * subclass must match it when it pulls them from its mapped view array.
   */
  protected ActivityHomeFcLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QuickIndexView quickIndexView, RecyclerView rvLocation, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickIndexView = quickIndexView;
    this.rvLocation = rvLocation;
    this.toolbar = toolbar;
  }

  public static ActivityHomeFcLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the new root to the given parent; with false the parent
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeFcLocationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityHomeFcLocationBinding)bind(bindingComponent, view, LayoutIds.activity_home_fc_location);
  }

  @Deprecated
  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityHomeFcLocationBinding)inflateInternal(inflater, LayoutIds.activity_home_fc_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityHomeFcLocationBinding)inflateInternal(inflater, LayoutIds.activity_home_fc_location, null, false, bindingComponent);
  }
}
