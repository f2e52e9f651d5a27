/*
 * Declares the typed handle for the item_pintuan layout. It holds two bindable values, a status
 * string and a member list. Each has an abstract setter that the concrete binding implements and a
 * getter that returns the stored field unchanged, which is null until the first set. Callers get
 * an instance through inflate, which passes this layout's resource id to the data binding runtime.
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
import com.zenvetia.core.entity.GroupMember;
import java.util.List;

/**
 * Binds item_pintuan: one group of the group-buy list, four member avatars and the seats left.
 */
public abstract class ItemPintuanBinding extends ViewDataBinding {
    @Bindable
    protected String mPinTuanStatus;
    @Bindable
    protected List<GroupMember> mGroupMembers;

    protected ItemPintuanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * In the implementation shown, this stores the value and marks it dirty. The view changes on
     * the next binding pass, not during this call.
     */
    public abstract void setPinTuanStatus(@Nullable String pinTuanStatus);

    @Nullable
    public String getPinTuanStatus() {
        return mPinTuanStatus;
    }

    public abstract void setGroupMembers(@Nullable List<GroupMember> groupMembers);

    @Nullable
    public List<GroupMember> getGroupMembers() {
        return mGroupMembers;
    }

    @NonNull
    public static ItemPintuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which stays null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPintuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPintuanBinding>inflateInternal(inflater, R.layout.item_pintuan, root, attachToRoot, component);
    }
}
