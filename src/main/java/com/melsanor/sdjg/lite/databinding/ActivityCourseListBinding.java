/*
 * Declares the binding for activity_course_list with one HomeCourseViewModel variable, whose
 * setter the generated implementation supplies. Inflation uses the default DataBindingComponent,
 * while the deprecated overload accepts any component and inflates the same layout.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;

/**
 * Binds activity_course_list: the course list page with its subject reminder bar.
 */
public abstract class ActivityCourseListBinding extends ViewDataBinding {
    /**
     * Held here for getViewModel; the implementation's setter stores it and schedules a rebind.
     */
    @Bindable
    protected HomeCourseViewModel mViewModel;

    /**
     * The implementation passes 2, the number of observable fields it watches.
     */
    protected ActivityCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable HomeCourseViewModel viewModel);

    @Nullable
    public HomeCourseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component makes this the same as calling the deprecated overload
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCourseListBinding>inflateInternal(inflater, R.layout.activity_course_list, root, attachToRoot, component);
    }
}
