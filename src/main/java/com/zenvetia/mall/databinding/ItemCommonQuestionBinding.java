/*
 * Declares the binding contract for a common-question list item. It exposes four text views to
 * callers and holds two bindable variables: a question entity to display and a
 * CommonQuestionItemViewModel to act on. Instances are created through inflate and filled through
 * the abstract setters, which the concrete subclass implements to refresh the views and handle
 * clicks.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.CommonQuestionItemViewModel;

public abstract class ItemCommonQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected QuestionEntity mQuestion;

  @Bindable
  protected CommonQuestionItemViewModel mViewModel;

  /**
   * The third text view argument is stored as questionText, and the binding subclass fills that
   * view from the question's answer content.
   */
  protected ItemCommonQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerText, TextView likeCountText, TextView tvQuestionLabel, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
    this.likeCountText = likeCountText;
    this.questionText = tvQuestionLabel;
    this.titleText = titleText;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  public abstract void setViewModel(@Nullable CommonQuestionItemViewModel viewModel);

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the common-question item layout and casts the binding built for it.
    return ((ItemCommonQuestionBinding)inflateInternal(inflater, LayoutIds.item_common_question, root, attachToRoot, _bindingComponent));
  }
}
