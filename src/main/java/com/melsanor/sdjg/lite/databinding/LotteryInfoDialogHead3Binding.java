/*
 * Exposes the lottery_info_dialog_head3 layout as a binding with no variables of its own. Both
 * inflate overloads end in one call to the data binding runtime with this layout's resource id,
 * and the shorter one supplies the default component.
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

/**
 * Binds lottery_info_dialog_head3: the title above today's winners.
 */
public abstract class LotteryInfoDialogHead3Binding extends ViewDataBinding {

    protected LotteryInfoDialogHead3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LotteryInfoDialogHead3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryInfoDialogHead3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null, attachToRoot has no effect and the view comes back without a parent.
        return ViewDataBinding.<LotteryInfoDialogHead3Binding>inflateInternal(inflater, R.layout.lottery_info_dialog_head3, root, attachToRoot, component);
    }
}
