/*
 * Binds one entity to a row of an image and two texts: setData stores it and marks it dirty, and
 * executeBindings later copies its image URL, title and price into the views cached by the
 * constructor. Each bit in mDirtyFlags records what changed between passes: 0x1 for setData and
 * 0x2 for invalidateAll. Because the constructor calls invalidateAll, the first pass writes the
 * views even before any data arrives. Setters and executeBindings hand the flags over under the
 * object's lock.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity;

/**
 * Binds v_liveroom_ko_dialog_item.
 */
public class VLiveroomKoDialogItemBindingImpl extends VLiveroomKoDialogItemBinding {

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
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    private long mDirtyFlags = -1L;

    public VLiveroomKoDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three bound views. No view is mapped by id, so all four are
        // found by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VLiveroomKoDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag serves only to let mapBindings locate its view, and is cleared once the view is
        // cached in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the first pass finds them all.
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
        // Returns false for every id, so the entity reaches mData only through setData.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setData(@Nullable VLiveroomKOEntity Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        VLiveroomKOEntity data = mData;
        // The 0x3 mask covers both the first pass and setData. With data null, each view is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageURI(data != null ? data.getImageUrl() : null);
            TextViewBindingAdapter.setText(this.mboundView2, data != null ? data.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView3, data != null ? data.getPrice() : null);
        }
    }
}
