/*
 * Ties a home-screen label bar of three tab text views and a send-post image to a
 * HomePageViewModel, restyling the tabs from the model's observable currentTab. Only the tab whose
 * number matches gets the selected background and white-named color; the others get the unselected
 * look. Changes are recorded as bits in mDirtyFlags: setVmodel, the currentTab callback and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears them under the
 * lock before touching views. Clicks go through four ClickCallback listeners, and
 * _internalCallbackOnClick routes each one's id to a model method.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;

public class ViewHomeBbsLableBindingImpl extends ViewHomeBbsLableBinding implements com.zenvetia.bbs.generated.callback.ClickCallback.Listener {

    /**
     * Both are null, so mapBindings is given no included layouts and no id-only views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Each listener is a ClickCallback carrying a source id from 1 to 4 that
     * _internalCallbackOnClick switches on; the number in a field's name is not its id
     * (mCallback19 has id 1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    // 0x1: vmodel.currentTab changed, 0x2: vmodel changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ViewHomeBbsLableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the roots and fills an Object[7] by binding index: 1 to 5 go to the
        // base class's tab and image views, 0 and 6 stay here.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewHomeBbsLableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the one used for
        // vmodel.currentTab by updateRegistration and onFieldChange.
        super(bindingComponent, roots[0], 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags drops the markers the layout used so that mapBindings could find each
        // view.
        this.ivSendPost.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvHot.setTag(null);
        this.tvNear.setTag(null);
        this.tvNew.setTag(null);
        this.tvSchoolLabel.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback21 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 3);
        mCallback19 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 1);
        mCallback20 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 2);
        mCallback22 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 4);
        // Schedules the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because 0x4 alone already passes the
                // 0x7 mask and leads to a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones value held before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vmodel id is accepted; for any other id nothing changes and false tells the
        // caller the variable does not belong to this layout.
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.homefragment.HomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.homefragment.HomePageViewModel Vmodel) {
        // Setting bit 0x2 makes the next executeBindings read currentTab from the new model and
        // move the slot 0 registration onto it.
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the currentTab observable registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelCurrentTab((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelCurrentTab(androidx.databinding.ObservableInt VmodelCurrentTab, int fieldId) {
        // Only a change reported with the _all field id marks the tab bit dirty; any other id
        // returns false and leaves no rebind pending.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.bbs.homefragment.HomePageViewModel vmodel = mVmodel;
        androidx.databinding.ObservableInt vmodelCurrentTabGet = null;
        int vmodelCurrentTabValue = 0;
        int tvHotTextColor = 0;
        android.graphics.drawable.Drawable tvNewBackground = null;
        int tvNewTextColor = 0;
        android.graphics.drawable.Drawable tvNearBackground = null;
        android.graphics.drawable.Drawable tvHotBackground = null;
        int tvNearTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vmodel != null) {
                    // read vmodel.currentTab
                    vmodelCurrentTabGet = vmodel.currentTab;
                }
                // Registering slot 0 even with null drops the observer on a replaced model's
                // currentTab, so that object no longer triggers rebinds here.
                updateRegistration(0, vmodelCurrentTabGet);


                // With no model or no observable the value stays 0, which matches none of 1, 2 or
                // 3, so every tab gets the unselected look.
                if (vmodelCurrentTabGet != null) {
                    // read vmodel.currentTab.get()
                    vmodelCurrentTabValue = vmodelCurrentTabGet.get();
                }
            // Tab numbers are 1 hot, 2 new and 3 near, the same values the click handlers pass to
            // selectTab.
            boolean vmodelCurrentTabIsNew = (vmodelCurrentTabValue) == (2);
            boolean vmodelCurrentTabIsNear = (vmodelCurrentTabValue) == (3);
            boolean vmodelCurrentTabIsHot = (vmodelCurrentTabValue) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                if(vmodelCurrentTabIsNew) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(vmodelCurrentTabIsNear) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(vmodelCurrentTabIsHot) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }


            // Example: currentTab 3 gives tvNear view_home_bbs_label_selected and _FFFFFF, while
            // tvNew and tvHot get view_home_bbs_label_notselect and _A8A8A8.
            tvNewBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(tvNew, ((vmodelCurrentTabIsNew) ? (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_selected) : (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_notselect)));
            tvNearBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(tvNear, ((vmodelCurrentTabIsNear) ? (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_selected) : (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_notselect)));
            tvHotBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(tvHot, ((vmodelCurrentTabIsHot) ? (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_selected) : (com.zenvetia.bbs.DrawableIds.view_home_bbs_label_notselect)));
            tvNewTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvNew, ((vmodelCurrentTabIsNew) ? (com.zenvetia.bbs.ColorResources._FFFFFF) : (com.zenvetia.bbs.ColorResources._A8A8A8)));
            tvNearTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvNear, ((vmodelCurrentTabIsNear) ? (com.zenvetia.bbs.ColorResources._FFFFFF) : (com.zenvetia.bbs.ColorResources._A8A8A8)));
            tvHotTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(tvHot, ((vmodelCurrentTabIsHot) ? (com.zenvetia.bbs.ColorResources._FFFFFF) : (com.zenvetia.bbs.ColorResources._A8A8A8)));
        }
        // Listeners are attached only on a full rebind; they are fixed objects that read mVmodel
        // when clicked, so a model change needs no rewiring.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivSendPost.setOnClickListener(mCallback19);
            this.tvHot.setOnClickListener(mCallback20);
            this.tvNear.setOnClickListener(mCallback22);
            this.tvNew.setOnClickListener(mCallback21);
        }
        // Styles are pushed on any of the three bits, because each one can change which tab is
        // selected.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHot, tvHotBackground);
            this.tvHot.setTextColor(tvHotTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvNear, tvNearBackground);
            this.tvNear.setTextColor(tvNearTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvNew, tvNewBackground);
            this.tvNew.setTextColor(tvNewTextColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVmodel at click time and does nothing when it is null; ids 2, 3 and 4
        // select tabs 1, 2 and 3, matching hot, new and near.
        switch(sourceId) {
            case 1: {
                // vmodel != null
                boolean vmodelJavaLangObjectNull = false;
                // vmodel
                com.zenvetia.bbs.homefragment.HomePageViewModel vmodel = mVmodel;



                vmodelJavaLangObjectNull = (vmodel) != (null);
                if (vmodelJavaLangObjectNull) {


                    // Id 1 comes from the send-post image.
                    vmodel.onPublishClick();
                }
                break;
            }
            case 2: {
                // vmodel != null
                boolean vmodelJavaLangObjectNull1 = false;
                // vmodel
                com.zenvetia.bbs.homefragment.HomePageViewModel vmodel1 = mVmodel;



                vmodelJavaLangObjectNull1 = (vmodel1) != (null);
                if (vmodelJavaLangObjectNull1) {


                    vmodel1.selectTab(1);
                }
                break;
            }
            case 3: {
                // vmodel != null
                boolean vmodelJavaLangObjectNull2 = false;
                // vmodel
                com.zenvetia.bbs.homefragment.HomePageViewModel vmodel2 = mVmodel;



                vmodelJavaLangObjectNull2 = (vmodel2) != (null);
                if (vmodelJavaLangObjectNull2) {


                    vmodel2.selectTab(2);
                }
                break;
            }
            case 4: {
                // vmodel != null
                boolean vmodelJavaLangObjectNull3 = false;
                // vmodel
                com.zenvetia.bbs.homefragment.HomePageViewModel vmodel3 = mVmodel;



                vmodelJavaLangObjectNull3 = (vmodel3) != (null);
                if (vmodelJavaLangObjectNull3) {


                    vmodel3.selectTab(3);
                }
                break;
            }
        }
    }
}
