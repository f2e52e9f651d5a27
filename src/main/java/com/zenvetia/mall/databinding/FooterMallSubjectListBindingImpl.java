/*
 * Binds the two text lines of the list footer to a MallSubjectListViewModel. The first line is
 * visible only while the view model's loadFailed flag is set, and tapping it calls refresh. The
 * second line gets the opposite visibility, and tapping it calls onViewMoreClick. Setting the view
 * model, or a change to the observed loadFailed value, sets the single dirty bit and requests a
 * rebind. executeBindings then takes and clears that bit under the lock, and sets the listeners
 * and both visibilities again.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.mall.MallSubjectListViewModel;

/**
 * Implements ClickCallback so that both listeners send their taps back to
 * _internalCallbackOnClick, each with its own source id.
 */
public class FooterMallSubjectListBindingImpl extends FooterMallSubjectListBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * All bits start set so the binding counts as pending before construction ends; invalidateAll
     * in the constructor then narrows this to the one bit in use.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FooterMallSubjectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, and 1 and 2 are the retry and more lines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FooterMallSubjectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the view model's loadFailed observable
        // that is registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases that _internalCallbackOnClick switches on. The
        // listeners are built once here and only attached to the views during binding.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every change in this layout maps to bit 0x1, so setting it forces a full rebind on
            // the next pass.
            mDirtyFlags = 0x1L;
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
        // Only the viewModel id is accepted. A value of another type would fail the cast with
        // ClassCastException, and any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MallSubjectListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MallSubjectListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property is notified before the rebind is requested, so observers of this binding
        // see the new view model first.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of an observed variable rebinds the whole layout.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that the change was handled and a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a change made during binding
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MallSubjectListViewModel viewModel = mViewModel;
        if (dirtyFlags != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            // With no view model, failed is false: the retry line gets toVisibility(false) and the
            // more line gets toVisibility(true).
            boolean failed = viewModel != null && viewModel.getLoadFailed().get();
            // Watching loadFailed under slot 0 routes its later changes to onFieldChange.
            // Registration is skipped while there is no view model.
            if (viewModel != null) updateRegistration(0, viewModel.getLoadFailed());
            mboundView1.setVisibility(VisibilityUtils.toVisibility(failed));
            mboundView2.setVisibility(VisibilityUtils.toVisibility(!failed));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 is the retry line and id 2 is the more line; any other id does nothing. A tap made
        // while the view model is null is ignored.
        switch (sourceId) {
            case 1: {
                MallSubjectListViewModel viewModel = mViewModel;
                if (viewModel != null) viewModel.refresh();
                break;
            }
            case 2: {
                MallSubjectListViewModel viewModel = mViewModel;
                if (viewModel != null) viewModel.onViewMoreClick();
                break;
            }
        }
    }
}
