/*
 * Binds an EmptyViewModel to an image and a text view: the model's emptyDrawable field feeds the
 * image and its emptyNote field feeds the text. setVmodel, and any change to either observable
 * field, sets bits in mDirtyFlags and requests a rebind. executeBindings then copies and clears
 * those bits, re-reads only the parts whose bits are set, moves the listeners to the current
 * fields and writes the values. Registration slot 0 watches emptyNote and slot 1 watches
 * emptyDrawable, which is why the parent is told there are two local fields.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.feed.EmptyViewModel;
import com.zenvetia.bbs.BindingIds;

public class AdapterEmptyBindingImpl extends AdapterEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are needed, because the three views are found by their binding tags alone
        // and fill slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AdapterEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdapterEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; both masks 0xd and 0xe contain it, so the next
                // pass refreshes the text and the image.
                mDirtyFlags = 0x8L;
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
        // Only the vmodel id is accepted; any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (BindingIds.vmodel == variableId) {
            setVmodel((EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable EmptyViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // 0x4 marks the model as replaced; both masks contain it, so a new model re-reads both
            // fields and moves both registrations to that model's fields.
            mDirtyFlags |= 0x4L;
        }
        // Observers hear of the change at once, but the views change later, when the queued rebind
        // runs.
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, so 0 is emptyNote and 1
        // is emptyDrawable; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelEmptyNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmodelEmptyDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelEmptyNote(androidx.databinding.ObservableField<java.lang.String> VmodelEmptyNote, int fieldId) {
        // ObservableField reports a set with the _all id; any other id returns false, so it marks
        // nothing dirty and requests no rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    // Bit 0x1 is only in mask 0xd, so a new note refreshes the text and leaves the
                    // image alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelEmptyDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> VmodelEmptyDrawable, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0xe: with flags 0x2, 0x2 & 0xe = 0x2 updates the
                    // image, while 0x2 & 0xd = 0 skips the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the bits are copied and then zeroed under the lock, a change that arrives while
        // views are being written sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable vmodelEmptyDrawableGet = null;
        java.lang.String vmodelEmptyNoteGet = null;
        com.zenvetia.bbs.feed.EmptyViewModel vmodel = mVmodel;
        androidx.databinding.ObservableField<java.lang.String> vmodelEmptyNote = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> vmodelEmptyDrawable = null;

        // 0xf covers all four bits, so any dirty state leads to a read from the model.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xdL) != 0) {
                    if (vmodel != null) {
                        // read vmodel.emptyNote
                        vmodelEmptyNote = vmodel.emptyNote;
                    }
                    // Runs even when the field is null; with a cleared or replaced model, this
                    // drops the listener on the old emptyNote.
                    updateRegistration(0, vmodelEmptyNote);

                    // A null model or null field leaves the text null, so the text view is
                    // cleared.
                    if (vmodelEmptyNote != null) {
                        // read vmodel.emptyNote.get()
                        vmodelEmptyNoteGet = vmodelEmptyNote.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (vmodel != null) {
                        // read vmodel.emptyDrawable
                        vmodelEmptyDrawable = vmodel.emptyDrawable;
                    }
                    // Like slot 0, this drops the old emptyDrawable listener when no current field
                    // exists.
                    updateRegistration(1, vmodelEmptyDrawable);

                    if (vmodelEmptyDrawable != null) {
                        // read vmodel.emptyDrawable.get()
                        vmodelEmptyDrawableGet = vmodelEmptyDrawable.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the same mask as the read above, so a value read in this pass is always
            // written, and a skipped read writes nothing.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, vmodelEmptyDrawableGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmodelEmptyNoteGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmodel.emptyNote
        flag 1 (0x2L): vmodel.emptyDrawable
        flag 2 (0x4L): vmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
