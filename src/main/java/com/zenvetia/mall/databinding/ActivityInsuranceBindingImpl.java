/*
 * Binds an InsuranceInfoViewModel to an insurance screen. Four included item_insurance_info rows
 * get fixed titles, one text colour and one observable text each, and a fifth observable text
 * fills the title. setViewModel or any observed field change sets the single dirty bit and
 * schedules a rebind. executeBindings then rereads all five fields, re-registering each under its
 * own slot 0 to 4, and pushes the four rows' bindings in the same pass.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.ColorIds;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.insurance.InsuranceInfoViewModel;

/**
 * Shows the insurance's premium, region, coverage and maximum coverage in the four included rows,
 * and the subjects' label above the subject list.
 */
public class ActivityInsuranceBindingImpl extends ActivityInsuranceBinding {

    /**
     * Eight binding slots: the root at 0, container, an untyped view and title at 1 to 3, and the
     * four included rows at 4 to 7, all inflated from item_insurance_info.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"item_insurance_info", "item_insurance_info", "item_insurance_info", "item_insurance_info"},
            new int[] {4, 5, 6, 7},
            new int[] {LayoutIds.item_insurance_info, LayoutIds.item_insurance_info, LayoutIds.item_insurance_info,
                LayoutIds.item_insurance_info});
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to the one bit this
     * class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching the slots 0 to 4 that read registers.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (ItemInsuranceInfoBinding) bindings[4]
            , (ItemInsuranceInfoBinding) bindings[5]
            , (ItemInsuranceInfoBinding) bindings[6]
            , (ItemInsuranceInfoBinding) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The views were found by their binding tags; clearing the tags once they are mapped
        // leaves them as ordinary views.
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        ((View) bindings[2]).setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because bit 0 is the only flag: any change means rebinding
            // everything.
            mDirtyFlags = 0x1L;
        }
        // The rows are invalidated too, so their titles, colours and subtitles are applied again
        // on the next pass.
        insuranceItem1.invalidateAll();
        insuranceItem2.invalidateAll();
        insuranceItem3.invalidateAll();
        insuranceItem4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts, because executeBindings also drives the rows.
        return insuranceItem1.hasPendingBindings() || insuranceItem2.hasPendingBindings()
                || insuranceItem3.hasPendingBindings() || insuranceItem4.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable is accepted; false tells the caller that any other id does
        // not belong to this layout.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((InsuranceInfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InsuranceInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Nullable
    public InsuranceInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the five observed texts changed: everything is read again.
        synchronized(this) {
            // Returning true marks the change as handled, which makes the framework schedule a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets the bit again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        InsuranceInfoViewModel viewModel = this.viewModel;
        if (dirtyFlags != 0) {
            insuranceItem1.setTitle("保险费用");
            insuranceItem2.setTitle("适用地区");
            insuranceItem3.setTitle("保障金额");
            insuranceItem4.setTitle("最高保障");
            // the rows' values take their colour from here (unset, it is 0: transparent)
            int rowColor = getRoot().getResources().getColor(ColorIds.color_value_191919);
            insuranceItem1.setTextColor(rowColor);
            insuranceItem2.setTextColor(rowColor);
            insuranceItem3.setTextColor(rowColor);
            insuranceItem4.setTextColor(rowColor);
            // With no view model, read receives null: it drops that slot's earlier observation and
            // the subtitle becomes null.
            insuranceItem1.setSubtitle(read(0, viewModel == null ? null : viewModel.getPremium()));
            insuranceItem2.setSubtitle(read(1, viewModel == null ? null : viewModel.getRegion()));
            insuranceItem3.setSubtitle(read(2, viewModel == null ? null : viewModel.getCoverage()));
            insuranceItem4.setSubtitle(read(3, viewModel == null ? null : viewModel.getMaxCoverage()));
            TextViewBindingAdapter.setText(this.title, read(4, viewModel == null ? null : viewModel.getSubjectLabel()));
        }
        // Runs the rows' own pending bindings now, even when this binding had nothing dirty, so
        // they show the values just set.
        executeBindingsOn(insuranceItem1);
        executeBindingsOn(insuranceItem2);
        executeBindingsOn(insuranceItem3);
        executeBindingsOn(insuranceItem4);
    }

    /**
     * Registering the field in its slot makes a later set() on it call onFieldChange; a slot id
     * must stay below the count of 5 passed to super.
     */
    private String read(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }
}
