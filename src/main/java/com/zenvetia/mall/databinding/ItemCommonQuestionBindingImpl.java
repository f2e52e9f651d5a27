/*
 * Binds a common-question list item to a question entity and routes taps on its root to a view
 * model. The question is observed in slot 0, so setQuestion and property events on it OR bits into
 * mDirtyFlags, and executeBindings reads and clears those bits to refresh only the affected text
 * views. The view model is held but not observed: it is consulted only when the item is tapped,
 * through the ViewClickListener whose click arrives at _internalCallbackOnClick. Bit 0x40, set by
 * invalidateAll, is the only bit that attaches the click listener.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;

public class ItemCommonQuestionBindingImpl extends ItemCommonQuestionBinding implements ViewClickListener.ClickCallback  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ItemCommonQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are collected: root layout 0, title 1, question text 2, answer text 3 and like
    // count 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCommonQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses one observable slot, which holds the question; the view model never gets one.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.answerText.setTag(null);
    this.likeCountText.setTag(null);
    this.questionText.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.setRootTag(root);
    // listeners
    mCallback1 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is included in every mask of executeBindings (0x45, 0x49, 0x51, 0x61), so all views
        // refresh and the click listener is attached.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((com.zenvetia.mall.question.CommonQuestionItemViewModel) variable);
    }
    else if (BindingVariables.question == variableId) {
      setQuestion((com.zenvetia.core.entity.QuestionEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zenvetia.mall.question.CommonQuestionItemViewModel ViewModel) {
    // No updateRegistration here, so the model is not observed. Bit 0x2 is in none of
    // executeBindings' masks, so a new model triggers a pass that changes no view. Clicks still
    // pick it up because they read mViewModel when they happen.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
  @Override
  public void setQuestion(@Nullable com.zenvetia.core.entity.QuestionEntity Question) {
    // Registers the question in slot 0 and replaces any previous registration, so property events
    // on the new question reach onChangeQuestion.
    updateRegistration(0, Question);
    this.mQuestion = Question;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.question);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuestion((com.zenvetia.core.entity.QuestionEntity) object, fieldId);
    }
    return false;
  }
  /**
   * Each tracked property has its own bit: questionContent 0x4, answerContent 0x8, replyCount 0x10
   * and likeCount 0x20. _all sets 0x1, which is in every question mask, and other property ids
   * return false and skip the rebind.
   */
  private boolean onChangeQuestion(com.zenvetia.core.entity.QuestionEntity Question, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.questionContent) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.answerContent) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.replyCount) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.likeCount) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are swapped to zero under the lock, so changes made during binding land in the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int questionLikeCount = 0;
    java.lang.String questionQuestionContent = null;
    java.lang.String questionAnswerContent = null;
    java.lang.String stringValueOfQuestionReplyCount = null;
    com.zenvetia.core.entity.QuestionEntity question = mQuestion;
    java.lang.String stringValueOfQuestionLikeCount = null;
    int questionReplyCount = 0;

    // 0x7d is every bit except the view-model bit 0x2 and groups the two counter conversions.
    if ((dirtyFlags & 0x7dL) != 0) {

        // 0x61 = 0x40 | 0x20 | 0x1. A null question yields "0" because the int default stays 0,
        // and a like count of 12 yields "12".
        if ((dirtyFlags & 0x61L) != 0) {
            if (question != null) {
                // read question.likeCount
                questionLikeCount = question.getLikeCount();
            }
            // read String.valueOf(question.likeCount)
            stringValueOfQuestionLikeCount = String.valueOf(questionLikeCount);
        }
        // 0x51 = 0x40 | 0x10 | 0x1, and the reply count is converted the same way.
        if ((dirtyFlags & 0x51L) != 0) {
            if (question != null) {
                // read question.replyCount
                questionReplyCount = question.getReplyCount();
            }
            // read String.valueOf(question.replyCount)
            stringValueOfQuestionReplyCount = String.valueOf(questionReplyCount);
        }
    }
    // 0x45 adds the questionContent bit 0x4 to the invalidate and question bits.
    if ((dirtyFlags & 0x45L) != 0) {

        if (question != null) {
            // read question.questionContent
            questionQuestionContent = question.getQuestionContent();
        }
    }
    // 0x49 adds the answerContent bit 0x8 to the invalidate and question bits.
    if ((dirtyFlags & 0x49L) != 0) {

        if (question != null) {
            // read question.answerContent
            questionAnswerContent = question.getAnswerContent();
        }
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // The listener is attached only on a full invalidate. It stays on the view between passes
        // and reads the current variables when tapped.
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        // answerText receives the reply count.
        TextViewBindingAdapter.setText(this.answerText, stringValueOfQuestionReplyCount);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        TextViewBindingAdapter.setText(this.likeCountText, stringValueOfQuestionLikeCount);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        // questionText receives the answer content.
        TextViewBindingAdapter.setText(this.questionText, questionAnswerContent);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        // The title goes through the view model's static setQuestionTitle helper instead of plain
        // setText, so its formatting lives there.
        com.zenvetia.mall.question.CommonQuestionItemViewModel.setQuestionTitle(this.titleText, questionQuestionContent);
    }
  }
  // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.zenvetia.mall.question.CommonQuestionItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // question
        com.zenvetia.core.entity.QuestionEntity question = mQuestion;

        // A missing view model makes the tap do nothing, and the question is passed as it is,
        // possibly null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.intentQuestion(question);
        }
    }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): question
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): question.questionContent
      flag 3 (0x8L): question.answerContent
      flag 4 (0x10L): question.replyCount
      flag 5 (0x20L): question.likeCount
      flag 6 (0x40L): null
    flag mapping end*/
}
