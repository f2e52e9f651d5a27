/*
 * Declares the typed binding for the vertical live room list screen. It exposes the
 * PostRecyclerView and a bindable reference to the owning activity, from which the subclass takes
 * the list's setup. inflate builds a concrete binding from activity_v_liveroom_list. Nothing is
 * wired to the list until setActivity supplies a non-null activity.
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
import com.melsanor.sdjg.lite.ui.live.VerticalLiveRoomListActivity;
import com.zenvetia.core.PostRecyclerView;

/**
 * Binds activity_v_liveroom_list: the pull-to-refresh list of live rooms.
 */
public abstract class ActivityVLiveroomListBinding extends ViewDataBinding {
    @NonNull
    public final PostRecyclerView vLiveroomList;
    @Bindable
    protected VerticalLiveRoomListActivity mActivity;

    protected ActivityVLiveroomListBinding(Object _bindingComponent, View _root, int _localFieldCount, PostRecyclerView vLiveroomList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vLiveroomList = vLiveroomList;
    }

    public abstract void setActivity(@Nullable VerticalLiveRoomListActivity activity);

    @Nullable
    public VerticalLiveRoomListActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityVLiveroomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVLiveroomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding of the inflated layout; the view tree is reached through getRoot.
        return ViewDataBinding.<ActivityVLiveroomListBinding>inflateInternal(inflater, R.layout.activity_v_liveroom_list, root, attachToRoot, component);
    }
}
