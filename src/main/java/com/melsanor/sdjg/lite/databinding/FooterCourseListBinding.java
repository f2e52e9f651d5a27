/*
 * Declares the typed binding for the course list footer. The layout has no bindable data and the
 * binding has no public view fields, so only the root view is reachable, through getRoot. inflate
 * builds it from footer_course_list.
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

/**
 * Binds footer_course_list: the join-card image at the end of the course list.
 */
public abstract class FooterCourseListBinding extends ViewDataBinding {

    /**
     * Takes only the base arguments and stores no view references.
     */
    protected FooterCourseListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FooterCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FooterCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates footer_course_list and returns its binding.
        return ViewDataBinding.<FooterCourseListBinding>inflateInternal(inflater, R.layout.footer_course_list, root, attachToRoot, component);
    }
}
