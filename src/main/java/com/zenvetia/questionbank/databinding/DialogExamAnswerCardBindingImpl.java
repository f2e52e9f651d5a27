/*
 * Keeps the exam answer-card dialog's colours in step with night mode. setDayNightModel stores the
 * model and marks bit 0x2, a change of the model's night LiveData marks 0x1 through onFieldChange,
 * and invalidateAll sets 0x4. Each of these asks for a rebind, and executeBindings then clears the
 * bits and recolours the root and the three texts from the current night value.
 */
package com.zenvetia.questionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zenvetia.questionbank.BR;
import com.zenvetia.questionbank.ResColor;
import com.zenvetia.questionbank.ViewIds;
import com.zenvetia.questionbank.baseview.DayNightModel;

public class DialogExamAnswerCardBindingImpl extends DialogExamAnswerCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id but no expression go to slots 4 to 9 of the 10-slot bindings array; slots 0
    // to 3 are the root and the three texts whose colours are bound.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_close, 4);
    sViewsWithIds.put(ViewIds.ll_top, 5);
    sViewsWithIds.put(ViewIds.ll_bottom, 6);
    sViewsWithIds.put(ViewIds.ll_middle, 7);
    sViewsWithIds.put(ViewIds.rl_backcard_max_height, 8);
    sViewsWithIds.put(ViewIds.rv_answer_card, 9);
  }

  /**
   * Dirty bits: 0x1 the night LiveData changed, 0x2 dayNightModel was set, 0x4 a full invalidate.
   */
  private long mDirtyFlags = -1L;

  public DialogExamAnswerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogExamAnswerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the single observed field, slot 0, which is later filled with the night LiveData;
    // bindings[0] is the dialog root.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7], (com.zenvetia.questionbank.baseview.MaxHeightRelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    this.rlRoot.setTag(null);
    this.tvFirst.setTag(null);
    this.tvSecond.setTag(null);
    this.tvThird.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first rebind sets colours even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.dayNightModel == variableId) {
      setDayNightModel((DayNightModel) variable);
      return true;
    }
    // False tells the caller that this binding has no variable of that id.
    return false;
  }

  @Override
  public void setDayNightModel(@Nullable DayNightModel dayNightModel) {
    this.dayNightModel = dayNightModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.dayNightModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // slot 0 holds the night LiveData; its changes arrive as BR._all
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared under the lock, so bits set while binding stay for the next
      // pass.
      mDirtyFlags = 0;
    }
    DayNightModel dayNightModel = this.dayNightModel;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> isNight = dayNightModel != null ? dayNightModel.getNightMode() : null;
      // Moves the observer to the current model's LiveData, or drops it when the model is null, so
      // later night changes reach onFieldChange.
      updateLiveDataRegistration(0, isNight);
      // A null model, or a LiveData with no value yet, unboxes to false and gives the day colours;
      // true picks color_value_3b3d4c for the background and color_value_t50_ffffff for the texts.
      boolean night = ViewDataBinding.safeUnbox(isNight != null ? isNight.getValue() : null);
      ViewBindingAdapter.setBackground(this.rlRoot, Converters.convertColorToDrawable(getColorFromResource(this.rlRoot, night ? ResColor.color_value_3b3d4c : ResColor.white)));
      this.tvFirst.setTextColor(getColorFromResource(this.tvFirst, night ? ResColor.color_value_t50_ffffff : ResColor.color_value_191919));
      this.tvSecond.setTextColor(getColorFromResource(this.tvSecond, night ? ResColor.color_value_t50_ffffff : ResColor.color_value_191919));
      this.tvThird.setTextColor(getColorFromResource(this.tvThird, night ? ResColor.color_value_t50_ffffff : ResColor.color_value_191919));
    }
  }
}
