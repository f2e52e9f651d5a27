/*
 * Defines the typed binding for the subject list footer. It holds the MallSubjectListViewModel
 * that the concrete subclass reads when it binds. A binding comes either from inflating the footer
 * layout or from wrapping a view already inflated from it. getViewModel returns null until
 * setViewModel has been called.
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
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.mall.MallSubjectListViewModel;

/**
 * Binding for footer_mall_subject_list. The list footer: a retry line when loading failed, else the way to more courses.
 */
public abstract class FooterMallSubjectListBinding extends ViewDataBinding {
    /**
     * The view model shared with the subclass, which reads it in executeBindings and in its click
     * handling. It stays null until setViewModel runs.
     */
    @Bindable
    protected MallSubjectListViewModel mViewModel;

    protected FooterMallSubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the value, marks the layout dirty and requests a rebind, so the views
     * change on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable MallSubjectListViewModel viewModel);

    @Nullable
    public MallSubjectListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FooterMallSubjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FooterMallSubjectListBinding>inflateInternal(inflater, LayoutIds.footer_mall_subject_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from footer_mall_subject_list, without inflating it again.
     */
    public static FooterMallSubjectListBinding bind(@NonNull View view) {
        return ViewDataBinding.<FooterMallSubjectListBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.footer_mall_subject_list);
    }
}
