/*
 * Defines the typed binding for one lesson row of the course detail. It holds a title string and a
 * SubjectEntity, which the subclass shows in two text views. Either variable may be null, and both
 * stay null until they are set.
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
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.mall.LayoutIds;

/**
 * Binding for item_mall_detail_lesson. One lesson row of the course detail: its number and the subject name.
 */
public abstract class ItemMallDetailLessonBinding extends ViewDataBinding {
    /**
     * Shown as given in the first text view; null leaves that view empty.
     */
    @Bindable
    protected String mTitle;
    /**
     * Only its account name is read, by the subclass, for the second text view.
     */
    @Bindable
    protected SubjectEntity mSubject;

    protected ItemMallDetailLessonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Marks the layout dirty and requests a rebind through the subclass.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Shares the title's single dirty bit, so setting either variable refreshes both text views.
     */
    public abstract void setSubject(@Nullable SubjectEntity subject);

    @Nullable
    public SubjectEntity getSubject() {
        return mSubject;
    }

    @NonNull
    public static ItemMallDetailLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemMallDetailLessonBinding>inflateInternal(inflater, LayoutIds.item_mall_detail_lesson, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from item_mall_detail_lesson.
     */
    public static ItemMallDetailLessonBinding bind(@NonNull View view) {
        return ViewDataBinding.<ItemMallDetailLessonBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_mall_detail_lesson);
    }
}
