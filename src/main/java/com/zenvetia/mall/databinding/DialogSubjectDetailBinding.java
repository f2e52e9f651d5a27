/*
 * Declares the typed binding for a subject-detail dialog with a title, a close image, left and
 * right buttons and a confirm button. Texts and click listeners for the buttons, and the title,
 * are bindable variables. Subclasses implement the setters and fill the public view fields.
 * Getters return the last value stored, and inflate builds the dialog_subject_detail layout,
 * optionally attaching it to a parent.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;

public abstract class DialogSubjectDetailBinding extends ViewDataBinding {

    /**
     * Views arrive already cast, in this parameter order, which the subclass must follow when it
     * unpacks its bindings array.
     */
    protected DialogSubjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , TextView title
        , Button left
        , Button right
        , ImageView image
        , LinearLayout layoutButton
        , Button confirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.title = title;
        this.left = left;
        this.right = right;
        this.confirm = confirm;
    }
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button left;
    @NonNull
    public final Button right;
    @NonNull
    public final Button confirm;
    /**
     * Each bindable field is null until its setter stores a value.
     */
    @Bindable
    protected View.OnClickListener mConfirmClickListener;
    @Bindable
    protected String mConfirmText;
    @Bindable
    protected View.OnClickListener mRightClickListener;
    @Bindable
    protected String mRightText;
    @Bindable
    protected String mLeftText;
    @Bindable
    protected CharSequence mTitle;
    @Bindable
    protected View.OnClickListener mLeftClickListener;

    public abstract void setConfirmClickListener(@Nullable View.OnClickListener confirmClickListener);

    public abstract void setConfirmText(@Nullable String confirmText);

    public abstract void setRightClickListener(@Nullable View.OnClickListener rightClickListener);

    public abstract void setRightText(@Nullable String rightText);

    public abstract void setLeftText(@Nullable String leftText);

    public abstract void setTitle(@Nullable CharSequence title);

    public abstract void setLeftClickListener(@Nullable View.OnClickListener leftClickListener);

    @NonNull
    public static DialogSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSubjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as with LayoutInflater: when attachToRoot is false, root
        // only supplies layout parameters and the view is not added to it.
        return (DialogSubjectDetailBinding)inflateInternal(inflater, LayoutIds.dialog_subject_detail, root, attachToRoot, component);
    }

    @Nullable
    public View.OnClickListener getConfirmClickListener() {
        // Getters only read the stored field and schedule no rebind.
        return mConfirmClickListener;
    }

    @Nullable
    public String getConfirmText() {
        return mConfirmText;
    }

    @Nullable
    public View.OnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    @Nullable
    public String getRightText() {
        return mRightText;
    }

    @Nullable
    public String getLeftText() {
        return mLeftText;
    }

    @Nullable
    public View.OnClickListener getLeftClickListener() {
        return mLeftClickListener;
    }
}
