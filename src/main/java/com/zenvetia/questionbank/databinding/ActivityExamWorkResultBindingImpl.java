/*
 * Restyles the exam result screen from a single Boolean, isCorrect. True picks the resources whose
 * names end in _night, light text colors and a hidden spacer view; false picks the plain resources
 * and dark text and shows the spacer. setIsCorrect sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings swaps the flags out under the lock and, when either bit is set, resolves every
 * drawable and color for the current value and writes all ten tagged views at once. No observable
 * fields are registered, so only these two calls start a pass.
 */
package com.zenvetia.questionbank.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.questionbank.BR;
import com.zenvetia.questionbank.DrawableIds;
import com.zenvetia.questionbank.ResColor;
import com.zenvetia.questionbank.ViewIds;
import com.zenvetia.questionbank.baseview.MyScrollView;

public class ActivityExamWorkResultBindingImpl extends ActivityExamWorkResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps the ids of views the bindings never write to onto slots 10 to 20. Slots 0 to 9 hold
        // the tagged views that get restyled.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.nest,10);
        viewsWithIds.put(ViewIds.rl_header,11);
        viewsWithIds.put(ViewIds.iv_head,12);
        viewsWithIds.put(ViewIds.tv_right_unit,13);
        viewsWithIds.put(ViewIds.tv_right,14);
        viewsWithIds.put(ViewIds.tv_tips,15);
        viewsWithIds.put(ViewIds.tv_right_label,16);
        viewsWithIds.put(ViewIds.tv_error,17);
        viewsWithIds.put(ViewIds.tv_half_error,18);
        viewsWithIds.put(ViewIds.rv_result_list,19);
        viewsWithIds.put(ViewIds.no_data,20);
    }
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x2 before
     * any pass.
     */
    private long dirtyFlags = -1L;

    /**
     * The slot 4 view is kept only here, not in the base class, and its visibility is the one
     * binding that is not a color or drawable.
     */
    @NonNull
    private final View blankView;

    public ActivityExamWorkResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 21 slots, covering the ten tagged views and the eleven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    private ActivityExamWorkResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[12]
                , (ImageView) bindings[6], (MyScrollView) bindings[10], (ZenvetiaNoNetworkLayout) bindings[20]
                , (LinearLayout) bindings[0], (ConstraintLayout) bindings[11], (RelativeLayout) bindings[1], (RecyclerView) bindings[19]
                , (TextView) bindings[5], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[9]
                , (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[15]
                , (TextView) bindings[3]);
        this.ivHead.setTag(null);
        this.ivRightError.setTag(null);
        this.ivHalfRight.setTag(null);
        this.ivRightAnswer.setTag(null);
        this.blankView = (View) bindings[4];
        this.blankView.setTag(null);
        this.llContent.setTag(null);
        this.rlHeader.setTag(null);
        this.tvRightUnit.setTag(null);
        this.tvRight.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so while isCorrect is still null the views get the false
        // styling.
        invalidateAll();
    }

    @Override
    public void setIsCorrect(@Nullable Boolean isCorrect) {
        this.isCorrect = isCorrect;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags in one step.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isCorrect);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out while locked means a setIsCorrect made during the pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isCorrect = this.isCorrect;
        Drawable drawableFromResource4 = null;
        Drawable drawableFromResource5 = null;
        int colorFromResource10 = 0;
        int colorFromResource11 = 0;
        Drawable drawableFromResource6 = null;
        int colorFromResource12 = 0;
        boolean isCorrectUnbox = false;
        Drawable drawableFromResource7 = null;
        int colorFromResource14 = 0;
        Drawable drawableFromResource8 = null;
        int i = 0;
        int colorFromResource15 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps a null isCorrect to false, so an unset flag gives the plain resources
            // and a visible spacer.
            isCorrectUnbox = ViewDataBinding.safeUnbox(isCorrect);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isCorrectUnbox) {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                }
            }

            // Each drawable is looked up against the view it will go on. True picks the _night
            // variant, for example exam_half_right_icon_night instead of exam_half_right_icon.
            drawableFromResource4 = ViewDataBinding.getDrawableFromResource(ivHalfRight, isCorrectUnbox ? DrawableIds.exam_half_right_icon_night : DrawableIds.exam_half_right_icon);
            drawableFromResource5 = ViewDataBinding.getDrawableFromResource(ivHead, isCorrectUnbox ? DrawableIds.back_white : DrawableIds.back_black);
            // 8 is View.GONE and 0 is View.VISIBLE, so the spacer shows only when isCorrect is
            // false.
            i = isCorrectUnbox ? 8 : 0;
            drawableFromResource6 = ViewDataBinding.getDrawableFromResource(ivRightAnswer, isCorrectUnbox ? DrawableIds.exam_card_right_answer_night : DrawableIds.exam_card_right_answer);
            colorFromResource14 = ViewDataBinding.getColorFromResource(tvRight, isCorrectUnbox ? ResColor.color_value_ffffff : ResColor.white);
            drawableFromResource7 = ViewDataBinding.getDrawableFromResource(ivRightError, isCorrectUnbox ? DrawableIds.exam_card_right_error_night : DrawableIds.exam_card_right_error);
            // tvRight takes both a circle background and a text color from the same flag:
            // circle_3c5f96 with color_value_ffffff when true, circle_4381ff with white when
            // false.
            drawableFromResource8 = ViewDataBinding.getDrawableFromResource(tvRight, isCorrectUnbox ? DrawableIds.circle_3c5f96 : DrawableIds.circle_4381ff);
            if (isCorrectUnbox) {
                colorFromResource12 = ViewDataBinding.getColorFromResource(tvRightUnit, ResColor.color_value_ffffff);
            } else {
                colorFromResource12 = ViewDataBinding.getColorFromResource(tvRightUnit, ResColor.color_value_191919);
            }
            // Header and content backgrounds are resolved as colors and wrapped into drawables
            // when applied below.
            colorFromResource11 = ViewDataBinding.getColorFromResource(rlHeader, isCorrectUnbox ? ResColor.color_value_3b3d4c : ResColor.white);
            if (isCorrectUnbox) {
                colorFromResource10 = ViewDataBinding.getColorFromResource(llContent, ResColor.exam_work_tiku_bg_night);
            } else {
                colorFromResource10 = ViewDataBinding.getColorFromResource(llContent, ResColor.white);
            }
            colorFromResource15 = ViewDataBinding.getColorFromResource(tvTips, isCorrectUnbox ? ResColor.color_white : ResColor.color_value_191919);
        }
        // All ten views are written on every pass that has bit 0x1 or 0x2, even when the value did
        // not change.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivHead, drawableFromResource5);
            ViewBindingAdapter.setBackground(this.ivRightError, drawableFromResource7);
            ViewBindingAdapter.setBackground(this.ivHalfRight, drawableFromResource4);
            ViewBindingAdapter.setBackground(this.ivRightAnswer, drawableFromResource6);
            this.blankView.setVisibility(i);
            ViewBindingAdapter.setBackground(this.llContent, Converters.convertColorToDrawable(colorFromResource10));
            ViewBindingAdapter.setBackground(this.rlHeader, Converters.convertColorToDrawable(colorFromResource11));
            this.tvRightUnit.setTextColor(colorFromResource12);
            ViewBindingAdapter.setBackground(this.tvRight, drawableFromResource8);
            this.tvRight.setTextColor(colorFromResource14);
            this.tvTips.setTextColor(colorFromResource15);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2, which lies inside the 0x3 mask, so the next pass
            // rewrites every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable is ever registered here, so no field change can start a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only isCorrect is accepted, with the Object cast to Boolean; other ids return false.
        if (BR.isCorrect == variableId) {
            setIsCorrect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
