/*
 * Abstract binding for the teacher QR code layout that holds an image URL for the QR image view.
 * Only qrCodeImage is exposed as a field. The subclass loads the image whenever the URL is set.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class IncludeTeacherQrcodeBinding extends ViewDataBinding {

    /**
     * Stays null until setImageUrl is called; the subclass passes it as is to the image loader.
     */
    @Bindable
    protected String mImageUrl;
    @NonNull
    public final SimpleDraweeView qrCodeImage;

    /**
     * Receives all the layout's views from the subclass; only qrCodeImage is kept.
     */
    protected IncludeTeacherQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView
            btnSave, View dotline, SimpleDraweeView qrCodeImage, LinearLayout layoutList, RelativeLayout
                                                  layoutQr, LinearLayout layoutTitle, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeImage = qrCodeImage;
    }

    /**
     * Implementations store the URL, mark it dirty and request a rebind.
     */
    public abstract void setImageUrl(@Nullable String newImageUrl);
}
