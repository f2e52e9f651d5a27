/*
 * Exposes the vote detail layout's post list and two bindable variables, the question detail view
 * model and the question. The getters return the stored fields and the setters are left to the
 * subclass; inflate and bind produce instances.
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
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.QuestionDetailViewModel;

/**
 * Binding for activity_vote_detail. A vote and its comments, with the bar to comment.
 */
public abstract class ActivityVoteDetailBinding extends ViewDataBinding {
    @NonNull
    public final PostRecyclerView listView;
    /**
     * Stored by the subclass setters, and null until set.
     */
    @Bindable
    protected QuestionDetailViewModel mViewModel;
    @Bindable
    protected QuestionEntity mQuestion;

    protected ActivityVoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, PostRecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }

    public abstract void setViewModel(@Nullable QuestionDetailViewModel viewModel);

    @Nullable
    public QuestionDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setQuestion(@Nullable QuestionEntity question);

    @Nullable
    public QuestionEntity getQuestion() {
        return mQuestion;
    }

    @NonNull
    public static ActivityVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. attachToRoot decides whether the new view is added
        // to root.
        return ViewDataBinding.<ActivityVoteDetailBinding>inflateInternal(inflater, LayoutIds.activity_vote_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVoteDetailBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_vote_detail.
        return ViewDataBinding.<ActivityVoteDetailBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.activity_vote_detail);
    }
}
