/*
 * Keeps a count label and a course list in step with two inputs. The LiveData is registered as
 * observed local field 0, so a change in its value sets bit 0x1 through onFieldChange, and the
 * true result schedules a pass. setClick sets 0x2, setData 0x4 and invalidateAll 0x8. Each
 * executeBindings pass rewrites the count text from the LiveData's current value, while the
 * adapter is attached only when bit 0x4 or 0x8 is set.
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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import com.melsanor.sdjg.lite.R;

/**
 * Shows the course count and hands the course adapter to the list.
 */
public class VLiveroomKoDialogBindingImpl extends VLiveroomKoDialogBinding {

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
    private final RecyclerView mboundView2;
    private long mDirtyFlags = -1L;

    public VLiveroomKoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VLiveroomKoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which updateLiveDataRegistration uses for the LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; bits 0x1, 0x2 and 0x4 belong to the LiveData value,
            // setClick and setData.
            mDirtyFlags = 0x8L;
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
    public void setClick(@Nullable LiveData<String> Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Adapter<?> Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every observed field (local ids 0..0) changes only what executeBindings reads from it
        synchronized (this) {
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
        LiveData<String> click = mClick;
        Adapter<?> data = mData;
        // Registering on every pass moves the observer to the current LiveData and drops the one
        // from an earlier setClick. Observation only starts once a lifecycle owner is set on the
        // binding.
        updateLiveDataRegistration(0, click);
        String count = click != null ? click.getValue() : null;
        // Runs without a flag check, so every pass refreshes the label. With no LiveData or a null
        // value, the count is formatted as "0".
        TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.liveroom_ko_count, count == null ? "0" : count));
        if ((dirtyFlags & 0xcL) != 0) {
            // A layout manager is created only when none is set, so one assigned earlier, by this
            // pass or elsewhere, is kept.
            if (this.mboundView2.getLayoutManager() == null) {
                this.mboundView2.setLayoutManager(new LinearLayoutManager(this.mboundView2.getContext()));
            }
            // A null adapter detaches the list's current one.
            this.mboundView2.setAdapter(data);
        }
    }
}
