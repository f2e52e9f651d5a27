/*
 * Declares the typed view holder for the fragment_home_free_course_bbs layout: references to its
 * toolbar, its close controls, a scroll container, four RecyclerViews with four title TextViews
 * and other views, plus one bindable variable that holds a HomeFreeCourseFragment. Each inflate
 * and bind factory comes down to ViewDataBinding.inflateInternal or bind with the same layout id.
 * The shorter overloads pass in DataBindingUtil's default component. The concrete subclass those
 * calls return supplies setView and the binding logic.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.homefreecourse.HomeFreeCourseFragment;
import com.zenvetia.core.ui.customView.NoConflicScrollView;

public abstract class FragmentHomeFreeCourseBbsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose1;
    @NonNull
    public final ImageView ivClose2;
    @NonNull
    public final LinearLayout llClose1;
    @NonNull
    public final LinearLayout llClose2;
    @NonNull
    public final LinearLayout llHomeFreeNull;
    @NonNull
    public final RecyclerView rvHomeFreeCourse1;
    @NonNull
    public final RecyclerView rvHomeFreeCourse2;
    @NonNull
    public final RecyclerView rvHomeFreeCourse3;
    @NonNull
    public final RecyclerView rvHomeFreeCourse4;
    @NonNull
    public final NoConflicScrollView slContentHomeFree;
    @NonNull
    public final RelativeLayout toolbarHomeFree;
    @NonNull
    public final TextView tvLocationFreeCourse;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvTitle4;
    /**
     * getView returns this value, and it stays null until a fragment is assigned.
     */
    @Bindable
    protected HomeFreeCourseFragment mView;

    /**
     * Receives views that the subclass has already found in the inflated layout; _localFieldCount
     * is the number of observable slots the subclass tracks.
     */
    protected FragmentHomeFreeCourseBbsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose1, ImageView ivClose2, LinearLayout llClose1, LinearLayout llClose2, LinearLayout llHomeFreeNull, RecyclerView rvHomeFreeCourse1, RecyclerView rvHomeFreeCourse2, RecyclerView rvHomeFreeCourse3, RecyclerView rvHomeFreeCourse4, NoConflicScrollView slContentHomeFree, RelativeLayout toolbarHomeFree, TextView tvLocationFreeCourse, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitle4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose1 = ivClose1;
        this.ivClose2 = ivClose2;
        this.llClose1 = llClose1;
        this.llClose2 = llClose2;
        this.llHomeFreeNull = llHomeFreeNull;
        this.rvHomeFreeCourse1 = rvHomeFreeCourse1;
        this.rvHomeFreeCourse2 = rvHomeFreeCourse2;
        this.rvHomeFreeCourse3 = rvHomeFreeCourse3;
        this.rvHomeFreeCourse4 = rvHomeFreeCourse4;
        this.slContentHomeFree = slContentHomeFree;
        this.toolbarHomeFree = toolbarHomeFree;
        this.tvLocationFreeCourse = tvLocationFreeCourse;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
    }

    /**
     * May return null if no fragment has been bound yet.
     */
    @Nullable
    public HomeFreeCourseFragment getView() {
        return mView;
    }

    /**
     * Abstract so that the generated subclass can store the fragment and schedule a rebind for it.
     */
    public abstract void setView(@Nullable HomeFreeCourseFragment View);

    @NonNull
    public static FragmentHomeFreeCourseBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeFreeCourseBbsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeFreeCourseBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding that is registered for this
        // layout id.
        return (FragmentHomeFreeCourseBbsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_home_free_course_bbs, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentHomeFreeCourseBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeFreeCourseBbsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_home_free_course_bbs, null, false, component);
    }

    /**
     * Wraps a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static FragmentHomeFreeCourseBbsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeFreeCourseBbsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so that the binding built for the view is the one that belongs
        // to this class.
        return (FragmentHomeFreeCourseBbsBinding)bind(component, view, LayoutIds.fragment_home_free_course_bbs);
    }
}
