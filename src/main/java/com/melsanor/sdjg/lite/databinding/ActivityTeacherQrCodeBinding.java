/*
 * Declares the typed binding for the teacher QR code screen. It holds the image view and a
 * bindable URL, and its inflate methods build a concrete binding from activity_teacher_qr_code.
 * Setting the URL goes through the abstract setQrCodeUrl so that a subclass can mark the image for
 * rebinding. getQrCodeUrl only reads the stored field.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.melsanor.sdjg.lite.R;

/**
 * Binds activity_teacher_qr_code: the teacher's QR code image and its save button.
 */
public abstract class ActivityTeacherQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView qrCodeImage;
    @Bindable
    protected String mQrCodeUrl;

    protected ActivityTeacherQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView qrCodeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeImage = qrCodeImage;
    }

    public abstract void setQrCodeUrl(@Nullable String qrCodeUrl);

    @Nullable
    public String getQrCodeUrl() {
        return mQrCodeUrl;
    }

    @NonNull
    public static ActivityTeacherQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the default component that DataBindingUtil
        // currently holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeacherQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding tied to it. With
        // attachToRoot false, the new view tree is not added to root.
        return ViewDataBinding.<ActivityTeacherQrCodeBinding>inflateInternal(inflater, R.layout.activity_teacher_qr_code, root, attachToRoot, component);
    }
}
