/*
 * Binds a layout to a HomeKoViewModel. The view model's paper field decides whether koPanel is
 * shown and what koTitle reads, and a tap on koPanel calls openPaper. Changes are recorded as bits
 * in pendingFlags under this object's lock: 0x1 for the observed paper field, 0x2 for a new view
 * model and 0x4 for a full invalidation. requestRebind schedules executeBindings, which takes and
 * clears those bits and updates only the views they touch. setViewModel and invalidateAll are the
 * entry points, and onFieldChange feeds paper changes back into the same flags.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.entity.PaperEntity;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.ko.HomeKoViewModel;

public class LayoutHomeKoBindingImpl extends LayoutHomeKoBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor immediately replaces this with the invalidation
     * bit through invalidateAll.
     */
    private long pendingFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public LayoutHomeKoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root for 3 views and returns them indexed by slot, which the private
        // constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LayoutHomeKoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewIdMap) {
        // localFieldCount 1 reserves observable slot 0, the only slot that updateRegistration and
        // onFieldChange use here.
        super(bindingComponent, root, 1
                , (LinearLayout) viewIdMap[1]
                , (LinearLayout) viewIdMap[0]
                , (TextView) viewIdMap[2]
        );
        // Clearing the tags that mapBindings read leaves these views untagged once they are bound.
        koListContainer.setTag(null);
        koPanel.setTag(null);
        koTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ViewClickListener(this, 1);
        // Requests the first full bind, which is also the only pass that attaches clickListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because executeBindings tests 0x7
                // for the data views and 0x4 for the listener, so earlier bits add nothing.
                pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((HomeKoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeKoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks only the view-model bit; executeBindings re-reads the paper field from the new
            // model and registers it again.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the paper field registered in executeBindings.
                return onEntityChanged((ObservableField<PaperEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onEntityChanged(ObservableField<PaperEntity> entity, int fieldId) {
        // Only a notification for the whole object counts; any other property id returns false and
        // schedules no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps flags set by another thread during the bind
            // for the next pass instead of losing them.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        String entityName = null;
        ObservableField<PaperEntity> entity = null;
        PaperEntity entityGet = null;
        boolean hasPaper = false;
        HomeKoViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paper
                    entity = viewModel.getPaper();
                }
                // Runs even when entity is null, so a field from an earlier view model stops being
                // observed and can no longer mark this binding dirty.
                updateRegistration(0, entity);

                if (entity != null) {
                    // read viewModel.paper.get()
                    entityGet = entity.get();
                }

                // read viewModel.paper.get().name
                if (entityGet != null) {
                    entityName = entityGet.getName();
                }
                // Example: a paper field holding an entity named X gives hasPaper true and title
                // X. A null model, a null field or an empty field all give false and a null title.
                hasPaper = entityGet != null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is fixed for the life of the binding, so it is attached only on a full
            // invalidation and never on data changes.
            this.koPanel.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.koPanel.setVisibility(VisibilityUtils.toVisibility(hasPaper));
            TextViewBindingAdapter.setText(this.koTitle, entityName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once, so a null model just makes the tap do nothing; sourceId is not
        // checked because this binding creates only one listener.
        HomeKoViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openPaper();
        }
    }
}
