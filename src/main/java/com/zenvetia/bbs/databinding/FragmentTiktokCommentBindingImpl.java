/*
 * Concrete binding for the TikTok comment layout whose only live link is a click on the input bar,
 * which goes to the view model's showVideoDialog. setVmodel stores the model and raises bit 0x1,
 * while invalidateAll raises bit 0x2. executeBindings attaches the click listener only when 0x2 is
 * set. The listener reads mVmodel at click time, so a model set later takes effect without a new
 * listener.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;

/**
 * Implements ClickCallback.Listener so that mCallback10, built from this binding and id 1, can
 * deliver input-bar clicks to _internalCallbackOnClick.
 */
public class FragmentTiktokCommentBindingImpl extends FragmentTiktokCommentBinding implements com.zenvetia.bbs.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The top bar, close button and list get slots 2 to 4 by view ID. Slot 1, the input bar,
        // is found from the layout, and slot 0 is the root, which is why mapBindings gets a size
        // of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.layout_top, 2);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.btn_close, 3);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.recyclerView, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentTiktokCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTiktokCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots nothing is watched, so onFieldChange has no cases. The input bar
        // is passed from slot 1 as layoutInput, the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.zenvetia.core.PostRecyclerView) bindings[4]
            );
        // The input bar's tag is cleared after mapBindings used it to find the view, so other code
        // can use it.
        this.layoutInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 1);
        // Runs after mCallback10 is built, because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings checks bit 0x2 to attach the listener, so a full invalidate
                // always reattaches it.
                mDirtyFlags = 0x2L;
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
        // Any id other than vmodel stores nothing and returns false. A wrong object type under
        // vmodel throws ClassCastException at the cast.
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.tiktok.TikTokCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.tiktok.TikTokCommentViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // Bit 0x1 is raised and a rebind is requested. executeBindings tests only 0x2, so the
            // pass started here just clears the flags, and the new model is used at the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the vmodel property changed.
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because, with no observable slots, nothing can report a field
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then cleared under the lock, so bits raised during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setVmodel alone, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the listener
        // is not touched. After invalidateAll it is 0x2, and the listener is set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.layoutInput.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvetia.bbs.tiktok.TikTokCommentViewModel vModel = mVmodel;
        boolean vModelJavaLangObjectNull = false;



        // With no view model set, a tap on the input bar does nothing.
        vModelJavaLangObjectNull = (vModel) != (null);
        if (vModelJavaLangObjectNull) {


            // sourceId is not checked, because id 1 is this binding's only click callback.
            vModel.showVideoDialog();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
