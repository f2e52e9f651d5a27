/*
 * Typed binding base for the v_liveroom_ko_dialog_item layout with one bindable VLiveroomKOEntity.
 * The setter is abstract, the getter returns the stored entity or null before any set, and inflate
 * passes this layout's resource id to the data binding runtime. The three-argument inflate
 * supplies DataBindingUtil's default component and defers to the deprecated four-argument form.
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
import com.zenvetia.core.greendao.entity.VLiveroomKOEntity;

/**
 * Binds v_liveroom_ko_dialog_item: one recommended course.
 */
public abstract class VLiveroomKoDialogItemBinding extends ViewDataBinding {
    @Bindable
    protected VLiveroomKOEntity mData;

    protected VLiveroomKoDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable VLiveroomKOEntity data);

    @Nullable
    public VLiveroomKOEntity getData() {
        return mData;
    }

    @NonNull
    public static VLiveroomKoDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VLiveroomKoDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VLiveroomKoDialogItemBinding>inflateInternal(inflater, R.layout.v_liveroom_ko_dialog_item, root, attachToRoot, component);
    }
}
