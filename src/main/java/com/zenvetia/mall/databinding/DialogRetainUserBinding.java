/*
 * Declares the binding of the retain-user dialog and hands its six views to callers as final
 * public fields set once in the constructor, so callers reach them directly rather than looking
 * them up. Within this class, inflate is the only way offered to create it, building
 * dialog_retain_user with the default binding component.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;

/**
 * Binding for dialog_retain_user: the two titles, the left and right buttons and the close button.
 * It has no variables.
 */
public abstract class DialogRetainUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView btnLeft;
    @NonNull
    public final TextView btnRight;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;

    /**
     * The views arrive already looked up and typed. Because the fields are final, they keep
     * pointing at the same views for the binding's lifetime.
     */
    protected DialogRetainUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose,
            TextView btnLeft, TextView btnRight, RelativeLayout layoutContainer, TextView tvTitle1, TextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.layoutContainer = layoutContainer;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    @NonNull
    public static DialogRetainUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogRetainUserBinding>inflateInternal(inflater, LayoutIds.dialog_retain_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
