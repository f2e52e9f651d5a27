/*
 * Drives a send-comment dialog from a QuestionDetailViewModel. Its sendHint becomes the input's
 * hint, its sendContent is kept in sync with the input text in both directions, and the cancel and
 * send buttons call dismissDialog and send. Each setter stores a variable, sets that variable's
 * dirty bit and requests a rebind, and observed fields set bits through onFieldChange.
 * executeBindings takes a snapshot of the mask, clears it, and updates only the views whose bits
 * are set. Click callbacks reach _internalCallbackOnClick by source id and read the stored
 * variables at click time.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.entity.CommentEntity;
import com.zenvetia.core.entity.QuestionEntity;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.question.QuestionDetailViewModel;

public class DialogSendCommentBindingImpl extends DialogSendCommentBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    // writes the edited text back into viewModel.sendContent
    private InverseBindingListener etCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits commentInput, once setTextWatcher has registered it, and
            // copies the text into viewModel.sendContent; if the view model or that field is null
            // the edit is not stored anywhere.
            String sendContentJavaLangObjectNull = null;
            // viewModel.sendContent
            ObservableField<String> sendContentviewModelGetSendContent = null;
            // viewModel
            QuestionDetailViewModel viewModel = mViewModel;

            // read the text of the input
            sendContentJavaLangObjectNull = TextViewBindingAdapter.getTextString(commentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getSendContent() != null
                boolean viewModelGetSendContentJavaLangObjectNull = false;
                sendContentviewModelGetSendContent = viewModel.getSendContent();
                viewModelGetSendContentJavaLangObjectNull = (sendContentviewModelGetSendContent) != (null);
                if (viewModelGetSendContentJavaLangObjectNull) {
                    // Setting the field notifies its observers, which sets bit 0x4 via
                    // onChangeVmodelSendContent and schedules a rebind of the input text.
                    sendContentviewModelGetSendContent.set(((String) (sendContentJavaLangObjectNull)));
                }
            }
        }
    };

    public DialogSendCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0 and the cancel, send and input views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSendCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observable slots, matching local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (KeyBoardEdittext) bindings[3]
            );
        this.cancelButton.setTag(null);
        this.sendButton.setTag(null);
        this.commentInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickListener(this, 2);
        mCallback3 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x100, which still refreshes the hint and the text because the masks
                // 0x111 and 0x114 both include it.
                mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // Unknown ids return false; a known id with a value of the wrong type fails with a
        // ClassCastException at the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        }
        else if (BindingVariables.toNickname == variableId) {
            setToNickname((String) variable);
        }
        else if (BindingVariables.toUid == variableId) {
            setToUid((Integer) variable);
        }
        else if (BindingVariables.comment == variableId) {
            setComment((CommentEntity) variable);
        }
        else if (BindingVariables.question == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else if (BindingVariables.parentId == variableId) {
            setParentId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in both 0x111 and 0x114, so a new view model rereads both the hint and
            // the content.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setToNickname(@Nullable String toNickname) {
        this.mToNickname = toNickname;
        synchronized(this) {
            // Bit 0x20 appears in no executeBindings mask; the nickname is only read when send is
            // clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.toNickname);
        super.requestRebind();
    }
    @Override
    public void setToUid(@Nullable Integer toUid) {
        this.mToUid = toUid;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.toUid);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable CommentEntity comment) {
        // Registers comment as observed local field 1, replacing any earlier one, so its changes
        // set 0x2 via onChangeComment; 0x2 is in no view mask, so no view is updated.
        updateRegistration(1, comment);
        this.mComment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.comment);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        // Same pattern as setComment, using slot 3 and bit 0x8.
        updateRegistration(3, question);
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.question);
        super.requestRebind();
    }
    @Override
    public void setParentId(@Nullable Integer parentId) {
        this.mParentId = parentId;
        synchronized(this) {
            // Bit 0x80 affects no view; parentId is only passed to send at click time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.parentId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration slots: 0 sendHint, 1 comment, 2 sendContent, 3
        // question; returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelSendHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeComment((CommentEntity) object, fieldId);
            case 2 :
                return onChangeVmodelSendContent((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeQuestion((QuestionEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmodelSendHint(ObservableField<String> VmodelSendHint, int fieldId) {
        // Only a whole-object change (_all) counts; a change reported for a specific property id
        // returns false and leaves the mask unchanged.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComment(CommentEntity Comment, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelSendContent(ObservableField<String> VmodelSendContent, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestion(QuestionEntity Question, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes that arrive during the
            // pass set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionDetailViewModel viewModel = mViewModel;
        String viewModelSendHintGet = null;
        ObservableField<String> viewModelSendHint = null;
        ObservableField<String> viewModelSendContent = null;
        String viewModelSendContentGet = null;
        QuestionDetailViewModel viewModel1 = mViewModel;

        // 0x115 is the union of the two inner masks, 0x111 and 0x114.
        if ((dirtyFlags & 0x115L) != 0) {

            // 0x111 is sendHint 0x1, viewModel 0x10 and the initial bit 0x100; for example,
            // setViewModel sets 0x10, which matches here, so the hint is read again.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendHint
                        viewModelSendHint = viewModel.getSendHint();
                    }
                    // Runs even when viewModelSendHint is null, so that an earlier field is
                    // unregistered when the view model is cleared or replaced.
                    updateRegistration(0, viewModelSendHint);

                    if (viewModelSendHint != null) {
                        // read viewModel.sendHint.get()
                        viewModelSendHintGet = viewModelSendHint.get();
                    }
            }
            // 0x114 is sendContent 0x4, viewModel 0x10 and the initial bit 0x100.
            if ((dirtyFlags & 0x114L) != 0) {

                    if (viewModel1 != null) {
                        // read viewModel.sendContent
                        viewModelSendContent = viewModel1.getSendContent();
                    }
                    updateRegistration(2, viewModelSendContent);

                    if (viewModelSendContent != null) {
                        // read viewModel.sendContent.get()
                        viewModelSendContentGet = viewModelSendContent.get();
                    }
            }
        }
        // Only invalidateAll sets 0x100, so the click listeners and the text watcher are attached
        // on the first pass rather than on every rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.cancelButton.setOnClickListener(mCallback3);
            this.sendButton.setOnClickListener(mCallback4);
            // Passing the inverse listener as the change hook is what writes edits back into
            // sendContent.
            TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCommentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // Receives null when the view model or sendHint is missing.
            this.commentInput.setHint(viewModelSendHintGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // Receives null when the view model or sendContent is missing.
            TextViewBindingAdapter.setText(this.commentInput, viewModelSendContentGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                QuestionDetailViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // With no view model set, cancel does nothing.
                    viewModel.dismissDialog();
                }
                break;
            }
            case 2: {
                // toNickname
                String toNickname = mToNickname;
                // toUid
                Integer toUid = mToUid;
                // question
                QuestionEntity question = mQuestion;
                // comment
                CommentEntity comment = mComment;
                // parentId
                Integer parentId = mParentId;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                QuestionDetailViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Nothing is sent if the view model is null.
                    viewModel.send(question, comment, parentId, toUid, toNickname);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendHint
        flag 1 (0x2L): comment
        flag 2 (0x4L): viewModel.sendContent
        flag 3 (0x8L): question
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): toNickname
        flag 6 (0x40L): toUid
        flag 7 (0x80L): parentId
        flag 8 (0x100L): null
    flag mapping end*/
}
