/*
 * Applies day or night colors to the exam screen's root, title and pager from a DayNightModel.
 * Three sources mark work in dirtyFlags: 0x1 when the model's night-mode LiveData changes, 0x2
 * when a model is set, and 0x4 from invalidateAll. executeBindings takes and clears these bits
 * under the lock, subscribes to the current LiveData, and recomputes every color whenever any of
 * the three bits is set. A null model or a null LiveData value counts as false and yields the day
 * colors.
 */
package com.zenvetia.questionbank.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.questionbank.BR;
import com.zenvetia.questionbank.ExamControlViewPager;
import com.zenvetia.questionbank.ResColor;
import com.zenvetia.questionbank.ViewIds;
import com.zenvetia.questionbank.baseview.DayNightModel;
import com.zenvetia.questionbank.baseview.ExamToolbarView;

public class ActivityExamWorkBindingImpl extends ActivityExamWorkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Views found only by id go to binding slots 3 to 6. Slots 0 to 2 hold the root, the pager and
    // the title, the three views the bindings write to.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.exam_tool_bar,3);
    viewsWithIds.put(ViewIds.iv_question_guide,4);
    viewsWithIds.put(ViewIds.iv_setting_guide,5);
    viewsWithIds.put(ViewIds.no_data,6);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with all bits set, though the constructor's invalidateAll replaces it with 0x4 before
   * any binding pass.
   */
  private long dirtyFlags = -1L;

  public ActivityExamWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a seven-slot array, one slot per bound or id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }

  private ActivityExamWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ExamToolbarView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ZenvetiaNoNetworkLayout) bindings[6]
        , (TextView) bindings[2], (ExamControlViewPager) bindings[1]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvTitle.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so colors are applied even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void setDayNightModel(@Nullable DayNightModel dayNightModel) {
    this.dayNightModel = dayNightModel;
    // Flags change under the instance lock because executeBindings reads and clears them as one
    // step.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.dayNightModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together means a change that arrives mid-pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DayNightModel dayNightModel = this.dayNightModel;
    int colorFromResource1 = 0;
    int colorFromResource = 0;
    int colorFromResource2 = 0;
    int colorFromResource3 = 0;
    boolean dayNightModelFIsNightGetValueC = false;

    if ((dirtyFlags & 0x7L) != 0) {
      LiveData dayNightModelFIsNight = null;
      if (dayNightModel != null) {
        dayNightModelFIsNight = dayNightModel.getNightMode();
      }
      // 订阅夜间模式LiveData，作为局部字段0
      updateLiveDataRegistration(0, dayNightModelFIsNight);

      Boolean dayNightModelFIsNightGetValue = dayNightModelFIsNight != null ? (Boolean) dayNightModelFIsNight.getValue() : null;
      // safeUnbox turns a missing value into false, so the day colors stay until the LiveData
      // holds true.
      dayNightModelFIsNightGetValueC = ViewDataBinding.safeUnbox(dayNightModelFIsNightGetValue);
      if ((dirtyFlags & 0x7L) != 0) {
        if (dayNightModelFIsNightGetValueC) {
          dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
        } else {
          dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
        }
      }
      // True selects the night title text and background and the shared night background for both
      // root and pager; false selects the day set.
      colorFromResource1 = getColorFromResource(tvTitle, dayNightModelFIsNightGetValueC ? ResColor.color_value_t50_ffffff : ResColor.white);
      colorFromResource = getColorFromResource(tvTitle, dayNightModelFIsNightGetValueC ? ResColor.color_value_3c5f96 : ResColor.color_value_ff7767);
      colorFromResource2 = getColorFromResource(rootLayout, dayNightModelFIsNightGetValueC ? ResColor.exam_work_tiku_bg_night : ResColor.exam_work_tiku_bg);
      colorFromResource3 = ViewDataBinding.getColorFromResource(viewPager, dayNightModelFIsNightGetValueC?ResColor.exam_work_tiku_bg_night:ResColor.exam_work_tiku_bg);
    }
    // All four views are written together whenever any of the three bits is set.
    if ((dirtyFlags & 0x7L) != 0) {
      ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorFromResource2));
      ViewBindingAdapter.setBackground(this.tvTitle, Converters.convertColorToDrawable(colorFromResource));
      this.tvTitle.setTextColor(colorFromResource1);
      ViewBindingAdapter.setBackground(this.viewPager, Converters.convertColorToDrawable(colorFromResource3));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set, including one left by a LiveData change, means a pass is still owed.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them; 0x4 alone falls inside the 0x7 mask, so the
      // next pass redoes everything.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the day/night variable is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (BR.dayNightModel == variableId) {
      setDayNightModel((DayNightModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the night-mode LiveData registered in executeBindings, and no other
        // observable is registered.
        return onLiveDataChanged((MutableLiveData<Boolean>) observable, fieldId);
    }
    return false;
  }

  private boolean onLiveDataChanged(MutableLiveData<Boolean> dayNightModelFIsNight, int fieldId) {
    switch (fieldId) {
      // A LiveData change arrives as BR._all and marks the binding dirty; any other field id returns
      // false and causes no rebind.
      case BR._all : {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
