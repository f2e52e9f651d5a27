/*
 * Shows one lesson row: the title string in the first text view and the subject's account name in
 * the second. setTitle and setSubject both set the same dirty bit and request a rebind. Setting
 * both before the pass runs therefore costs one pass, which writes both views from the current
 * fields.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.BindingVariables;

public class ItemMallDetailLessonBindingImpl extends ItemMallDetailLessonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * All bits set keeps the binding pending until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMallDetailLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is the title and 2 is the subject name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemMallDetailLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // The title and subject ids are the only ones accepted; values of the wrong type fail
        // their casts with ClassCastException.
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        else if (BindingVariables.subject == variableId) {
            setSubject((SubjectEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setSubject(@Nullable SubjectEntity subject) {
        // Uses the same bit 0x1 as setTitle, so there is no way to rebind just one of the two
        // views.
        this.mSubject = subject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.subject);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so later changes inside the subject need a new setSubject
        // call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read outside the lock, so the pass uses whatever values are stored when
        // it runs.
        String title = mTitle;
        SubjectEntity subject = mSubject;
        if (dirtyFlags != 0) {
            // Written directly, so a null title clears the view.
            mboundView1.setText(title);
            // A null subject writes null, which clears the name instead of keeping the old one.
            mboundView2.setText(subject == null ? null : subject.getAccountName());
        }
    }
}
