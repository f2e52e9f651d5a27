/*
 * Declares the typed binding for the dialog. It holds five view references taken from the inflated
 * layout and no bindable data. All content and click handling therefore come from the code that
 * owns the dialog. The two inflate methods build it from dialog_pintuan, using either the default
 * component or a given one.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.homepage.view.CountdownTextView;

/**
 * Binds dialog_pintuan: the group-buy popup with its member list, countdown and join button.
 */
public abstract class DialogPintuanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAnim;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CountdownTextView tvTimer;
    @NonNull
    public final TextView button;
    @NonNull
    public final ImageView ivClose;

    /**
     * The subclass passes mapped slots 1 to 5 in this order. The parameter order must stay in line
     * with the slot numbers assigned to each view id.
     */
    protected DialogPintuanBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAnim, RecyclerView recyclerView, CountdownTextView tvTimer, TextView button, ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAnim = ivAnim;
        this.recyclerView = recyclerView;
        this.tvTimer = tvTimer;
        this.button = button;
        this.ivClose = ivClose;
    }

    @NonNull
    public static DialogPintuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPintuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_pintuan and returns its binding, attached to root only when attachToRoot
        // is true.
        return ViewDataBinding.<DialogPintuanBinding>inflateInternal(inflater, R.layout.dialog_pintuan, root, attachToRoot, component);
    }
}
