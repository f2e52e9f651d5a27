/*
 * Exposes one comment row's reply container and four bindable variables: the question detail view
 * model, the question, the comment and the row's position. The getters return the stored fields,
 * the setters are abstract, and inflate or bind yields an instance.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenvetia.core.entity.CommentEntity;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.QuestionDetailViewModel;

/**
 * Binding for adapter_comment. One comment on a question: who wrote it, when, what, its likes and replies.
 */
public abstract class AdapterCommentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout replyLayout;
    @Bindable
    protected QuestionDetailViewModel mViewModel;
    @Bindable
    protected QuestionEntity mQuestion;
    @Bindable
    protected CommentEntity mComment;
    /**
     * Being an int, the position reads 0 until setPosition is called, whereas the object variables
     * read null.
     */
    @Bindable
    protected int mPosition;

    /**
     * Only the reply container is kept as a field. It is not an included binding, so nothing is
     * linked.
     */
    protected AdapterCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout replyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyLayout = replyLayout;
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

    public abstract void setComment(@Nullable CommentEntity comment);

    @Nullable
    public CommentEntity getComment() {
        return mComment;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. With attachToRoot false, root only supplies layout
        // parameters and the new view is not added to it.
        return ViewDataBinding.<AdapterCommentBinding>inflateInternal(inflater, LayoutIds.adapter_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdapterCommentBinding bind(@NonNull View view) {
        // Binds a view already inflated from adapter_comment.
        return ViewDataBinding.<AdapterCommentBinding>bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_comment);
    }
}
