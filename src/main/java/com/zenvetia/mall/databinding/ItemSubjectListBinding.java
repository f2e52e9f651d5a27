/*
 * Declares the binding contract for a subject list row: three views exposed to callers (action
 * button, cover image and account name), the bindable subject slot and inflate helpers for the
 * item_subject_list layout. A concrete subclass implements setSubject and setEndTime and passes
 * the three views in through the protected constructor.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.LayoutIds;

public abstract class ItemSubjectListBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final SimpleDraweeView coverView;
    @NonNull
    public final TextView accountNameView;
    @Bindable
    protected SubjectEntity mSubject;
    protected ItemSubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionButton
        , SimpleDraweeView coverView
        , TextView accountNameView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.coverView = coverView;
        this.accountNameView = accountNameView;
    }
    public abstract void setSubject(@Nullable SubjectEntity Subject);
    @NonNull
    public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when item_subject_list inflates into this binding type.
        return (ItemSubjectListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_subject_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Receives the endTime binding variable; the subclass decides what, if anything, it updates.
     */
    public abstract void setEndTime(@Nullable String endTime);

    @Nullable
    public SubjectEntity getSubject() {
        return mSubject;
    }
}
