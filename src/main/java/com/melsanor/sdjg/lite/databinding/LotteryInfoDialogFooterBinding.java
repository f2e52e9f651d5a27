/*
 * Gives typed access to the lottery_info_dialog_footer layout, which declares no bindable values.
 * The class only forwards inflation to the data binding runtime with this layout's resource id.
 * The three-argument inflate fills in the default component and calls the four-argument form,
 * which is deprecated but still does the work.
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
 * Binds lottery_info_dialog_footer: the note under today's winners.
 */
public abstract class LotteryInfoDialogFooterBinding extends ViewDataBinding {

    protected LotteryInfoDialogFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LotteryInfoDialogFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app installed one on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryInfoDialogFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LotteryInfoDialogFooterBinding>inflateInternal(inflater, R.layout.lottery_info_dialog_footer, root, attachToRoot, component);
    }
}
