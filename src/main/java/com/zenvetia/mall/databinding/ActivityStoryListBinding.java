/*
 * Abstract base for the story list screen binding; its constructor hands the root and local-field
 * count to ViewDataBinding.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityStoryListBinding extends ViewDataBinding {
    protected ActivityStoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
