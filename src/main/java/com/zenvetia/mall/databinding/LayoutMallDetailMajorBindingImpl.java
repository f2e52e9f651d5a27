/*
 * Implements the major details binding. setMajor registers the entity as observed field 0, and its
 * property notices set separate bits for the job orientation and the making explanation.
 * executeBindings reads and clears the mask, then shows the flow layout and job orientation label
 * only when the job orientation text is non-empty. It shows the explanation label and text only
 * when the explanation is non-empty, and the explanation container when either text is present.
 * The job orientation text is used only to decide visibility.
 */
package com.zenvetia.mall.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.entity.MajorEntity;
import com.zenvetia.core.ui.FlowLayout;
import com.zenvetia.mall.BindingVariables;

public class LayoutMallDetailMajorBindingImpl extends LayoutMallDetailMajorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final LinearLayout explainContainer;
    /**
     * Bit 1 means the entity was replaced or changed as a whole, 2 the job orientation, 4 the
     * making explanation and 8 a full refresh. The mask is -1 until the constructor's
     * invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public LayoutMallDetailMajorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots, with no includes and no id map, so every slot comes from a tagged view in
        // the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onMajorFieldChanged((MajorEntity) obj, fieldId);
    }

    /**
     * A single-property notice sets only that property's bit. A jobOrientation change (bit 2)
     * updates the flow layout, the label and the container, but not the explanation label and
     * text, because mask 13 excludes bit 2. Unknown property ids return false.
     */
    private boolean onMajorFieldChanged(MajorEntity majorEntity, int fieldId) {
        if (fieldId != BindingVariables._all) {
            if (fieldId == BindingVariables.jobOrientation) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            else if (fieldId != BindingVariables.makingExplain) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MajorEntity major = this.mMajor;
        // 15 covers all four bits.
        long majorFlags = dirtyFlags & 15;
        // Starts null, so a null entity makes both texts empty and hides every optional view.
        String jobOrientation = null;
        boolean hasMakingExplain = false;
        String makingExplain;
        boolean hasJobOrientation;
        boolean hasAnyText;
        if (majorFlags != 0) {
            if (major != null) {
                jobOrientation = major.getJobOrientation();
                makingExplain = major.getMakingExplain();
            } else {
                makingExplain = null;
            }
            // 11 = 1 + 2 + 8.
            if ((dirtyFlags & 11) != 0) {
                hasJobOrientation = !TextUtils.isEmpty(jobOrientation);
            } else {
                hasJobOrientation = false;
            }
            // Computed on every pass, because a change to either text can change the container.
            // For example, an empty job orientation with a non-empty explanation keeps the
            // container shown while the flow layout is hidden.
            hasAnyText = !TextUtils.isEmpty(jobOrientation) || !TextUtils.isEmpty(makingExplain);
            // 13 = 1 + 4 + 8.
            if ((dirtyFlags & 13) != 0) {
                hasMakingExplain = !TextUtils.isEmpty(makingExplain);
            }
        } else {
            makingExplain = null;
            hasAnyText = false;
            hasJobOrientation = false;
        }
        if ((dirtyFlags & 11) != 0) {
            this.flowLayout.setVisibility(VisibilityUtils.toVisibility(hasJobOrientation));
            this.jobOrientationView.setVisibility(VisibilityUtils.toVisibility(hasJobOrientation));
        }
        if (majorFlags != 0) {
            this.explainContainer.setVisibility(VisibilityUtils.toVisibility(hasAnyText));
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView4.setVisibility(VisibilityUtils.toVisibility(hasMakingExplain));
            // The text is set even when it is empty; the view is then hidden by the next line.
            TextViewBindingAdapter.setText(this.mboundView5, makingExplain);
            this.mboundView5.setVisibility(VisibilityUtils.toVisibility(hasMakingExplain));
        }
    }

    @Override // com.zenvetia.mall.databinding.LayoutMallDetailMajorBinding
    public void setMajor(@Nullable MajorEntity major) {
        // Moves the observer from the previous entity to this one, so its later notices set bits
        // 1, 2 or 4. A null entity removes the observer.
        updateRegistration(0, major);
        this.mMajor = major;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.major);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BindingVariables.major != variableId) {
            return false;
        }
        setMajor((MajorEntity) value);
        return true;
    }

    private LayoutMallDetailMajorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 1 observed local field, the entity. Slots 3 and 2 are the flow layout and the job
        // orientation view, which the base class keeps.
        super(bindingComponent, root, 1, (FlowLayout) bindings[3], (TextView) bindings[2]);
        this.explainContainer = (LinearLayout) bindings[1];
        this.explainContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.flowLayout.setTag(null);
        this.jobOrientationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
