/*
 * Declares the typed binding for one winner row. Its only bindable data is the winner entity, and
 * it exposes no public view references. The subclass implements setEntity, which stores the entity
 * and schedules the row's text update; getEntity only returns what was stored.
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
import com.zenvetia.core.greendao.entity.TodayWinnerListEntity;

/**
 * Binds item_lottery_name: one of today's winners and the prize won.
 */
public abstract class ItemLotteryNameBinding extends ViewDataBinding {
    @Bindable
    protected TodayWinnerListEntity mEntity;

    protected ItemLotteryNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the entity in mEntity, because getEntity reads that field.
     */
    public abstract void setEntity(@Nullable TodayWinnerListEntity entity);

    @Nullable
    public TodayWinnerListEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static ItemLotteryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLotteryNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_lottery_name and returns its binding.
        return ViewDataBinding.<ItemLotteryNameBinding>inflateInternal(inflater, R.layout.item_lottery_name, root, attachToRoot, component);
    }
}
