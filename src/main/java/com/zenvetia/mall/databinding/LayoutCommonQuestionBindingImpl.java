/*
 * Binds the common-question panel. The more button shows the view_all text followed by the model's
 * question count, and a click asks the model to open more questions. Bits are 0x1 for the observed
 * count, 0x2 for a new model and 0x4 for a full refresh; setters and callbacks only set bits, and
 * executeBindings consumes them to update the button. The count is an ObservableInt held in
 * observed slot 0 and re-registered on each read, so a replaced count object is still followed.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.StringIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.CommonQuestionVmodel;

public class LayoutCommonQuestionBindingImpl extends LayoutCommonQuestionBinding implements ViewClickListener
        .ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Title bar and list are found by id and fill slots 2 and 3 of the four-entry array; slot
        // 0 is the root and slot 1 the button.
        viewIdMap.put(ViewIds.layout_title, 2);
        viewIdMap.put(ViewIds.list, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Button moreButton;

    public LayoutCommonQuestionBindingImpl(@Nullable DataBindingComponent parentComponent, @NonNull View root) {
        this(parentComponent, root, mapBindings(parentComponent, root, 4, includedLayouts, viewIdMap));
    }

    private LayoutCommonQuestionBindingImpl(DataBindingComponent parentComponent, View root, Object[] bindings) {
        super(parentComponent, root, 1, (RelativeLayout) bindings[2], (LinearLayout) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (Button) bindings[1];
        this.moreButton.setTag(null);
        setRootTag(root);
        // One listener, given this binding as callback and source id 1, serves every click.
        clickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that reattaches the click listener, and it is inside text mask
            // 0x7, so a full refresh redoes both.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonQuestionVmodel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new model marks 0x2, which affects only the text; the listener needs no update
            // because it reads the model at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CommonQuestionVmodel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCountChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onCountChange(ObservableInt count, int fieldId) {
        // Only the all-fields id marks 0x1, which rebuilds the button text; other ids return
        // false.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countStringCount1 = null;
        androidx.databinding.ObservableInt count = null;
        com.zenvetia.mall.question.CommonQuestionVmodel viewModel = this.viewModel;
        int countInteger0 = 0;

        // With no model or no count object the number falls back to 0, giving the view_all text, a
        // space and 0; a count of 12 ends the text in 12 instead.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.count
                count = viewModel.getCount();
            }
            // Re-registering slot 0 on each text pass stops observing the old count and observes
            // the one the model now returns.
            updateRegistration(0, count);


            if (count != null) {
                // read count.get()
                countInteger0 = count.get();
            }


                countStringCount1 = this.moreButton.getResources().getString(StringIds.view_all)+" "+countInteger0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, meaning from the constructor or a later
            // invalidateAll, never on model or count changes.
            this.moreButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreButton, countStringCount1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zenvetia.mall.question.CommonQuestionVmodel viewModel = this.viewModel;


        // The model is read into a local at click time, so a click before setViewModel, or after
        // null is set, does nothing; sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.intentMoreQuestion();
        }
    }
}
