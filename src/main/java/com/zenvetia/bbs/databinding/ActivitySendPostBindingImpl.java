/*
 * Keeps the send button's text color in step with the view model's observable sendable flag on the
 * send-post screen. The constructor pulls the layout's views into a slot array, passes them to the
 * parent, then marks everything dirty. setVmodel and the observable's change callback each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, re-registers the observer on the current sendable object and applies one of two color
 * resources. Every read and write of mDirtyFlags is synchronized, so bits set by callbacks are not
 * lost during a rebind.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.ViewIds;

public class ActivitySendPostBindingImpl extends ActivitySendPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.layout_toolbar, 2);
        sViewsWithIds.put(ViewIds.actionbarButtonBack, 3);
        sViewsWithIds.put(ViewIds.scrollView, 4);
        sViewsWithIds.put(ViewIds.editText, 5);
        sViewsWithIds.put(ViewIds.pic_title, 6);
        sViewsWithIds.put(ViewIds.layout_image, 7);
    }
    @NonNull
    private final com.zenvetia.bbs.EditLayout mboundView0;

    public ActivitySendPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 through 7 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySendPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the only one, used for the view
        // model's sendable field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext) bindings[5]
            , (com.zenvetia.bbs.send.SectionSendPostImageLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.send.setTag(null);
        this.mboundView0 = (com.zenvetia.bbs.EditLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit and falls inside the 0x7 mask in executeBindings, so
                // the color is worked out even before any view model is set.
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
        if (BindingIds.Vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.send.SendPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.send.SendPostViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // Marks the view model as replaced; the next pass re-reads sendable from the new
            // object and moves the observer registration onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.Vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelSendable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelSendable(androidx.databinding.ObservableBoolean Vmodel_sendable, int fieldId) {
        // Only a change reported for the whole observable counts; any other field id returns false
        // and no rebind is requested.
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
            // Copying and zeroing under the same lock means a change arriving during this pass
            // sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmodelSendableGet = null;
        androidx.databinding.ObservableBoolean vmodelSendable = null;
        int vmodelSendableInt0xff005df1Cint0xffc9caccC = 0;
        com.zenvetia.bbs.send.SendPostViewModel vmodel = mVmodel;
        boolean vmodelSendableBoolean = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vmodel != null) {
                    // read Vmodel.sendable
                    vmodelSendable = vmodel.sendable;
                }
                // Registers slot 0 even when the value is null, which drops the observer left on a
                // previous sendable object.
                updateRegistration(0, vmodelSendable);


                if (vmodelSendable != null) {
                    // read Vmodel.sendable.get()
                    vmodelSendableGet = vmodelSendable.get();
                }


                // read Vmodel.sendable.get()
                vmodelSendableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmodelSendableGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmodelSendableBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Vmodel.sendable.get() ? @color/color_value_005df1 : @color/_C9CACC
                vmodelSendableInt0xff005df1Cint0xffc9caccC = ((vmodelSendableBoolean) ? (getColorFromResource(send, ColorResources.color_value_005df1)) : (getColorFromResource(send, ColorResources._C9CACC)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: sendable true picks the first color resource; with no view model or a null
            // sendable, safeUnbox yields false and the second color resource is used.
            this.send.setTextColor(vmodelSendableInt0xff005df1Cint0xffc9caccC);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vmodel.sendable
        flag 1 (0x2L): Vmodel
        flag 2 (0x4L): rebind all
        flag 3 (0x8L): Vmodel.sendable.get() is false
        flag 4 (0x10L): Vmodel.sendable.get() is true
    flag mapping end*/
}
