/*
 * Exposes the back button, tab strip and pager of the tiny-class list layout, with inflate and
 * bind as the two ways to get an instance. It declares no bindable variables, so callers reach
 * only the views.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for activity_tinyclass_list. The tiny-class categories as tabs over their pages.
 */
public abstract class ActivityTinyclassListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionbarButtonBack;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores the views. None of them is an included binding, so nothing is linked.
     */
    protected ActivityTinyclassListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionbarButtonBack, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbarButtonBack = actionbarButtonBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTinyclassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. With attachToRoot false, the new view is not added
        // to root.
        return ViewDataBinding.<ActivityTinyclassListBinding>inflateInternal(inflater, LayoutIds.activity_tinyclass_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTinyclassListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_tinyclass_list.
        return ViewDataBinding.<ActivityTinyclassListBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_tinyclass_list);
    }
}
