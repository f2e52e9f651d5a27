/*
 * Keeps the dialog's views in step with five LiveData values taken from the dialog. Each pass
 * reads them, registers an observer for each in its own slot and writes the texts and
 * visibilities, so a later change to any value comes back through onFieldChange as a new pass.
 * Dirty bits 0x1 to 0x10 stand for those five slots, 0x20 for setDialog and 0x40 for
 * invalidateAll. Click listeners are attached only on a pass that includes 0x40. Clicks from
 * either listener come back to _internalCallbackOnClick, which forwards them to whichever dialog
 * is set at that moment.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveStatusDialog;
import com.zenvetia.core.binding.VisibilityUtils;

/**
 * Shows the dialog's title, content and button texts as its LiveData change; the button goes to onActionClick, the close icon to onCloseClick.
 */
public class VLiveroomLiveStatusDialogBindingImpl extends VLiveroomLiveStatusDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public VLiveroomLiveStatusDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four tagged views, none of them mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VLiveroomLiveStatusDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching the five LiveData registrations in executeBindings.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source id 1 marks the close icon and 2 the action button; _internalCallbackOnClick tells
        // them apart by this number.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        if (296 == variableId) {
            setDialog((VerticalLiveStatusDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable VerticalLiveStatusDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every observed field (local ids 0..4) changes only what executeBindings reads from it
        synchronized (this) {
            // Example: a change to the button-visible LiveData, registered in slot 3, sets bit
            // 0x8.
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
        VerticalLiveStatusDialog dialog = mDialog;
        MutableLiveData<String> title = dialog != null ? dialog.getTitle() : null;
        MutableLiveData<String> content = dialog != null ? dialog.getContent() : null;
        MutableLiveData<String> buttonText = dialog != null ? dialog.getButtonText() : null;
        MutableLiveData<Boolean> buttonVisible = dialog != null ? dialog.isButtonVisible() : null;
        MutableLiveData<Boolean> contentVisible = dialog != null ? dialog.isContentVisible() : null;
        // Registration is redone on every pass, so a new dialog moves the observers to its own
        // LiveData and a null dialog drops them. LiveData updates only arrive once a lifecycle
        // owner has been set on the binding.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, content);
        updateLiveDataRegistration(2, buttonText);
        updateLiveDataRegistration(3, buttonVisible);
        updateLiveDataRegistration(4, contentVisible);
        // Texts and visibilities are written on every pass, whatever bits are set.
        TextViewBindingAdapter.setText(this.mboundView2, title != null ? title.getValue() : null);
        TextViewBindingAdapter.setText(this.mboundView3, content != null ? content.getValue() : null);
        // A null dialog, LiveData or value counts as false, because safeUnbox turns a null Boolean
        // into false before toVisibility maps it.
        this.mboundView3.setVisibility(VisibilityUtils.toVisibility(contentVisible != null && safeUnbox(contentVisible.getValue())));
        TextViewBindingAdapter.setText(this.mboundView4, buttonText != null ? buttonText.getValue() : null);
        this.mboundView4.setVisibility(VisibilityUtils.toVisibility(buttonVisible != null && safeUnbox(buttonVisible.getValue())));
        // Only the first pass and later invalidateAll calls attach the listeners. The listeners
        // read mDialog at click time, so setDialog does not need to reattach them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        VerticalLiveStatusDialog dialog = mDialog;
        if (dialog != null) {
            // Any source id other than 1 is treated as the action button. With no dialog set, the
            // click is ignored.
            if (sourceId == 1) {
                dialog.onCloseClick(callbackArg_0);
            } else {
                dialog.onActionClick(callbackArg_0);
            }
        }
    }
}
