/*
 * Typed handle for the lottery_info_dialog_head1 layout. It declares no bindable values, so its
 * members only pass inflation through to the data binding runtime under this layout's resource id.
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
 * Binds lottery_info_dialog_head1: the row that unfolds the lotteries beyond the first two.
 */
public abstract class LotteryInfoDialogHead1Binding extends ViewDataBinding {

    protected LotteryInfoDialogHead1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LotteryInfoDialogHead1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app set one, then
        // defers to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryInfoDialogHead1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or only given root's
        // layout params.
        return ViewDataBinding.<LotteryInfoDialogHead1Binding>inflateInternal(inflater, R.layout.lottery_info_dialog_head1, root, attachToRoot, component);
    }
}
