/*
 * Declares the binding for the home free-open-course section. It exposes the more-info text view
 * and the layout container, and holds a nullable Boolean that decides whether the section is
 * shown. Static inflate methods return the concrete binding for layout_home_free_open_course.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;

public abstract class LayoutHomeFreeOpenCourseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutContainer;
    /**
     * Boxed so it can be null; the concrete binding treats null as false.
     */
    @Bindable
    protected Boolean showFreeOpenCourse;

    @NonNull
    public final AppCompatTextView moreInfoView;

    protected LayoutHomeFreeOpenCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              View divide, AppCompatTextView getMoreInfo, LinearLayout layoutContainer, RelativeLayout rlTitle,
                                              TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreInfoView = getMoreInfo;
        this.layoutContainer = layoutContainer;
    }

    /**
     * The concrete binding stores the value, marks bit 0x1 and schedules a rebind.
     */
    public abstract void setShowFreeOpenCourse(@Nullable Boolean showFreeOpenCourse);

    @NonNull
    public static LayoutHomeFreeOpenCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeFreeOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is asked for layout_home_free_open_course.
        return (LayoutHomeFreeOpenCourseBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.layout_home_free_open_course, root, attachToRoot, component);
    }

}
