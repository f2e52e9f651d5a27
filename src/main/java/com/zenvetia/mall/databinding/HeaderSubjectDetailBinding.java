/*
 * Defines the typed binding for the subject detail header. It holds the SubjectEntity whose cover
 * and text fields the subclass copies into the header views. The entity stays null until
 * setSubjectEntity is called, and with a null entity the subclass writes nothing to the views.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for header_subject_detail. The subject on top of its lessons: cover, name, hours, learners and introduction.
 */
public abstract class HeaderSubjectDetailBinding extends ViewDataBinding {
    /**
     * Read by the subclass in executeBindings. It is not observed, so later changes inside the
     * entity only show after a new set or a rebind.
     */
    @Bindable
    protected SubjectEntity mSubjectEntity;

    protected HeaderSubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the entity, sets the dirty bit and requests a rebind.
     */
    public abstract void setSubjectEntity(@Nullable SubjectEntity subjectEntity);

    @Nullable
    public SubjectEntity getSubjectEntity() {
        return mSubjectEntity;
    }

    @NonNull
    public static HeaderSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HeaderSubjectDetailBinding>inflateInternal(inflater, LayoutIds.header_subject_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from header_subject_detail.
     */
    public static HeaderSubjectDetailBinding bind(@NonNull View view) {
        return ViewDataBinding.<HeaderSubjectDetailBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.header_subject_detail);
    }
}
