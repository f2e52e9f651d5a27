/*
 * Keeps the dialog's drawn values in protected bindable fields and exposes closeButton as the only
 * public view, so callers reach it directly. Each getter returns what the matching abstract setter
 * last stored; the implementation's setters also mark the binding dirty. inflate and bind create
 * it from dialog_subject_qr with the default binding component.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for dialog_subject_qr. The QR code shown after signing up: a title, the code and an icon.
 */
public abstract class DialogSubjectQrBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeButton;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mQrUrl;
    /**
     * An int resource id. 0 is the unset default, which the implementation treats as no icon.
     */
    @Bindable
    protected int mIcon;

    protected DialogSubjectQrBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setQrUrl(@Nullable String qrUrl);

    @Nullable
    public String getQrUrl() {
        return mQrUrl;
    }

    public abstract void setIcon(int icon);

    public int getIcon() {
        return mIcon;
    }

    @NonNull
    public static DialogSubjectQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogSubjectQrBinding>inflateInternal(inflater, LayoutIds.dialog_subject_qr, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSubjectQrBinding bind(@NonNull View view) {
        return ViewDataBinding.<DialogSubjectQrBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.dialog_subject_qr);
    }
}
