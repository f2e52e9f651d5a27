/*
 * Binds three views of the course list page to a HomeCourseViewModel: two visibilities and one
 * text. It watches the view model's lockFlag and tipText observables in local slots 0 and 1 and
 * tracks changes in four dirty bits. Any change to the view model or to either observable sets a
 * bit and requests a rebind, and executeBindings reads all values fresh on each pass.
 */
package com.melsanor.sdjg.lite.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;
import com.zenvetia.core.binding.VisibilityUtils;

/**
 * The reminder bar follows the view model: the set-reminder button while lockFlag is on, the current tip once tipText has one.
 */
public class ActivityCourseListBindingImpl extends ActivityCourseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is bound by id alone; the four bound views come from mapBindings with four
        // slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bits: 0x1 lockFlag changed, 0x2 tipText changed, 0x4 view model replaced, 0x8 full
     * invalidation; the constructor's invalidateAll replaces this initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCourseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // 31 is the same variable id that setViewModel passes to notifyPropertyChanged; any other
        // id leaves the binding unchanged and returns false.
        if (31 == variableId) {
            setViewModel((HomeCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every observed field (local ids 0..1) changes only what executeBindings reads from it
        synchronized (this) {
            // Slot 0 is lockFlag and slot 1 is tipText, so a lockFlag change sets 1L << 0 = 0x1
            // and a tipText change sets 1L << 1 = 0x2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCourseViewModel viewModel = mViewModel;
        ObservableBoolean lockFlag = viewModel != null ? viewModel.getLockFlag() : null;
        // Registers lockFlag in slot 0, replacing whatever was there before; a null view model
        // unregisters the slot, so a replaced view model's old observables stop triggering
        // rebinds.
        updateRegistration(0, lockFlag);
        ObservableField<String> tipText = viewModel != null ? viewModel.getTipText() : null;
        updateRegistration(1, tipText);
        String tip = tipText != null ? tipText.get() : null;
        // VisibilityUtils receives true only when the view model exists and lockFlag is set; a
        // null view model counts as false.
        this.mboundView1.setVisibility(VisibilityUtils.toVisibility(lockFlag != null && lockFlag.get()));
        // TextUtils.isEmpty treats null and "" alike, so a tip of "" and a missing view model both
        // pass false.
        this.mboundView2.setVisibility(VisibilityUtils.toVisibility(!TextUtils.isEmpty(tip)));
        TextViewBindingAdapter.setText(this.mboundView3, tip);
    }
}
