/*
 * Binds one comment row of a question's detail list to a CommentEntity, covering avatar, nickname,
 * time, content and like count, plus three click targets that call back into
 * QuestionDetailViewModel. Every setter, and every change the observed comment reports, sets the
 * single dirty bit and asks for a rebind. executeBindings later takes and clears the bits under
 * the lock and rewrites all views in one pass. Clicks read the fields at click time, so a row
 * rebound to another comment acts on the new one.
 */
package com.zenvetia.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.CommentEntity;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public class AdapterCommentBindingImpl extends AdapterCommentBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * One bit, 0x1, stands for every pending change. The all-ones start value is replaced by
     * invalidateAll in the constructor, and any nonzero value means the row must be redrawn.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdapterCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's seven tagged views into an array indexed by their
        // binding position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdapterCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, the one setComment registers the comment in.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags only serve to find views while mapping, so each is cleared once its view is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.replyLayout.setTag(null);
        // Stores this binding on the root view, where a later lookup of the same view finds it.
        setRootTag(root);
        // Each listener carries its own id, which _internalCallbackOnClick switches on: 1 for the
        // avatar, 2 for the like count, 3 for the content.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback2 = new ViewClickListener(this, 2);
        mCallback3 = new ViewClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BindingVariables.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
            return true;
        }
        else if (BindingVariables.question == variableId) {
            setQuestion((QuestionEntity) variable);
            return true;
        }
        else if (BindingVariables.comment == variableId) {
            setComment((CommentEntity) variable);
            return true;
        }
        else if (BindingVariables.position == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.question);
        super.requestRebind();
    }

    /**
     * Registering first lets later changes inside the comment reach onFieldChange. A new comment
     * moves the registration off the old one, and null drops it.
     */
    @Override
    public void setComment(@Nullable CommentEntity comment) {
        // comment is observed as local field 0.
        updateRegistration(0, comment);
        this.mComment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.comment);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the comment redraws its row
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing inside the lock means a change that lands while views are being
            // written sets the bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = mViewModel;
        QuestionEntity question = mQuestion;
        CommentEntity comment = mComment;
        int position = mPosition;
        if (dirtyFlags != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            // the row shows its comment's views only while it has a comment
            int commentVisibility = comment != null ? View.VISIBLE : View.GONE;
            mboundView1.setVisibility(commentVisibility);
            mboundView2.setVisibility(commentVisibility);
            mboundView3.setVisibility(commentVisibility);
            mboundView4.setVisibility(commentVisibility);
            mboundView5.setVisibility(commentVisibility);
            // With a null comment the texts and image keep their last values and are only hidden.
            if (comment != null) {
                mboundView1.setImageURI(comment.getImageUrl());
                mboundView2.setText(comment.getNickname());
                mboundView3.setText(comment.getAddTime());
                mboundView4.setText(comment.getContent());
                // The count is shown as its decimal text, so 12 reads "12". setSelected passes the
                // liked state to the view.
                mboundView5.setText(String.valueOf(comment.getLikeCount()));
                mboundView5.setSelected(comment.getLikeIt());
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                QuestionDetailViewModel viewModel = mViewModel;
                CommentEntity comment = mComment;
                if (viewModel != null && comment != null) viewModel.toUser(comment.getUid());
                break;
            }
            case 2: {
                QuestionDetailViewModel viewModel = mViewModel;
                CommentEntity comment = mComment;
                if (viewModel != null && comment != null) viewModel.likeComment(comment);
                break;
            }
            case 3: {
                QuestionDetailViewModel viewModel = mViewModel;
                QuestionEntity question = mQuestion;
                CommentEntity comment = mComment;
                // Replying also needs a question to be set, though only the comment and its id,
                // uid and nickname are passed.
                if (viewModel != null && question != null && comment != null) viewModel.showInputDialog(comment, comment.getId(), comment.getUid(), comment.getNickname());
                break;
            }
        }
    }
}
