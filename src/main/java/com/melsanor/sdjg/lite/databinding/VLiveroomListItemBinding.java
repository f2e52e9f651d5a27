/*
 * Abstract binding for a room-list row. It exposes the start-time text view as a public field and
 * holds the row's entity and click listener as bindable fields, leaving their setters to the
 * implementation. The inflate overloads create the concrete binding from the v_liveroom_list_item
 * layout; the short overload uses the default binding component.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melsanor.sdjg.lite.R;
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy;

/**
 * Binds v_liveroom_list_item: one live room of the room list.
 */
public abstract class VLiveroomListItemBinding extends ViewDataBinding {
    /**
     * Public so callers can set it themselves: the implementation's executeBindings never writes
     * to this view.
     */
    @NonNull
    public final TextView tvStartTime;
    @Bindable
    protected VLiveRoomListEntitiy mItem;
    @Bindable
    protected OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the implementation
     * passes 0.
     */
    protected VLiveroomListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStartTime = tvStartTime;
    }

    public abstract void setItem(@Nullable VLiveRoomListEntitiy item);

    @Nullable
    public VLiveRoomListEntitiy getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    @Nullable
    public OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static VLiveroomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VLiveroomListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VLiveroomListItemBinding>inflateInternal(inflater, R.layout.v_liveroom_list_item, root, attachToRoot, component);
    }
}
