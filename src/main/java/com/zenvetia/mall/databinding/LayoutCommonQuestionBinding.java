/*
 * Declares the binding for layout_common_question: it holds the question container view and the
 * CommonQuestionVmodel it is bound to. Its static inflate methods return the concrete binding for
 * that layout from the shared data binding inflater.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.CommonQuestionVmodel;

public abstract class LayoutCommonQuestionBinding extends ViewDataBinding {

    /**
     * Container view from the layout, fixed once in the constructor.
     */
    @NonNull
    public final LinearLayout questionContainer;
    @Bindable
    protected CommonQuestionVmodel viewModel;

    protected LayoutCommonQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          RelativeLayout layoutTitle, LinearLayout questionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionContainer = questionContainer;
    }

    /**
     * The concrete binding stores the model, marks its dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable CommonQuestionVmodel viewModel);

    @NonNull
    public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is asked for layout_common_question.
        return (LayoutCommonQuestionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_common_question,
                root, attachToRoot, component);
    }

}
