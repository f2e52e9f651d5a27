/*
 * Declares the typed binding for a send-comment dialog: the cancel button, the send button and a
 * keyboard-aware input, plus six bindable variables that describe what is being answered (view
 * model, nickname, uid, comment, question, parent id). Subclasses implement the setters, and
 * callers get an instance through inflate, which builds the dialog_send_comment layout without
 * attaching it to a parent.
 */
package com.zenvetia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.CommentEntity;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public abstract class DialogSendCommentBinding extends ViewDataBinding {

    /**
     * The three views arrive already cast by the subclass; _localFieldCount tells the base class
     * how many observable slots to reserve.
     */
    protected DialogSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , TextView sendButton
        , KeyBoardEdittext commentInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.commentInput = commentInput;
    }
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final KeyBoardEdittext commentInput;
    /**
     * These fields are written by the subclass setters and hold whatever value was set last, null
     * included, until something reads them.
     */
    @Bindable
    protected QuestionDetailViewModel mViewModel;
    @Bindable
    protected String mToNickname;
    @Bindable
    protected Integer mToUid;
    @Bindable
    protected CommentEntity mComment;
    @Bindable
    protected QuestionEntity mQuestion;
    @Bindable
    protected Integer mParentId;

    public abstract void setViewModel(@Nullable QuestionDetailViewModel viewModel);

    public abstract void setToNickname(@Nullable String toNick);

    public abstract void setToUid(@Nullable Integer toUid);

    public abstract void setComment(@Nullable CommentEntity comment);

    public abstract void setQuestion(@Nullable QuestionEntity question);

    public abstract void setParentId(@Nullable Integer parentId);

    /**
     * Delegates with the app's default DataBindingComponent.
     */
    @NonNull
    public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the returned root is not in any hierarchy
        // and the caller must add it itself, for example as dialog content.
        return (DialogSendCommentBinding)inflateInternal(inflater, LayoutIds.dialog_send_comment, null, false, component);
    }

}
