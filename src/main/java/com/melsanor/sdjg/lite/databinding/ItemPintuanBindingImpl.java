/*
 * Pushes a status string into a text view and up to four member avatars into image views for one
 * group entry. Setters record the value and a dirty bit, then ask for a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views whose inputs changed.
 * Bit 0x1 tracks the status, 0x2 the member list and 0x4 a full refresh, which the constructor
 * sets through invalidateAll so the first pass fills every view.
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
import com.zenvetia.core.entity.GroupMember;
import java.util.List;

/**
 * Binds item_pintuan.
 */
public class ItemPintuanBindingImpl extends ItemPintuanBinding {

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
    private final SimpleDraweeView mboundView2;
    @NonNull
    private final SimpleDraweeView mboundView3;
    @NonNull
    private final SimpleDraweeView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemPintuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of views mapBindings collects: index 0 is the root LinearLayout and 1
        // through 5 are the tagged children assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPintuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to locate the view, leaving
        // the tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setPinTuanStatus(@Nullable String PinTuanStatus) {
        this.mPinTuanStatus = PinTuanStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        super.requestRebind();
    }

    @Override
    public void setGroupMembers(@Nullable List<GroupMember> GroupMembers) {
        this.mGroupMembers = GroupMembers;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        String pinTuanStatus = mPinTuanStatus;
        List<GroupMember> groupMembers = mGroupMembers;
        // 0x5 covers the status bit and the full-refresh bit. The text is written after
        // setPinTuanStatus or invalidateAll, and skipped when only the members changed.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, pinTuanStatus);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            SimpleDraweeView[] avatars = {this.mboundView1, this.mboundView2, this.mboundView3, this.mboundView4};
            for (int i = 0; i < avatars.length; i++) {
                // getFromList yields null for a null list or an index past the end. With two
                // members, the first two avatars get their URIs and the third and fourth are set
                // with null. Members beyond the fourth are never shown.
                GroupMember member = getFromList(groupMembers, i);
                avatars[i].setImageURI(member != null ? member.getAvatar() : null);
            }
        }
    }
}
