/*
 * Fills a room-list row from its entity and click listener. setItem and setClickListener store the
 * value, set a dirty bit and request a rebind, and executeBindings then writes only the views
 * whose inputs changed. The bits are 0x1 for the item, 0x2 for the listener and 0x4 for
 * invalidateAll; the constructor calls invalidateAll so the first pass writes everything.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.sdjg.lite.R;
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy;

/**
 * Binds v_liveroom_list_item.
 */
public class VLiveroomListItemBindingImpl extends VLiveroomListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is the start-time view. It is found by id rather than by tag and handed to the
        // base class as tvStartTime.
        sViewsWithIds.put(R.id.tv_start_time, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public VLiveroomListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VLiveroomListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: neither variable is observed for changes, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Routes the two ids this binding reports through notifyPropertyChanged to their typed
        // setters. Any other id returns false and changes nothing.
        if (17 == variableId) {
            setItem((VLiveRoomListEntitiy) variable);
        } else if (265 == variableId) {
            setClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable VLiveRoomListEntitiy Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(265);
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
        VLiveRoomListEntitiy item = mItem;
        OnClickListener clickListener = mClickListener;
        // Example: after setClickListener alone the flags are 0x2, so this block is skipped and
        // only the listener is rebound.
        if ((dirtyFlags & 0x4L) != 0 || (dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setImageURI(item != null ? item.getImageUrl() : null);
            TextViewBindingAdapter.setText(this.mboundView2, item != null ? item.getName() : null);
        }
        // 0x6 is the listener bit plus the full-invalidate bit. A null listener is handed to the
        // view as well, which clears any earlier one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
    }
}
