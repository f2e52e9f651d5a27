/*
 * Declares the judge-and-discuss page binding. It holds two never-null
 * EditTextAvoidParentScrollView fields, editText and editTextNight, and a dayNightModel that is
 * set through the subclass's setter.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.LayoutIds;
import com.zenvetia.questionbank.baseview.DayNightModel;

/**
 * Binding of the page of a judge-and-discuss question (fragment_practice_judgment_discussion):
 * its colours follow the exam screen's night mode.
 */
public abstract class FragmentPracticeJudgmentDiscussionBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final com.zenvetia.questionbank.baseview.EditTextAvoidParentScrollView editText;

  @NonNull
  public final com.zenvetia.questionbank.baseview.EditTextAvoidParentScrollView editTextNight;

  /**
   * Stores the two edit views passed in by the subclass; the local field count goes on to
   * ViewDataBinding.
   */
  protected FragmentPracticeJudgmentDiscussionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenvetia.questionbank.baseview.EditTextAvoidParentScrollView editText, com.zenvetia.questionbank.baseview.EditTextAvoidParentScrollView editTextNight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.editTextNight = editTextNight;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }

  /**
   * Binds a view already inflated from fragment_practice_judgment_discussion, using the default
   * binding component set in DataBindingUtil.
   */
  @NonNull
  public static FragmentPracticeJudgmentDiscussionBinding bind(@NonNull View view) {
    return bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_practice_judgment_discussion);
  }
}
