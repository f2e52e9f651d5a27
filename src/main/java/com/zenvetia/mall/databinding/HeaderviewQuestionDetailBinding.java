/*
 * Declares the binding contract for the question-detail header layout. It exposes three of the
 * layout's views as fields and holds two bindable variables, a comment counter and a question
 * entity, which a concrete subclass turns into view text. Callers obtain an instance through
 * inflate, set the variables through the abstract setters and read them back through the getters,
 * while the subclass decides when the views refresh.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.LayoutIds;

public abstract class HeaderviewQuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final RelativeLayout questionLayout;

  @NonNull
  public final TextView questionText;

  @Bindable
  protected ObservableInt mCommentCount;

  @Bindable
  protected QuestionEntity mQuestion;

  /**
   * Receives views already mapped from the inflated layout, and _localFieldCount tells the base
   * class how many observable slots the subclass will register.
   */
  protected HeaderviewQuestionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout answerLayout, RelativeLayout questionLayout,
      TextView textView, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerLayout = answerLayout;
    this.questionLayout = questionLayout;
    this.questionText = questionText;
  }

  public abstract void setCommentCount(@Nullable ObservableInt commentCount);

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @NonNull
  public static HeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so binding adapters registered there apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the header layout resource and builds its binding, and the cast
    // holds only if that layout resolves to this binding type.
    return ((HeaderviewQuestionDetailBinding)inflateInternal(inflater, LayoutIds.headerview_question_detail, root, attachToRoot, _bindingComponent));
  }

    @Nullable
    public ObservableInt getCommentCount() {
        // Returns the counter last passed to setCommentCount, or null before one is set.
        return mCommentCount;
    }

    @Nullable
    public QuestionEntity getQuestion() {
        // Returns the question last passed to setQuestion, or null before one is set.
        return mQuestion;
    }
}
