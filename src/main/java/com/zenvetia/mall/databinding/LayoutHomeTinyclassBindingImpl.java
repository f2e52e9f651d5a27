/*
 * Wires taps on the tiny class layout to a HomeTinyClassViewModel: a tap on the title view opens
 * the class list and a tap on the frame container reloads it. No model data is displayed, so
 * executeBindings only attaches the two fixed listeners, and only when invalidateAll has set bit
 * 0x2. setViewModel sets bit 0x1, which reaches no view and only stores the model for later taps.
 * Both listener paths read viewModel at tap time, so a model set after binding still receives the
 * calls.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.tinyclass.HomeTinyClassViewModel;

public class LayoutHomeTinyclassBindingImpl extends LayoutHomeTinyclassBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final FrameLayout container;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    private long pendingFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // tv_title and container are found by id into slots 3 and 4 and handed to the superclass;
        // the bound TextView and FrameLayout sit in slots 1 and 2.
        LayoutHomeTinyclassBindingImpl.viewIdMap.put(ViewIds.tv_title, 3);
        LayoutHomeTinyclassBindingImpl.viewIdMap.put(ViewIds.container, 4);
    }

    public LayoutHomeTinyclassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the title, the container and the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private LayoutHomeTinyclassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIdMap) {
        super(bindingComponent, root, 0
                , (LinearLayout)viewIdMap[4]
                , (TextView)viewIdMap[3]
        );
        this.rootLayout = (RelativeLayout)viewIdMap[0];
        this.rootLayout.setTag(null);
        // These fields are separate from the views passed to the superclass, and they are the ones
        // that receive the listeners.
        this.titleText = (TextView)viewIdMap[1];
        this.titleText.setTag(null);
        this.container = (FrameLayout)viewIdMap[2];
        this.container.setTag(null);
        this.setRootTag(root);
        // Source id 2 is handled as reloadClassList and id 1 as openClassList in
        // _internalCallbackOnClick.
        this.firstClickListener = new ViewClickListener(this, 2);
        this.secondClickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with only the listener bit, the one bit that executeBindings acts
            // on.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            this.setViewModel((HomeTinyClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeTinyClassViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so this rebind writes nothing; the new model
            // takes effect through the click callback.
            this.pendingFlags |= 1;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are ignored.
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners are set only on a full invalidation because they never depend on the
            // model.
            this.titleText.setOnClickListener(secondClickListener);
            this.container.setOnClickListener(firstClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other source id matches no case and does nothing; a null model also makes a tap a
        // no-op.
        switch(sourceId) {
            case 1: {
                HomeTinyClassViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openClassList();
                }
                break;
            }
            case 2: {
                HomeTinyClassViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reloadClassList();
                }
                break;
            }
        }
    }
}
