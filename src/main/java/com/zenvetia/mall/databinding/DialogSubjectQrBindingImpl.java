/*
 * Draws the QR dialog from its three variables. Each setter stores its value, sets the one shared
 * dirty bit and requests a rebind. executeBindings then writes the title text, loads the QR
 * address into the drawee view and sets the icon. Because all three share bit 0x1, changing any
 * one of them redraws all three. Nothing is observed, so onFieldChange never causes a redraw.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.mall.BindingVariables;

public class DialogSubjectQrBindingImpl extends DialogSubjectQrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final SimpleDraweeView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSubjectQrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: root 0, title 1, QR image 2, icon 3 and the close button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogSubjectQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; bindings[4] is passed up to become the public closeButton.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BindingVariables.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        else if (BindingVariables.qrUrl == variableId) {
            setQrUrl((String) variable);
            return true;
        }
        else if (BindingVariables.icon == variableId) {
            // icon must not be null, because unboxing a null Integer for setIcon's int throws
            // NullPointerException.
            setIcon((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override
    public void setQrUrl(@Nullable String qrUrl) {
        this.mQrUrl = qrUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.qrUrl);
        super.requestRebind();
    }

    @Override
    public void setIcon(int icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.icon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String qrUrl = mQrUrl;
        int icon = mIcon;
        if (dirtyFlags != 0) {
            // A null title or address is passed to its view as it is.
            mboundView1.setText(title);
            mboundView2.setImageURI(qrUrl);
            // An icon of 0 leaves the image view as it was. Setting the icon back to 0 therefore
            // does not clear an earlier icon; only a nonzero resource id changes the picture.
            if (icon != 0) mboundView3.setImageResource(icon);
        }
    }
}
