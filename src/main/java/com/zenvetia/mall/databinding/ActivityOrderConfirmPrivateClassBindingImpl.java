/*
 * Binds the private-class order confirmation screen. Four variables (region name, view model,
 * class detail, optimal coupon) are stored by setters that set a dirty bit and request a rebind;
 * executeBindings then pushes each changed value into the submit button and the included course,
 * price and insurance layouts. Class detail and the view model's submitEnable flag are registered
 * as local fields, so their change callbacks set dirty bits too. Each pass reads and clears
 * mDirtyFlags under the lock, then runs the included bindings in the same pass. A submit click
 * goes to the view model when one is set.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;
import com.zenvetia.mall.entity.ClassDetailEntity;
import com.zenvetia.mall.entity.OptimalCoupon;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.order.OrderConfirmViewModel;

public class ActivityOrderConfirmPrivateClassBindingImpl extends ActivityOrderConfirmPrivateClassBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 0 (the root) includes the insurance layout at slot 6, and slot
        // 2 includes the course and price layouts at slots 4 and 5. This matches the mapBindings
        // size of 7 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_order_confirm_private_class_insurance"},
            new int[] {6},
            new int[] {LayoutIds.layout_order_confirm_private_class_insurance});
        sIncludes.setIncludes(2, 
            new String[] {"layout_order_confirm_private_class_course", "layout_order_confirm_private_class_price"},
            new int[] {4, 5},
            new int[] {LayoutIds.layout_order_confirm_private_class_course,
                LayoutIds.layout_order_confirm_private_class_price});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression and is found by id, landing in slot 3.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * The price binding is held only here, not in the parent class, so this class alone
     * invalidates it, rebinds it and gives it the lifecycle owner.
     */
    @Nullable
    private final LayoutOrderConfirmPrivateClassPriceBinding mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mSubmitClickListener;

    public ActivityOrderConfirmPrivateClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConfirmPrivateClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 local fields matches the four registration slots handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (LayoutOrderConfirmPrivateClassCourseBinding) bindings[4]
            , (LayoutOrderConfirmPrivateClassInsuranceBinding) bindings[6]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (LayoutOrderConfirmPrivateClassPriceBinding) bindings[5];
        // Registering it as a contained binding routes the price layout's rebind requests through
        // this binding.
        setContainedBinding(this.mboundView5);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mSubmitClickListener = new ViewClickListener(this, 1);
        // Starts with a full rebind so every view and included layout is filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask in executeBindings
                // includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // Each included binding keeps its own dirty state, so each is invalidated separately or it
        // would keep stale values.
        courseBinding.invalidateAll();
        mboundView5.invalidateAll();
        insuranceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts, since executeBindings runs them in the same
        // pass.
        if (courseBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (insuranceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // a value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
            if (BindingVariables.regionName == variableId) {
                setRegionName((String) variable);
            }
            else if (BindingVariables.viewModel == variableId) {
                setViewModel((OrderConfirmViewModel) variable);
            }
            else if (BindingVariables.classDetail == variableId) {
                setClassDetail((ClassDetailEntity) variable);
            }
            else if (BindingVariables.optimalCoupon == variableId) {
                setOptimalCoupon((OptimalCoupon) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setRegionName(@Nullable String RegionName) {

        // Region name is not observed, so only calling this setter again refreshes the course
        // layout.
        this.mRegionName = RegionName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.regionName);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable OrderConfirmViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClassDetail(@Nullable ClassDetailEntity ClassDetail) {
        // Registration slot 1 routes later observable changes on the entity to
        // onChangeClassDetail; passing null drops the observation.
        updateRegistration(1, ClassDetail);
        this.mClassDetail = ClassDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.classDetail);
        super.requestRebind();
    }
    public void setOptimalCoupon(@Nullable OptimalCoupon optimalCoupon) {

        // Like region name, the coupon is not observed and reaches the price layout only through
        // this setter.
        this.mOptimalCoupon = optimalCoupon;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.optimalCoupon);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner so lifecycle-aware observation also works
        // inside it.
        super.setLifecycleOwner(lifecycleOwner);
        courseBinding.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        insuranceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 course, 1 class detail, 2 insurance, 3
        // submitEnable. Any other slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCourseBinding((LayoutOrderConfirmPrivateClassCourseBinding) object, fieldId);
            case 1 :
                return onChangeClassDetail((ClassDetailEntity) object, fieldId);
            case 2 :
                return onChangeInsuranceBinding((LayoutOrderConfirmPrivateClassInsuranceBinding) object, fieldId);
            case 3 :
                return onChangeViewModelSubmitEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourseBinding(LayoutOrderConfirmPrivateClassCourseBinding CourseBinding, int fieldId) {
        // Only a whole-object change sets the bit; other property ids return false and cause no
        // rebind. No mask in executeBindings tests 0x1, so this bit only schedules a pass whose
        // closing executeBindingsOn calls refresh the included layouts.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClassDetail(ClassDetailEntity ClassDetail, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInsuranceBinding(LayoutOrderConfirmPrivateClassInsuranceBinding InsuranceBinding, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnable(ObservableBoolean ViewModelSubmitEnable, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during binding
            // marks a fresh bit and schedules another pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String regionName = mRegionName;
        OrderConfirmViewModel viewModel = mViewModel;
        ObservableBoolean viewModelSubmitEnable = null;
        ClassDetailEntity classDetail = mClassDetail;
        boolean viewModelSubmitEnableGet = false;
        OptimalCoupon optimalCoupon = mOptimalCoupon;

        // 0xa8 covers a full rebind, a new view model and a submitEnable change, the three events
        // that can alter the button state.
        if ((dirtyFlags & 0xa8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.submitEnable
                    viewModelSubmitEnable = viewModel.getSubmitEnable();
                }
                // Points registration slot 3 at the current view model's flag, so a replaced view
                // model stops driving the button; null unregisters.
                updateRegistration(3, viewModelSubmitEnable);


                // Example: with no view model, submitEnable stays null, the read value stays false
                // and the button is disabled.
                if (viewModelSubmitEnable != null) {
                    // read viewModel.submitEnable.get()
                    viewModelSubmitEnableGet = viewModelSubmitEnable.get();
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnableGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.submitButton.setOnClickListener(mSubmitClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Class detail goes to the course and price layouts only; the insurance layout does
            // not receive it.
            this.courseBinding.setClassDetail(classDetail);
            this.mboundView5.setClassDetail(classDetail);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.courseBinding.setRegionName(regionName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Every included layout receives the same view model instance.
            this.courseBinding.setViewModel(viewModel);
            this.insuranceBinding.setViewModel(viewModel);
            this.mboundView5.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView5.setOptimalCoupon(optimalCoupon);
        }
        // The included bindings run after their variables are set, so they show the new values in
        // this same pass.
        executeBindingsOn(courseBinding);
        executeBindingsOn(mboundView5);
        executeBindingsOn(insuranceBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click while none is set does nothing.
        OrderConfirmViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.submitOrderPrivateClass();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): courseBinding
        flag 1 (0x2L): classDetail
        flag 2 (0x4L): insuranceBinding
        flag 3 (0x8L): viewModel.submitEnable
        flag 4 (0x10L): regionName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): optimalCoupon
        flag 7 (0x80L): null
    flag mapping end*/
}
