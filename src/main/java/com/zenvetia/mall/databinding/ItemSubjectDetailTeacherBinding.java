/*
 * Declares the binding contract for a teacher row: the avatar view the layout exposes, the
 * bindable teacher slot and inflate helpers for the item_subject_detail_teacher layout. A concrete
 * subclass implements setTeacher and supplies the avatar view through the protected constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.KoTeacherEntity;
import com.zenvetia.mall.LayoutIds;

public abstract class ItemSubjectDetailTeacherBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarView;
    /**
     * Written by the subclass in setTeacher and returned as-is by getTeacher.
     */
    @Bindable
    protected KoTeacherEntity mTeacher;
    protected ItemSubjectDetailTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView avatarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }
    public abstract void setTeacher(@Nullable KoTeacherEntity Teacher);
    @NonNull
    public static ItemSubjectDetailTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, then delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSubjectDetailTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only if the layout inflates into this binding type. The new view is
        // attached to root only when attachToRoot is true.
        return (ItemSubjectDetailTeacherBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_subject_detail_teacher, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public KoTeacherEntity getTeacher() {
        return mTeacher;
    }
}
