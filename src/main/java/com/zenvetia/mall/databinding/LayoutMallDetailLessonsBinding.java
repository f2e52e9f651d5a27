/*
 * Declares the binding for the lessons section: the static inflate methods build it from its
 * layout through ViewDataBinding.inflateInternal and cast the result. Callers then supply a title
 * and a list of subjects through the two abstract setters, which a subclass implements. The
 * bindable fields hold the last values set, and the getters return them unchanged.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.LayoutIds;

import java.util.ArrayList;

public abstract class LayoutMallDetailLessonsBinding extends ViewDataBinding {
    @Bindable
    protected ArrayList<SubjectEntity> mSubjects;
    @Bindable
    protected String mTitle;

    @NonNull
    public static LayoutMallDetailLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil, so callers without a component of
        // their own still get the global one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMallDetailLessonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for
        // layout_mall_detail_lessons.
        return (LayoutMallDetailLessonsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_mall_detail_lessons, root, attachToRoot, bindingComponent);
    }

    public abstract void setSubjects(@Nullable ArrayList<SubjectEntity> subjects);

    public abstract void setTitle(@Nullable String title);

    /**
     * The count of observed local fields is handed to ViewDataBinding; the subclass passes 3, one
     * for each shown subject.
     */
    protected LayoutMallDetailLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public ArrayList<SubjectEntity> getSubjects() {
        return mSubjects;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
