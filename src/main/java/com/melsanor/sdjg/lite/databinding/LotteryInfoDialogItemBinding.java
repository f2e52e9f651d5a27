/*
 * Declares the binding for lottery_info_dialog_item, with one bindable entity and one view exposed
 * by id, timeText, which the concrete binding passes in from its view map. The entity setter is
 * abstract, and the getter returns whatever was last stored, null before any set. inflate hands
 * the layout's resource id to the data binding runtime, and the short overload uses the default
 * component.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melsanor.sdjg.lite.R;
import com.zenvetia.core.greendao.entity.LotteryInfoDialogEntity;

/**
 * Binds lottery_info_dialog_item: one of today's lotteries, its prize and time left.
 */
public abstract class LotteryInfoDialogItemBinding extends ViewDataBinding {
    /**
     * Public so callers can write the time text themselves; the binding pass shown here never
     * touches it.
     */
    @NonNull
    public final TextView timeText;
    @Bindable
    protected LotteryInfoDialogEntity mEntity;

    protected LotteryInfoDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
    }

    public abstract void setEntity(@Nullable LotteryInfoDialogEntity entity);

    @Nullable
    public LotteryInfoDialogEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static LotteryInfoDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LotteryInfoDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LotteryInfoDialogItemBinding>inflateInternal(inflater, R.layout.lottery_info_dialog_item, root, attachToRoot, component);
    }
}
