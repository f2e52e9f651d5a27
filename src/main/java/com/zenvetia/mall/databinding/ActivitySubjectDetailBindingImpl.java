/*
 * Pushes the view model's subject into the status text. Each pass reads and clears the dirty flags
 * under the lock, registers observation of the current subject, and picks one of two fixed labels
 * from its ifHave value. A full rebind also attaches the click listener, which calls the view
 * model when one is set. Changes to the subject reach onFieldChange through registration slot 0.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.PullRecyclerView;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.mall.SubjectDetailViewModel;

/**
 * Binds the subject detail screen. statusText shows the sign-up label derived from
 * viewModel.subject and forwards clicks to onSignUpClick. Dirty bits: 1 subject, 2 viewModel, 4
 * subject ifHave, 8 full rebind.
 */
public class ActivitySubjectDetailBindingImpl extends ActivitySubjectDetailBinding implements ViewClickListener.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar and recycler view have no expressions and are found by id, landing in slots
        // 2 and 3 of the four-slot array.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.recyclerView, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mSignUpClickListener;
    private long mDirtyFlags = -1;

    public ActivitySubjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySubjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the observed subject.
        super(bindingComponent, root, 1, (TextView) bindings[1], (PullRecyclerView) bindings[3], (View) bindings[2]);
        this.statusText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1; the callback ignores it because this is the only listener.
        this.mSignUpClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning the full-rebind bit alone is enough because both masks in executeBindings
            // include 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SubjectDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubjectDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model can hold a different subject, so this bit makes executeBindings
            // fetch and register it again.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so other slots return false and cause no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelSubject((SubjectEntity) object, fieldId);
    }

    private boolean onChangeViewModelSubject(SubjectEntity ViewModelSubject, int fieldId) {
        // Both a whole-object change and an ifHave change fall within mask 15 and refresh the
        // label. Other property ids return false and are ignored.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BindingVariables.ifHave) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubjectDetailViewModel viewModel = this.mViewModel;
        boolean viewModelSubjectIfHave = false;
        SubjectEntity viewModelSubject = null;
        String stringBlueStringRed = null;
        // Mask 15 matches any of the four bits, so every kind of change recomputes the label.
        if ((dirtyFlags & 15) != 0) {
            if (viewModel != null) {
                viewModelSubject = viewModel.getSubject();
            }
            // Moves slot 0 to the current subject, so a replaced view model's old subject stops
            // triggering rebinds; null unregisters.
            updateRegistration(0, viewModelSubject);

            // Example: with no view model or no subject, ifHave stays false and the false-branch
            // label is shown.
            if (viewModelSubject != null) {
                viewModelSubjectIfHave = viewModelSubject.getIfHave();
            }
            if ((dirtyFlags & 15) != 0) {
                if (viewModelSubjectIfHave) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // sign-up button label depends on whether the user has already signed up
            String stringValueOfBlueStringValueOfRedVmsubjectIfHave = viewModelSubjectIfHave ? "已报名去学习" : "免费报名";
            stringBlueStringRed = stringValueOfBlueStringValueOfRedVmsubjectIfHave;
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.statusText.setOnClickListener(this.mSignUpClickListener);
        }
        if ((dirtyFlags & 15) != 0) {
            TextViewBindingAdapter.setText(this.statusText, stringBlueStringRed);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelBoolean = false;
        // The view model is read at click time, so a click before one is set does nothing.
        SubjectDetailViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModelBoolean = true;
        }
        if (viewModelBoolean) {
            viewModel.onSignUpClick();
        }
    }
}
