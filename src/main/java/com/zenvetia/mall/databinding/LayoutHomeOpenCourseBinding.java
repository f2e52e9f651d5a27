/*
 * Declares the open course layout's binding: a nullable Boolean visible property, the rootLayout
 * view reference, and inflate methods that return the concrete binding for
 * layout_home_open_course. setVisible is left to the subclass, which stores the value and rebinds.
 * getVisible returns the last stored value, which is null before any set.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;

public abstract class LayoutHomeOpenCourseBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so null is a distinct state; the subclass unboxes it with safeUnbox, which
     * treats null as false.
     */
    @Bindable
    protected Boolean visible;
    @NonNull
    public final LinearLayout rootLayout
;

    protected LayoutHomeOpenCourseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setVisible(@Nullable Boolean visible);

    @NonNull
    public static LayoutHomeOpenCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutHomeOpenCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutHomeOpenCourseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_home_open_course, root, attachToRoot, component);
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }
}
