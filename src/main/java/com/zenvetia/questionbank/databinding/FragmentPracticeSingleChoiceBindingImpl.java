/*
 * Keeps the root view's background in step with a DayNightModel's night-mode LiveData. Three
 * triggers feed one dirty word: assigning the model, a change seen on observed slot 0, and
 * invalidateAll; each one then requests a rebind. executeBindings reads and zeroes that word under
 * the object's lock and, if any bit was set, re-observes the LiveData and sets the root's colour,
 * with the day resource used when no night value is known.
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
import com.zenvetia.questionbank.baseview.DayNightModel;

public class FragmentPracticeSingleChoiceBindingImpl extends FragmentPracticeSingleChoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * Dirty bits: 0x1 the night LiveData changed, 0x2 dayNightModel was set, 0x4 a full invalidate.
   */
  private long mDirtyFlags = -1L;

  public FragmentPracticeSingleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only the root is gathered here, so the bindings array has one entry at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentPracticeSingleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass runs without waiting for a model.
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
    // Any other variable id falls through and returns false.
    if (BR.dayNightModel == variableId) {
      setDayNightModel((DayNightModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDayNightModel(@Nullable DayNightModel dayNightModel) {
    this.dayNightModel = dayNightModel;
    synchronized (this) {
      // Bits accumulate by OR: setting the model after a LiveData change leaves 0x3, and a single
      // pass covers both.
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
      // A true result makes the base class schedule a rebind; other slots or field ids return
      // false and trigger nothing.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DayNightModel dayNightModel = this.dayNightModel;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> isNight = dayNightModel != null ? dayNightModel.getNightMode() : null;
      // The observer moves to the current LiveData, or is removed when the model or its LiveData
      // is null, so an old model's changes stop arriving.
      updateLiveDataRegistration(0, isNight);
      // safeUnbox turns a null Boolean into false, so the day look applies until a value is
      // posted.
      boolean night = ViewDataBinding.safeUnbox(isNight != null ? isNight.getValue() : null);
      ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(getColorFromResource(mboundView0, night ? ResColor.exam_work_tiku_bg_night : ResColor.exam_work_tiku_bg)));
    }
  }
}
