/*
 * Concrete binding for the lottery-info dialog layout. Its only views are the root RelativeLayout
 * and the list, which is found by id. No expression depends on a variable, so each dirty-flag
 * cycle ends in an executeBindings that only clears the flags.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.LotteryInfoDialog;

public class VlrLotteryInfoDialogBindingImpl extends VlrLotteryInfoDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list is looked up by id into slot 1. Slot 0 is the root, so mapBindings collects two
        // slots.
        sViewsWithIds.put(R.id.lottery_info_dialog_list, 1);
    }

    public VlrLotteryInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VlrLotteryInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full refresh. hasPendingBindings reports true until the next
                // executeBindings clears the bit.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 296 is the only id accepted; any other id returns false.
        if (296 == variableId) {
            setDialog((LotteryInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable LotteryInfoDialog Dialog) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only resets the flags under the lock, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
