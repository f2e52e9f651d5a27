package com.zenvetia.questionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.baseview.DayNightModel;

/**
 * Binding of the page of an essay question (layout_writing_fragment):
 * its colours follow the exam screen's night mode.
 */
public abstract class LayoutWritingFragmentBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  protected LayoutWritingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
