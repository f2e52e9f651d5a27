/*
 * Binds the insurance agreement row: a title text and a check icon whose image follows the view
 * model's agree flag. The bits in mDirtyFlags are 0x1 for an agree change, 0x2 for a new view
 * model and 0x4 for a full rebind. Two click listeners send taps back through
 * _internalCallbackOnClick, which picks the view model method by the id each listener was created
 * with. A tap is ignored while no view model is set.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.DrawableIds;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class LayoutOrderConfirmPrivateClassInsuranceBindingImpl extends LayoutOrderConfirmPrivateClassInsuranceBinding implements ViewClickListener.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout insuranceRoot;
    @NonNull
    private final android.widget.TextView insuranceTitle;
    @NonNull
    private final android.widget.ImageView checkIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener checkClickListener;
    @Nullable
    private final android.view.View.OnClickListener protocolClickListener;

    public LayoutOrderConfirmPrivateClassInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutOrderConfirmPrivateClassInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.insuranceRoot = (android.widget.LinearLayout) bindings[0];
        this.insuranceRoot.setTag(null);
        this.insuranceTitle = (android.widget.TextView) bindings[1];
        this.insuranceTitle.setTag(null);
        this.checkIcon = (android.widget.ImageView) bindings[2];
        this.checkIcon.setTag(null);
        setRootTag(root);
        // listeners
        checkClickListener = new ViewClickListener(this, 1);
        protocolClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 0x4 is in both masks of executeBindings, so a full rebind redraws the icon and also
     * reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((OrderConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes executeBindings fetch the new view model's agree observable, register it in
     * slot 0 and redraw the icon.
     */
    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgree((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all id sets bit 0x1. For example, a change of agree sets 0x1; executeBindings then
     * matches 0x7 and swaps the icon drawable, but leaves the listeners alone because 0x4 is
     * clear.
     */
    private boolean onChangeViewModelAgree(ObservableBoolean ViewModelAgree, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so that changes during the pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.agree.get() ? @drawable/layout_order_confirm_insurance_checked_private_class : @drawable/layout_order_confirm_insurance_notcheck_private_class
        android.graphics.drawable.Drawable viewModelAgreeGetBooleanTrueDrawableLayoutOrderConfirmInsuranceCheckedPrivateClassViewModelAgreeGetBooleanFalseDrawableLayoutOrderConfirmInsuranceNotcheckPrivateClass = null;
        // viewModel.agree
        ObservableBoolean viewModelAgree = null;
        // viewModel
        OrderConfirmViewModel viewModel = mViewModel;
        // viewModel.agree.get()
        boolean viewModelAgreeGet = false;

        // A null view model or agree observable leaves the flag false, which selects the
        // not-checked drawable.
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModel != null) {
                // read viewModel.agree
                viewModelAgree = viewModel.getAgree();
            }
            // Registering slot 0 on every pass tracks whichever agree observable the current view
            // model returns.
            updateRegistration(0, viewModelAgree);
            if (viewModelAgree != null) {
                // read viewModel.agree.get()
                viewModelAgreeGet = viewModelAgree.get();
            }


            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAgreeGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.agree.get() ? @drawable/layout_order_confirm_insurance_checked_private_class : @drawable/layout_order_confirm_insurance_notcheck_private_class
            viewModelAgreeGetBooleanTrueDrawableLayoutOrderConfirmInsuranceCheckedPrivateClassViewModelAgreeGetBooleanFalseDrawableLayoutOrderConfirmInsuranceNotcheckPrivateClass = viewModelAgreeGet ? getDrawableFromResource(this.checkIcon, DrawableIds.layout_order_confirm_insurance_checked_private_class) : getDrawableFromResource(this.checkIcon, DrawableIds.layout_order_confirm_insurance_notcheck_private_class);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.insuranceTitle.setOnClickListener(this.checkClickListener);
            this.checkIcon.setOnClickListener(this.protocolClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.checkIcon, viewModelAgreeGetBooleanTrueDrawableLayoutOrderConfirmInsuranceCheckedPrivateClassViewModelAgreeGetBooleanFalseDrawableLayoutOrderConfirmInsuranceNotcheckPrivateClass);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        OrderConfirmViewModel viewModel = mViewModel;


        // A sourceId other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.checkProtocol();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clickAgree();
                }
                break;
            }
        }
    }
}
