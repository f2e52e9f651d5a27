/*
 * Binds the pay dialog. setDialog stores the dialog and sets bit 0x1, invalidateAll sets bit 0x2,
 * and executeBindings copies the dialog's pay amount into amountText; only on a 0x2 pass does it
 * also attach the two click listeners. Both listeners report back to _internalCallbackOnClick with
 * their source id, which calls whichever dialog is current when the click happens. The eight views
 * mapped by id go to the base class, and this binding keeps only the root and one view that has no
 * id.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.customview.VlrPayDialog;

/**
 * Shows the amount to pay; the close icon goes to the dialog's onCloseClick and the pay button to its onConfirmClick.
 */
public class VlrPayDialogBindingImpl extends VlrPayDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are views found by id and passed to the base class in this order. Slot 9 is
        // found by its binding tag and kept here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox_wx, 1);
        sViewsWithIds.put(R.id.checkbox_ali, 2);
        sViewsWithIds.put(R.id.img_cancel, 3);
        sViewsWithIds.put(R.id.layout_agreement, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.txt_tip1, 6);
        sViewsWithIds.put(R.id.amount_text, 7);
        sViewsWithIds.put(R.id.txt_clause, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public VlrPayDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the eight id-mapped views and one more bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VlrPayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setDialog((VlrPayDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable VlrPayDialog Dialog) {
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VlrPayDialog dialog = this.dialog;
        // Example: construction leaves 0x2 and setDialog adds 0x1, so the first pass sees 0x3 and
        // sets both the amount and the listeners. A later setDialog on its own gives 0x1 and only
        // updates the amount.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, dialog != null ? dialog.getPayMoney() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners read this.dialog at click time, so swapping the dialog needs no new
            // listeners.
            this.iconImage.setOnClickListener(mCallback1);
            this.mboundView9.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        VlrPayDialog dialog = this.dialog;
        if (dialog != null) {
            // Source id 1 belongs to the listener on iconImage; any other id belongs to the one on
            // mboundView9. With no dialog set, the click does nothing.
            if (sourceId == 1) {
                dialog.onCloseClick(callbackArg_0);
            } else {
                dialog.onConfirmClick(callbackArg_0);
            }
        }
    }
}
