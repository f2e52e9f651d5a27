/*
 * Declares the analysis view's binding: the four analysis texts as never-null fields, and a
 * dayNightModel that the subclass's setter stores and reacts to.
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
 * Binding of the analysis below an answered question (exam_analysis_view_v3):
 * its colours follow the exam screen's night mode.
 */
public abstract class ExamAnalysisViewV3Binding extends ViewDataBinding {
  /**
   * Protected so that the implementing setter can write it; getDayNightModel returns null until a
   * model is set.
   */
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvStudentAnswer;

  @NonNull
  public final TextView tvJudgeScore;

  @NonNull
  public final TextView tvAnalysis;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its observed-field slots with
   * it.
   */
  protected ExamAnalysisViewV3Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRightAnswer, TextView tvStudentAnswer, TextView tvJudgeScore, TextView tvAnalysis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRightAnswer = tvRightAnswer;
    this.tvStudentAnswer = tvStudentAnswer;
    this.tvJudgeScore = tvJudgeScore;
    this.tvAnalysis = tvAnalysis;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
