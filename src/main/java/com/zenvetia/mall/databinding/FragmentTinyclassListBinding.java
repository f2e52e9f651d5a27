/*
 * Defines the typed binding for the tiny class list fragment layout. Its single public view is
 * recyclerView, a PostRecyclerView that callers set up in their own code. It declares no
 * variables.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for fragment_tinyclass_list. One category's tiny classes.
 */
public abstract class FragmentTinyclassListBinding extends ViewDataBinding {
    /**
     * Found through its view id by the subclass and assigned once in the constructor.
     */
    @NonNull
    public final PostRecyclerView recyclerView;

    /**
     * The local field count passed here is 0 in the subclass, because nothing in the layout is
     * observed.
     */
    protected FragmentTinyclassListBinding(Object _bindingComponent, View _root, int _localFieldCount, PostRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTinyclassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentTinyclassListBinding>inflateInternal(inflater, LayoutIds.fragment_tinyclass_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from fragment_tinyclass_list.
     */
    public static FragmentTinyclassListBinding bind(@NonNull View view) {
        return ViewDataBinding.<FragmentTinyclassListBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_tinyclass_list);
    }
}
