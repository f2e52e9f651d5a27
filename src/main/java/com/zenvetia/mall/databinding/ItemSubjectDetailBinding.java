/*
 * Declares the bindable state of a subject detail row: two text views kept for direct access, and
 * three variables (view model, course title, lesson) that a subclass stores and applies through
 * the abstract setters. Getters return the last value passed to a setter, or null before that.
 * inflate creates the view from item_subject_detail with the default binding component.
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

import com.zenvetia.core.entity.LessonEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.mall.SubjectDetailViewModel;

/**
 * Binding for item_subject_detail: one lesson row of a subject, or the course title row when
 * courseTitle is set.
 */
public abstract class ItemSubjectDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView priceView;
    @Bindable
    protected SubjectDetailViewModel mViewModel;
    @Bindable
    protected String mCourseTitle;
    @Bindable
    protected LessonEntity mLesson;

    /**
     * _localFieldCount is the number of observables the subclass watches. nameView and priceView
     * are passed in by the subclass and kept unchanged.
     */
    protected ItemSubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView,
            TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.priceView = priceView;
    }

    public abstract void setViewModel(@Nullable SubjectDetailViewModel viewModel);

    @Nullable
    public SubjectDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setCourseTitle(@Nullable String courseTitle);

    @Nullable
    public String getCourseTitle() {
        return mCourseTitle;
    }

    public abstract void setLesson(@Nullable LessonEntity lesson);

    @Nullable
    public LessonEntity getLesson() {
        return mLesson;
    }

    @NonNull
    public static ItemSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemSubjectDetailBinding>inflateInternal(inflater, LayoutIds.item_subject_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
