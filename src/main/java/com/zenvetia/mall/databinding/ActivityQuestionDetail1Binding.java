/*
 * Abstract base for the question detail screen binding. It keeps the back image, input bar, like
 * view, post list and toolbar views passed in by the subclass. It also holds the bindable view
 * model, which the subclass's setViewModel stores and getViewModel returns.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.question.QuestionDetailLikeView;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public abstract class ActivityQuestionDetail1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final QuestionDetailLikeView likeView;
    @NonNull
    public final PostRecyclerView listView;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @Bindable
    protected QuestionDetailViewModel mViewModel;

    /**
     * Parameters come in a different order from the fields (input layout, toolbar layout, like
     * view, list), and the subclass passes binding slots in exactly this order. Reordering them
     * here would silently swap the two RelativeLayouts.
     */
    protected ActivityQuestionDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RelativeLayout inputLayout, RelativeLayout toolbarLayout, QuestionDetailLikeView likeView, PostRecyclerView listView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.inputLayout = inputLayout;
        this.toolbarLayout = toolbarLayout;
        this.likeView = likeView;
        this.listView = listView2;
    }

    public abstract void setViewModel(@Nullable QuestionDetailViewModel questionDetailViewModel);

    public abstract void setQuestion(@Nullable QuestionEntity questionEntity);

    @Nullable
    public QuestionDetailViewModel getViewModel() {
        return mViewModel;
    }
}
