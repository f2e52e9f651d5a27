/*
 * Binds the question-detail header views to a comment counter and a question entity using a bit
 * set of dirty flags. Each setter or observed change ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the flags under the object lock and refreshes only
 * the text views whose bits are set. invalidateAll sets bit 0x10 to force every view, and the
 * counter and question are registered as observable slots 0 and 1 so their change events reach
 * onFieldChange.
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
import com.zenvetia.mall.StringIds;
import com.zenvetia.mall.ViewIds;

public class HeaderviewQuestionDetailBindingImpl extends HeaderviewQuestionDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Registers the ask view's id with binding slot 7, so mapBindings places that view at index 7
    // of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_ask, 7);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.view.View mboundView4;
  @NonNull
  private final android.widget.LinearLayout mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;

  public HeaderviewQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // Eight slots, 0 to 7, are collected from the root views before the private constructor casts
    // them to their view types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private HeaderviewQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Passes 2 observable slots and hands the base class its views in this order: answer layout
    // (slot 2), question layout (slot 0), ask view (slot 7) and question text (slot 1).
    super(bindingComponent, root[0], 2
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.answerLayout.setTag(null);
    this.questionLayout.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.questionText.setTag(null);
    this.setRootTag(root);
    // Schedules the first full bind so every view gets its initial text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing them, because bit 0x10 alone is part of every mask
        // tested in executeBindings (0x11, 0x16, 0x1a), so all three text views refresh.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is still owed, and executeBindings sets the field back to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes a variable by its id, and unknown ids return false so the caller can tell the layout
    // has no such variable.
    if (BindingVariables.commentCount == variableId) {
      setCommentCount((androidx.databinding.ObservableInt) variable);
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
  public void setCommentCount(@Nullable androidx.databinding.ObservableInt CommentCount) {
    // Slot 0 starts listening to the new counter and drops the previous one, so later set() calls
    // on it mark bit 0x1 through onFieldChange.
    updateRegistration(0, CommentCount);
    this.mCommentCount = CommentCount;
    synchronized(this) {
      // Bit 0x1 appears only in mask 0x11, so only the comment text view is marked for refresh.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.commentCount);
    super.requestRebind();
  }
  @Override
  public void setQuestion(@Nullable com.zenvetia.core.entity.QuestionEntity Question) {
    // Slot 1 observes the question so that changes to its content properties reach
    // onChangeQuestion.
    updateRegistration(1, Question);
    this.mQuestion = Question;
    synchronized(this) {
      // Bit 0x2 is in both question masks, 0x16 and 0x1a, so a new question refreshes both the
      // question text and the answer text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.question);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot, 0 for the counter and 1 for the question, and a true
    // return tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeCommentCount((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeQuestion((com.zenvetia.core.entity.QuestionEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommentCount(androidx.databinding.ObservableInt CommentCount, int fieldId) {
    // Only the all-properties event dirties the counter, since ObservableInt reports its changes
    // with that id, and any other id is ignored.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeQuestion(com.zenvetia.core.entity.QuestionEntity Question, int fieldId) {
    // A property-specific event dirties only the view that shows that property: questionContent
    // sets 0x4 (question text) and answerContent sets 0x8 (answer text). Other properties return
    // false and cause no rebind.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means a change that arrives during binding
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are read into locals once, so each pass works from one consistent snapshot.
    androidx.databinding.ObservableInt commentCount = mCommentCount;
    java.lang.String questionAnswerContent = null;
    java.lang.String questionQuestionContent = null;
    int commentCountUtilGet = 0;
    com.zenvetia.core.entity.QuestionEntity question = mQuestion;
    java.lang.String stringValueOfCommentCount = null;

    // Mask 0x11 covers the counter being set or changed (0x1) and a full invalidate (0x10). For
    // example, with 5 comments the text is the label, two spaces, then 5.
    if ((dirtyFlags & 0x11L) != 0) {
      if (commentCount != null) {
          // read commentCount.get()
          commentCountUtilGet = commentCount.get();
      }
      // comment label followed by the count, 0 when there is no counter
      stringValueOfCommentCount = mboundView6.getResources().getString(StringIds.comment) + "  " + commentCountUtilGet;
    }

    // 0x16 = 0x10 | 0x4 | 0x2, which means a full invalidate, a new question or a questionContent
    // change. A null question leaves the text null.
    if ((dirtyFlags & 0x16L) != 0) {

        if (question != null) {
            // read question.questionContent
            questionQuestionContent = question.getQuestionContent();
        }
    }
    // 0x1a = 0x10 | 0x8 | 0x2, which means a full invalidate, a new question or an answerContent
    // change. The answer text is then prefixed with the U+3000 character.
    if ((dirtyFlags & 0x1aL) != 0) {

        if (question != null) {
            // read question.answerContent
            questionAnswerContent = question.getAnswerContent();
        }
        // read ("\u3000") + (question.answerContent)
        questionAnswerContent = ("\u3000") + (questionAnswerContent);
    }
    // Views are written only after all values are computed, each under the same mask that produced
    // its value.
    if ((dirtyFlags & 0x1aL) != 0) {

        TextViewBindingAdapter.setText(this.mboundView3, questionAnswerContent);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView6, stringValueOfCommentCount);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        TextViewBindingAdapter.setText(this.questionText, questionQuestionContent);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): commentCount
      flag 1 (0x2L): question
      flag 2 (0x4L): question.questionContent
      flag 3 (0x8L): question.answerContent
      flag 4 (0x10L): null
    flag mapping end*/
}
