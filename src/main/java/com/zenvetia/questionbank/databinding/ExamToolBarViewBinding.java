/*
 * Declares the top bar's binding: the back image and four texts as never-null fields, and a
 * dayNightModel that ExamToolbarView sets when its context is a FragmentActivity.
 */
package com.zenvetia.questionbank.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.questionbank.baseview.DayNightModel;

/**
 * Binding of the exam screen's top bar (exam_tool_bar_view):
 * its colours follow the exam screen's night mode.
 */
public abstract class ExamToolBarViewBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setter; getDayNightModel gives null until then, and the implementing
   * binding treats null as day mode.
   */
  @Bindable
  protected DayNightModel dayNightModel;

  @NonNull
  public final ImageView ivExamBack;

  @NonNull
  public final TextView tvExamTimer;

  @NonNull
  public final TextView tvExamIndex;

  @NonNull
  public final TextView tvAnswerCard;

  @NonNull
  public final TextView tvExamSettings;

  /**
   * Stores the views that the subclass passes in from its bindings array; the local field count
   * goes on to ViewDataBinding.
   */
  protected ExamToolBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExamBack, TextView tvExamTimer, TextView tvExamIndex, TextView tvAnswerCard, TextView tvExamSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExamBack = ivExamBack;
    this.tvExamTimer = tvExamTimer;
    this.tvExamIndex = tvExamIndex;
    this.tvAnswerCard = tvAnswerCard;
    this.tvExamSettings = tvExamSettings;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  @Nullable
  public DayNightModel getDayNightModel() {
    return dayNightModel;
  }
}
