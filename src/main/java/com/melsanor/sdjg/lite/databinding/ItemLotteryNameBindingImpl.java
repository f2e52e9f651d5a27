/*
 * Shows the winner's nickname and prize text in two TextViews held in slots 1 and 2. setEntity, or
 * setVariable with id 32, stores the entity, sets bit 0x1, notifies listeners and schedules a
 * pass. executeBindings then writes both texts when bit 0x1 or the full-rebind bit 0x2 is set. The
 * mask is read, cleared and updated under the object's lock.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zenvetia.core.greendao.entity.TodayWinnerListEntity;

/**
 * Binds item_lottery_name.
 */
public class ItemLotteryNameBindingImpl extends ItemLotteryNameBinding {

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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLotteryNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout and the two TextViews. The base class doesn't expose
        // the TextViews, so they are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLotteryNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes both texts even if setEntity is never
        // called; the texts then get null.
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
        // Id 32 is the entity variable; any other id returns false.
        if (32 == variableId) {
            setEntity((TodayWinnerListEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable TodayWinnerListEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the entity changed, before the pass is
        // scheduled.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not registered as an observable, so changes inside the same entity object
        // don't refresh the row until setEntity is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodayWinnerListEntity entity = mEntity;
        // Example: after setEntity(null) the mask is 0x1, which passes the 0x3 test, so both texts
        // are set to null and the row shows blank.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each getter is called only on a non-null entity, so a null entity never throws here.
            TextViewBindingAdapter.setText(this.mboundView1, entity != null ? entity.getNickName() : null);
            TextViewBindingAdapter.setText(this.mboundView2, entity != null ? entity.getPrizeIntroduction() : null);
        }
    }
}
