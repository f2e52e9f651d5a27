/*
 * Declares the typed binding for a subject password dialog: it exposes the password EditText as
 * passwordInput and holds one SubjectPwdViewModel variable, which subclasses set through
 * setViewModel. inflate builds the dialog_subject_pwd layout, and getViewModel returns the model
 * stored last.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.mall.SubjectPwdViewModel;

public abstract class DialogSubjectPwdBinding extends ViewDataBinding {

    /**
     * The view parameters arrive already cast by the subclass in this order; _localFieldCount
     * reserves observable slots in the base class.
     */
    protected DialogSubjectPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView pwdTitleIv
        , TextView pwdTitleTv
        , TextView pwdCancelTv
        , EditText pwdEt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = pwdEt;
    }
    @NonNull
    public final EditText passwordInput;
    /**
     * Holds the value that getViewModel returns; it stays null until a view model is assigned.
     */
    @Bindable
    protected SubjectPwdViewModel mViewModel;

    public abstract void setViewModel(@Nullable SubjectPwdViewModel viewModel);

    @NonNull
    public static DialogSubjectPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSubjectPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (DialogSubjectPwdBinding)inflateInternal(inflater, LayoutIds.dialog_subject_pwd, root, attachToRoot, component);
    }

    @Nullable
    public SubjectPwdViewModel getViewModel() {
        return mViewModel;
    }
}
