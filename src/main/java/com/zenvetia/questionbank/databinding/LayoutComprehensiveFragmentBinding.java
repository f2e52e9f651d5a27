package com.zenvetia.questionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.baseview.DayNightModel;

/**
 * Binding of the page of a comprehensive question (layout_comprehensive_fragment):
 * its colours follow the exam screen's night mode.
 */
public abstract class LayoutComprehensiveFragmentBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  protected LayoutComprehensiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
