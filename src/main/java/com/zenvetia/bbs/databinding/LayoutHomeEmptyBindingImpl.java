/*
 * Fills the home empty state from a HomePageEmptyViewModel and keeps it current. setVmodel stores
 * the model and requests a rebind. Each executeBindings pass reads three observable fields from
 * the model, registers on them and copies their values into the message, the button text and the
 * button's visibility. A later change to any of those fields reaches onFieldChange, which marks
 * the binding dirty so another pass follows.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeEmptyBindingImpl extends LayoutHomeEmptyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.tv_message, 1);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.tv_button, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutHomeEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 must cover slots 0 to 2, the ones executeBindings registers.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (com.zenvetia.bbs.BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.homefragment.HomePageEmptyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.homefragment.HomePageEmptyViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the message, button text and button flag of the view model.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true for any slot is what makes the base class request a rebind after one of
        // the observables fires.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final com.zenvetia.bbs.homefragment.HomePageEmptyViewModel vmodel = mVmodel;
        androidx.databinding.ObservableField<String> message = vmodel == null ? null : vmodel.getMessage();
        androidx.databinding.ObservableField<String> buttonText = vmodel == null ? null : vmodel.getButtonText();
        androidx.databinding.ObservableBoolean showButton = vmodel == null ? null : vmodel.getShowButton();
        // Registering again on every pass moves the listeners to the current model's fields; with
        // a null model each slot is given null, which drops its old listener.
        updateRegistration(0, message);
        updateRegistration(1, buttonText);
        updateRegistration(2, showButton);
        tvMessage.setText(message == null ? null : message.get());
        tvButton.setText(buttonText == null ? null : buttonText.get());
        // The button shows only when showButton exists and is true; a null model or field hides
        // it, and so does a model whose flag is false.
        tvButton.setVisibility(showButton != null && showButton.get() ? View.VISIBLE : View.GONE);
        // The lambda captures the local vmodel, so the listener keeps calling the model of the
        // pass that installed it until the next pass replaces it.
        tvButton.setOnClickListener(vmodel == null ? null : v -> vmodel.onButtonClick());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
