/*
 * Declares the typed binding for item_homevip_course, which carries no data and no view
 * references; callers reach its views through getRoot. inflate builds it from the layout with
 * either the default component or a given one.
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
 * Binds item_homevip_course.
 */
public abstract class ItemHomevipCourseBinding extends ViewDataBinding {

    protected ItemHomevipCourseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Passes the base arguments through and stores nothing else.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_homevip_course and returns its binding.
        return ViewDataBinding.<ItemHomevipCourseBinding>inflateInternal(inflater, R.layout.item_homevip_course, root, attachToRoot, component);
    }
}
