/*
 * Binds SendPostViewModel to the send-post-in-section layout: the hint of the content edit text,
 * the enabled state and text colour of the send button, and the model handed on to the included
 * bottom edit layout. Each observable field that is read gets registered under a slot, and a
 * change to it sets a bit in mDirtyFlags; setVmodel and invalidateAll also set bits and request a
 * rebind. executeBindings then takes and clears those bits, re-reads only the fields whose masks
 * match, applies the results to the views, and finally runs the included binding's pass.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.send.SendPostViewModel;

public class ActivitySectionSendPostBindingImpl extends ActivitySectionSendPostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: the view in slot 3 (layoutBottom) includes
        // include_section_send_post_editlayout, whose binding goes in slot 4, and slots 5 to 8 are
        // the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"include_section_send_post_editlayout"},
            new int[] {4},
            new int[] { com.zenvetia.bbs.LayoutIds.include_section_send_post_editlayout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.layout_toolbar, 5);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.iv_back, 6);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.fragment_section_send_rl_content, 7);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.layout_image, 8);
    }

    public ActivitySectionSendPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySectionSendPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local field ids match the cases in onFieldChange: 0 to 2 for the observable
        // fields read in executeBindings and 3 for the included binding.
        super(bindingComponent, root, 4
            , (com.zenvetia.bbs.EditLayout) bindings[0]
            , (com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.zenvetia.bbs.databinding.IncludeSectionSendPostEditlayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.zenvetia.bbs.send.SectionSendPostImageLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.activitySectionSendPostEditlayout.setTag(null);
        this.etContent.setTag(null);
        this.layoutBottom.setTag(null);
        this.toolbarBbsBtnSend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings (0x31, 0x32, 0x34,
                // 0x30), so the next pass re-reads and re-applies everything.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so its own pass, run later through
        // executeBindingsOn, re-applies all of its values.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports true while the included binding still has work, even when this binding's own
        // flags are clear.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vmodel variable is accepted; any other id returns false, telling the caller
        // that this layout does not use it.
        if (BindingIds.vmodel == variableId) {
            setVmodel((SendPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVmodel(@Nullable SendPostViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // Bit 0x10 is in every mask, so a new model makes the next pass re-read all three
            // fields and move the listeners onto the new model's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot an observable was registered under picks the handler that sets its dirty bit; a
        // true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelSendable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmodelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmodelEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIncludeBottom((com.zenvetia.bbs.databinding.IncludeSectionSendPostEditlayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelSendable(androidx.databinding.ObservableBoolean VmodelSendable, int fieldId) {
        // Only a whole-value change, which ObservableBoolean.set reports with the _all id, marks
        // the field dirty; any other property id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelHint(androidx.databinding.ObservableField<String> VmodelHint, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelEnable(androidx.databinding.ObservableBoolean VmodelEnable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.zenvetia.bbs.databinding.IncludeSectionSendPostEditlayoutBinding IncludeBottom, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    // Bit 0x8 is in none of the masks tested in executeBindings, so this change
                    // requests a pass and keeps hasPendingBindings true but re-reads no model
                    // field.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are updated sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmodelHintGet = null;
        androidx.databinding.ObservableBoolean vmodelSendable = null;
        androidx.databinding.ObservableField<java.lang.String> vmodelHint = null;
        boolean vmodelEnableGet = false;
        int toolbarBbsBtnSendAndroidColorVmodelSendableGet = 0;
        androidx.databinding.ObservableBoolean vmodelEnable = null;
        boolean vmodelSendableGet = false;
        SendPostViewModel vmodel = mVmodel;
        int javaLangStringVmodelSendableGetInt0ComSunlandBbsR_colorCE0000Int1ComSunlandBbsR_color888888 = 0;

        // 0x37 joins the bits of the three field masks; when only the include bit 0x8 is set, no
        // model field is read.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.sendable
                        vmodelSendable = vmodel.sendable;
                    }
                    // Moves the listener in slot 0 onto the current sendable field; a null model
                    // or field clears the slot, and the value stays false.
                    updateRegistration(0, vmodelSendable);


                    if (vmodelSendable != null) {
                        // read vmodel.sendable.get()
                        vmodelSendableGet = vmodelSendable.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmodelSendableGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vmodel.sendable.get() ? _CE0000 : _888888
                    javaLangStringVmodelSendableGetInt0ComSunlandBbsR_colorCE0000Int1ComSunlandBbsR_color888888 = ((vmodelSendableGet) ? (ColorResources._CE0000) : (ColorResources._888888));
                    // Example: sendable true picks ColorResources._CE0000, while false or a null
                    // model picks _888888, and the resource id is resolved to a colour int against
                    // the button.
                    toolbarBbsBtnSendAndroidColorVmodelSendableGet = androidx.databinding.ViewDataBinding.getColorFromResource(toolbarBbsBtnSend, javaLangStringVmodelSendableGetInt0ComSunlandBbsR_colorCE0000Int1ComSunlandBbsR_color888888);
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.hint
                        vmodelHint = vmodel.hint;
                    }
                    updateRegistration(1, vmodelHint);


                    if (vmodelHint != null) {
                        // read vmodel.hint.get()
                        vmodelHintGet = vmodelHint.get();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (vmodel != null) {
                        // read vmodel.enable
                        vmodelEnable = vmodel.enable;
                    }
                    // With a null model or field the enable value stays false, so the send button
                    // is disabled.
                    updateRegistration(2, vmodelEnable);


                    if (vmodelEnable != null) {
                        // read vmodel.enable.get()
                        vmodelEnableGet = vmodelEnable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.etContent.setHint(vmodelHintGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The included binding receives the model itself rather than a field, so only the
            // model and invalidate bits (0x30) trigger this.
            this.includeBottom.setVmodel(vmodel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.toolbarBbsBtnSend.setEnabled(vmodelEnableGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.toolbarBbsBtnSend.setTextColor(toolbarBbsBtnSendAndroidColorVmodelSendableGet);
        }
        // This runs after setVmodel above, so the included layout applies the new model within
        // this same pass.
        executeBindingsOn(includeBottom);
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmodel.sendable
        flag 1 (0x2L): vmodel.hint
        flag 2 (0x4L): vmodel.enable
        flag 3 (0x8L): includeBottom
        flag 4 (0x10L): vmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): ${vmodel.sendable.get() ? _CE0000 : _888888}
        flag 7 (0x80L): ${vmodel.sendable.get() ? _CE0000 : _888888}
    flag mapping end*/
}
