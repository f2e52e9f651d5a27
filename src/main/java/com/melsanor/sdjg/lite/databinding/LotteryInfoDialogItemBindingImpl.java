/*
 * Fills the prize text of a lottery row from a LotteryInfoDialogEntity and leaves the time view,
 * reached through timeText, to calling code. setEntity stores the entity, sets dirty bit 0x1,
 * announces the change and asks for a rebind; invalidateAll sets 0x2 for a full refresh.
 * executeBindings copies the prize introduction into the text view whenever either bit is set.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melsanor.sdjg.lite.R;
import com.zenvetia.core.greendao.entity.LotteryInfoDialogEntity;

/**
 * Binds lottery_info_dialog_item.
 */
public class LotteryInfoDialogItemBindingImpl extends LotteryInfoDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The lottery_time view is found by its id rather than by a binding tag and placed at
        // index 2. The constructor hands that slot to the base class as timeText.
        sViewsWithIds.put(R.id.lottery_time, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public LotteryInfoDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the prize TextView, 2 the time view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LotteryInfoDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        // 32 is the same variable id that setEntity reports through notifyPropertyChanged, so a
        // generic setVariable and a direct setEntity take the same path.
        if (32 == variableId) {
            setEntity((LotteryInfoDialogEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable LotteryInfoDialogEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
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
        LotteryInfoDialogEntity entity = mEntity;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity writes null to the text, so rebinding a row with no entity empties the
            // prize text instead of keeping the previous one.
            TextViewBindingAdapter.setText(this.mboundView1, entity != null ? entity.getPrizeIntroduction() : null);
        }
    }
}
