/*
 * Sets up the live room list once an activity is bound. When a new activity or a full rebind is
 * pending, executeBindings asks the activity for the layout manager and item spacing, and asks its
 * view model for the adapter and load-more listener. It hands these to the PostRecyclerView and
 * its inner RecyclerView. Bit 0x1 marks a new activity and 0x2 a full rebind; both are set under
 * the lock and cleared at the start of each pass.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomListActivity;
import com.melsanor.sdjg.lite.ui.live.vmodel.VLiveRoomListViewModel;
import com.zenvetia.core.PostRecyclerView;

/**
 * Hands the activity's layout manager, item spacing, the room adapter and the page-loading scroll listener to the list.
 */
public class ActivityVLiveroomListBindingImpl extends ActivityVLiveroomListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityVLiveroomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root LinearLayout and slot 1 the PostRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityVLiveroomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PostRecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vLiveroomList.setTag(null);
        setRootTag(root);
        // Requests a first pass. With no activity yet, that pass leaves the list untouched.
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
        // Id 2 is the activity variable; any other id is declined by returning false.
        if (2 == variableId) {
            setActivity((VerticalLiveRoomListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable VerticalLiveRoomListActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the activity changed, then schedules the
        // pass that rewires the list.
        notifyPropertyChanged(2);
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
        VerticalLiveRoomListActivity activity = mActivity;
        // A null activity skips all setup. Clearing the activity therefore leaves the previous
        // adapter and listeners on the list.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            VLiveRoomListViewModel vModel = activity.getVModel();
            // The layout manager and decorations go on the inner RecyclerView. The adapter and
            // scroll listener go through the PostRecyclerView wrapper.
            RecyclerView list = this.vLiveroomList.getRefreshableView();
            list.setLayoutManager(activity.getLayoutManager());
            // Removing before adding keeps a single copy of the decoration when the pass runs
            // again, provided getItemDecoration returns the same object. Without the removal, the
            // spacing would be applied twice.
            list.removeItemDecoration(activity.getItemDecoration());
            list.addItemDecoration(activity.getItemDecoration());
            this.vLiveroomList.setAdapter(vModel.getAdapter());
            this.vLiveroomList.addScrollListener(vModel.getLoadMoreListener());
        }
    }
}
