/*
 * Copies a SubjectEntity into the subject detail header. The cover goes to a Fresco
 * SimpleDraweeView, and four getters fill the four text views. Calling setSubjectEntity or
 * invalidateAll sets the single dirty bit and requests a rebind. executeBindings then takes the
 * flags under the lock and writes all five views in one go. A null entity writes nothing, so the
 * views keep whatever they showed before.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.BindingVariables;

public class HeaderSubjectDetailBindingImpl extends HeaderSubjectDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * All bits set keeps the binding pending until the constructor's invalidateAll and the first
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderSubjectDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 is the cover image, and 2 to 5 are the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderSubjectDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because the entity is read but never watched for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit covers the whole layout, since the only variable refreshes all five
            // views.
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
        // Only the subjectEntity id is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (BindingVariables.subjectEntity == variableId) {
            setSubjectEntity((SubjectEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSubjectEntity(@Nullable SubjectEntity subjectEntity) {
        // The field is written before the dirty bit is set, so the pass that follows reads the new
        // entity.
        this.mSubjectEntity = subjectEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.subjectEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observable, so field changes never trigger a rebind here; callers must
        // set the entity again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The entity is read once outside the lock, so one pass uses a single consistent
        // reference.
        SubjectEntity subjectEntity = mSubjectEntity;
        if (dirtyFlags != 0) {
            // With a null entity no view is touched, and the previous cover and texts stay on
            // screen.
            if (subjectEntity != null) {
                mboundView1.setImageURI(subjectEntity.getCover());
                mboundView2.setText(subjectEntity.getAccountName());
                mboundView3.setText(subjectEntity.getClassHourText());
                mboundView4.setText(subjectEntity.getStudyNumberText());
                mboundView5.setText(subjectEntity.getAccountInstuction());
            }
        }
    }
}
