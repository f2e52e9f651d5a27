/*
 * Abstract binding for the live-status dialog layout. It holds the dialog as its one bindable
 * variable, leaves setDialog to the implementation and returns the dialog through getDialog. The
 * inflate overloads build the concrete binding from v_liveroom_live_status_dialog; the
 * three-argument overload uses the default binding component.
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
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.customview.VerticalLiveStatusDialog;

/**
 * Binds v_liveroom_live_status_dialog: the live room's status notice (resting, ended, next lesson).
 */
public abstract class VLiveroomLiveStatusDialogBinding extends ViewDataBinding {
    @Bindable
    protected VerticalLiveStatusDialog mDialog;

    /**
     * The implementation passes 5 here, one slot for each LiveData it observes.
     */
    protected VLiveroomLiveStatusDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDialog(@Nullable VerticalLiveStatusDialog dialog);

    @Nullable
    public VerticalLiveStatusDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static VLiveroomLiveStatusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VLiveroomLiveStatusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VLiveroomLiveStatusDialogBinding>inflateInternal(inflater, R.layout.v_liveroom_live_status_dialog, root, attachToRoot, component);
    }
}
