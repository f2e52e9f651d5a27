/*
 * Declares the binding of one story list item around a single StuStoryEntity variable. inflate
 * builds the adapter_story_list layout anew and bind wraps an existing view of it, both using the
 * default binding component. getStory returns whatever was last set, or null before that.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.entity.StuStoryEntity;

/**
 * Binding for adapter_story_list. One student story: its cover and name.
 */
public abstract class AdapterStoryListBinding extends ViewDataBinding {
    /**
     * Setting this field directly, without setStory, marks nothing dirty and so leaves the views
     * as they were.
     */
    @Bindable
    protected StuStoryEntity mStory;

    protected AdapterStoryListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setStory(@Nullable StuStoryEntity story);

    @Nullable
    public StuStoryEntity getStory() {
        return mStory;
    }

    @NonNull
    public static AdapterStoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AdapterStoryListBinding>inflateInternal(inflater, LayoutIds.adapter_story_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterStoryListBinding bind(@NonNull View view) {
        return ViewDataBinding.<AdapterStoryListBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_story_list);
    }
}
