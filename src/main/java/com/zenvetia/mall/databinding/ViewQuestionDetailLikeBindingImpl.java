/*
 * Implements the like-view binding. The constructor maps the layout's views into slots, clears
 * their binding tags and marks everything dirty. Each setQuestion call, or each change event on
 * the question, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and, if a relevant bit was set, writes
 * question.likeContent() into the like text.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;

public class ViewQuestionDetailLikeBindingImpl extends ViewQuestionDetailLikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id go to these slots of the bindings array. Slots 0 and 1, the root and the
    // like text, are filled from their binding tags, which is why mapBindings is given four slots.
    sViewsWithIds.put(ViewIds.iv_cow, 2);
    sViewsWithIds.put(ViewIds.iv_hand, 3);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // long is large enough to support the number of bindings we have
  private long mDirtyFlags = -1L;

  public ViewQuestionDetailLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewQuestionDetailLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.likeText.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass writes the text, which is null if no question has
    // been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 alone still makes executeBindings re-read the question,
        // because its mask 0x3 covers both bits.
        mDirtyFlags = 0x2L;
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
    if (BindingVariables.question == variableId) {
      setQuestion((QuestionEntity) variable);
    }
    else {
      // An unknown id returns false, so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setQuestion(@Nullable QuestionEntity Question) {
    // Moves the change listener for local field 0 to the new question, so its change events reach
    // onFieldChange.
    updateRegistration(0, Question);
    this.question = Question;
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
            return onQuestionChanged((QuestionEntity) object, fieldId);
    }
    return false;
  }
  private boolean onQuestionChanged(QuestionEntity Question, int fieldId) {
    // Only a change reported for all properties marks the text dirty. A change to any single
    // property id returns false and causes no rebind.
    if (fieldId == BindingVariables.ALL) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a setQuestion call arriving during this
      // pass sets a fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidTextViewTextLikeContent = null;
    com.zenvetia.core.entity.QuestionEntity question = this.question;

    // Example: after setQuestion the flags are 0x1, and after invalidateAll they are 0x2. Either
    // value ANDed with 0x3 is nonzero, so the text is rebuilt. A null question leaves the value
    // null, and setText receives null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (question != null) {
            // read question.likeContent()
            androidTextViewTextLikeContent = question.likeContent();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, androidTextViewTextLikeContent);
    }
  }
  /* flag mapping
      flag 0 (0x1L): question
      flag 1 (0x2L): null
    flag mapping end*/
}
