/*
 * Makes the whole more-questions row clickable and forwards each click to the model's
 * intentMoreQuestion. No view shows model data, so executeBindings only attaches the shared click
 * listener on a full refresh. The model is read when a click happens rather than being bound into
 * views.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.CommonQuestionVmodel;

public class LayoutCommonQuestionMoreBindingImpl extends LayoutCommonQuestionMoreBinding implements
        ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        // No ids are looked up, so the one-entry array from mapBindings holds just the root.
        viewIdMap = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public LayoutCommonQuestionMoreBindingImpl(@Nullable DataBindingComponent parentComponent, @NonNull View root) {
        this(parentComponent, root, mapBindings(parentComponent, root, 1, includedLayouts, viewIdMap));
    }

    private LayoutCommonQuestionMoreBindingImpl(DataBindingComponent parentComponent, View root, Object[] bindings) {
        super(parentComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is given this binding as its callback and source id 1.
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
            // 0x2 is the full-refresh bit and the only bit executeBindings tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonQuestionVmodel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so a new model changes nothing on screen;
            // it matters only when the click callback reads viewModel.
            mDirtyFlags |= 0x1L;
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
        // Nothing observable is registered (local field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zenvetia.mall.question.CommonQuestionVmodel viewModel = this.viewModel;


        // With no model set a click does nothing; the source id is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.intentMoreQuestion();
        }
    }
}
