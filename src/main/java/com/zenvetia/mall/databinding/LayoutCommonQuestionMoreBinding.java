/*
 * Declares the binding for layout_common_question_more. It exposes no views of its own and only
 * carries the bindable CommonQuestionVmodel; the static inflate methods return the concrete
 * binding for that layout.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.CommonQuestionVmodel;

public abstract class LayoutCommonQuestionMoreBinding extends ViewDataBinding {

    @Bindable
    protected CommonQuestionVmodel viewModel;

    /**
     * Passes straight through to ViewDataBinding, with no view fields to keep.
     */
    protected LayoutCommonQuestionMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CommonQuestionVmodel viewModel);

    @NonNull
    public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is asked for layout_common_question_more.
        return (LayoutCommonQuestionMoreBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.layout_common_question_more, root, attachToRoot, component);
    }

}
