/*
 * Sets the left and right padding of the RecyclerView in the dialog_zenvetia_share layout from a
 * ShareViewModel's fourIcon flag. setVmodel and changes to the fourIcon observable OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-registers the observable, and picks one of two dimension resources. Only one observable is
 * tracked, so any pending bit triggers the whole recalculation, and the dirty bits are only
 * touched while synchronized on the binding.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.ViewIds;

public class DialogZenvetiaShareBindingImpl extends DialogZenvetiaShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btnCancel is looked up by its id and placed in slot 2; the root and the RecyclerView are
        // found through binding tags in slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.btnCancel, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Collects the three bound views into an array for the private constructor.
     */
    public DialogZenvetiaShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogZenvetiaShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed fields: only fourIcon, handled as localFieldId
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared only on the views found by tag; btnCancel, found by id, is not touched.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x4, the full-invalidation bit. Together with 0x1 (fourIcon) and 0x2 (view model),
     * all three bits fall inside mask 0x7.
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

    /**
     * Accepts only the vmodel id; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.share.ShareViewModel) variable);
        }
        else {
            variableSet = false;
            return variableSet;
        }
        return true;
    }

    /**
     * Bit 0x2 makes the next pass read fourIcon from the new view model and move the registration
     * to it.
     */
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.share.ShareViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelFourIcon((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a whole-object change (BindingIds._all); other field ids return
     * false.
     */
    private boolean onChangeVmodelFourIcon(androidx.databinding.ObservableBoolean VmodelFourIcon, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock, so a change that arrives during the pass
     * schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float recyclerViewResourcesGetDimensionVmodelFourIconDimen0DimenDimen30 = 0f;
        androidx.databinding.ObservableBoolean vmodelFourIcon = null;
        boolean vmodelFourIcon1 = false;
        com.zenvetia.bbs.share.ShareViewModel vmodel = mVmodel;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                        // With no view model, fourIcon stays null, registration slot 0 is cleared
                        // and the flag reads false.
                        if (vmodel != null) {
                            // read vmodel.fourIcon
                            vmodelFourIcon = vmodel.getFourIcon();
                        }
                        updateRegistration(0, vmodelFourIcon);


                        if (vmodelFourIcon != null) {
                            // read vmodel.fourIcon.get()
                            vmodelFourIcon1 = vmodelFourIcon.get();
                        }
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmodelFourIcon1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }



                        // Example: fourIcon true picks dimen0 and false picks dimen30.
                        // getDimension returns the resource in pixels as a float, and the same
                        // value is used for both sides.
                        if (vmodelFourIcon1) {
                                // read dimen0
                                recyclerViewResourcesGetDimensionVmodelFourIconDimen0DimenDimen30 = recyclerView.getResources().getDimension(DimenRes.dimen0);
                        } else {
                                // read dimen30
                                recyclerViewResourcesGetDimensionVmodelFourIconDimen0DimenDimen30 = recyclerView.getResources().getDimension(DimenRes.dimen30);
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Left and right padding always get the same value, and only when some bit in 0x7 was
            // set.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.recyclerView, recyclerViewResourcesGetDimensionVmodelFourIconDimen0DimenDimen30);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.recyclerView, recyclerViewResourcesGetDimensionVmodelFourIconDimen0DimenDimen30);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
