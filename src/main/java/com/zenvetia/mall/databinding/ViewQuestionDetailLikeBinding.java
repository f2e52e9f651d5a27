/*
 * Declares the binding for the question-detail like view. It holds the cow image, the hand image
 * and the like text views taken from the inflated layout, plus a bindable question that a subclass
 * turns into the text. Callers inflate it through the static methods, then call setQuestion.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.LayoutIds;

public abstract class ViewQuestionDetailLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCow;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final TextView likeText;

  /**
   * Written only by the subclass in setQuestion and read back by getQuestion; it is null until the
   * first set.
   */
  @Bindable
  protected QuestionEntity question;

  protected ViewQuestionDetailLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCow, ImageView ivHand, TextView likeText) {
    // The local field count sizes the base class's table of observed fields; the subclass passes
    // 1, for the question.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCow = ivCow;
    this.ivHand = ivHand;
    this.likeText = likeText;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @NonNull
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout view_question_detail_like through inflateInternal and returns it typed
    // as this binding.
    return ViewDataBinding.<ViewQuestionDetailLikeBinding>inflateInternal(inflater, LayoutIds.view_question_detail_like, root, attachToRoot, component);
  }

    @Nullable
    public QuestionEntity getQuestion() {
        return question;
    }
}
