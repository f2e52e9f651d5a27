/*
 * Declares the bound views and the night-mode model for the question-type line. The generated
 * implementation's setter stores the model and schedules a rebind that recolours both texts, while
 * the getter just reads the field back.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.baseview.DayNightModel;

/**
 * Binding of the line above a question (question_type_view):
 * its colours follow the exam screen's night mode.
 */
public abstract class QuestionTypeViewBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvQuestionIndex;

  protected QuestionTypeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvQuestionType, TextView tvQuestionIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionType = tvQuestionType;
    this.tvQuestionIndex = tvQuestionIndex;
  }

  /**
   * Implemented in QuestionTypeViewBindingImpl, which also marks the binding dirty so both texts
   * get recoloured.
   */
  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
