/*
 * Declares the binding for the student video section: the static inflate methods build it from its
 * layout through ViewDataBinding.inflateInternal. Callers attach a StudentVideoViewModel through
 * setViewModel. The player container and the story name view are public fields. The subclass
 * attaches click listeners to them and fills the story name from the view model's current story.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.mall.detail.StudentVideoViewModel;

public abstract class LayoutMallDetailStudentVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout playerContainer;
    /**
     * The view model set most recently. The subclass reads clicks and the displayed story from it
     * at the moment they are needed.
     */
    @Bindable
    protected StudentVideoViewModel mViewModel;
    @NonNull
    public final TextView storyNameView;

    @NonNull
    public static LayoutMallDetailStudentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMallDetailStudentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutMallDetailStudentVideoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_mall_detail_student_video, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the subclass to store the view model and request a rebind.
     */
    public abstract void setViewModel(@Nullable StudentVideoViewModel viewModel);

    protected LayoutMallDetailStudentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout playerContainer, TextView titleView, TextView storyNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerContainer = playerContainer;
        this.storyNameView = storyNameView;
    }

    @Nullable
    public StudentVideoViewModel getViewModel() {
        return mViewModel;
    }
}
