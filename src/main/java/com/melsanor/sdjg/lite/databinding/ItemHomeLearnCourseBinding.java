/*
 * Holds a reference to the tab name text view of the item_home_learn_course layout and two
 * bindable variables, a tab entity and a HomeLearnViewModel. The static inflate methods build the
 * view tree and return the concrete subclass, and the abstract setters let that subclass schedule
 * rebinding.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.TabEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public abstract class ItemHomeLearnCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabNameView;

  @Bindable
  protected TabEntity tab;

  @Bindable
  protected HomeLearnViewModel viewModel;

  /**
   * dotline, ivAvatar and layoutTime are accepted but not stored, so no field of this class
   * exposes them; only tabNameView is kept.
   */
  protected ItemHomeLearnCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dotline, FrameLayout ivAvatar, LinearLayout layoutTime, TextView tabNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabNameView = tabNameView;
  }

  public abstract void setTab(@Nullable TabEntity tab);

  @Nullable
  public TabEntity getTab() {
    return tab;
  }

  public abstract void setViewModel(@Nullable HomeLearnViewModel viewModel);

  @Nullable
  public HomeLearnViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemHomeLearnCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; for a null root, attachToRoot must be false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLearnCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_learn_course and casts it through the generic argument.
    return ViewDataBinding.<ItemHomeLearnCourseBinding>inflateInternal(inflater, R.layout.item_home_learn_course, root, attachToRoot, component);
  }
}
