/*
 * Binds a comment-sending dialog to a TikTokCommentViewModel. The EditText hint and text follow
 * the view model's inputHint and sendContent observables, and typed text flows back into
 * sendContent through an inverse listener. The two buttons send their clicks to the view model.
 * Each setter or observable change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose masks they
 * hit. Video, comment, parentId, toUid and toNickname are never drawn; they are read only when the
 * send button is clicked.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.generated.callback.ClickCallback;

public class DialogTiktokSendCommentBindingImpl extends DialogTiktokSendCommentBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Click listener for the send button; its ClickCallback carries source id 2, which
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Click listener for the cancel button, carrying source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in editText and copies the current text into
        // vmodel.sendContent. If there is no view model yet, or its sendContent is null, the typed
        // text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vmodel.sendContent.get()
            //         is vmodel.sendContent.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodel = mVmodel;
            // vmodel != null
            boolean vmodelSendContentJavaLangObjectNull = false;
            vmodelSendContentJavaLangObjectNull = (vmodel) != (null);
            if (vmodelSendContentJavaLangObjectNull) {
                androidx.databinding.ObservableField<java.lang.String> vmodelSendContent = vmodel.getSendContent();
                // vmodel.sendContent != null
                boolean vmodelSendContentJavaLangObjectNull1 = false;
                vmodelSendContentJavaLangObjectNull1 = (vmodelSendContent) != (null);
                if (vmodelSendContentJavaLangObjectNull1) {




                    // Setting the field notifies this binding through slot 3 and schedules a
                    // setText with the same string. The TextViewBindingAdapter setText adapter
                    // leaves the view untouched when the text already matches, so the round trip
                    // does not loop.
                    vmodelSendContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings gathers 4 views (the root plus three children) from the inflated tree into the
     * array that the private constructor unpacks by index.
     */
    public DialogTiktokSendCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTiktokSendCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 here is the number of observable slots (0 to 3) that onFieldChange dispatches on;
        // it does not count views.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext) bindings[3]
        );
        // The tags were only needed by mapBindings to locate each view and are cleared once the
        // views are held in fields.
        this.btnCancel.setTag(null);
        this.btnSend.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new ClickCallback(this, 2);
        // These ids must match the switch cases in _internalCallbackOnClick. The invalidateAll
        // call that follows replaces the all-ones initial flag value with 0x100, so the first pass
        // also attaches the listeners.
        mCallback13 = new ClickCallback(this, 1);
        // invalidate target so that listeners can be executes
        invalidateAll();
    }

    /**
     * Sets only flag 8 (0x100). Every mask in executeBindings includes it, so the next pass
     * re-reads everything, and the listener and text-watcher block runs only under this flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a pass of executeBindings is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BindingIds.vmodel == variableId) {
                setVmodel((com.zenvetia.bbs.tiktok.TikTokCommentViewModel) variable);
            }
            else if (BindingIds.toNickname == variableId) {
                setToNickname((java.lang.String) variable);
            }
            else if (BindingIds.video == variableId) {
                setVideo((com.zenvetia.core.entity.VideoEntity) variable);
            }
            else if (BindingIds.toUid == variableId) {
                setToUid((java.lang.Integer) variable);
            }
            else if (BindingIds.comment == variableId) {
                setComment((com.zenvetia.core.entity.CommentEntity) variable);
            }
            else if (BindingIds.parentId == variableId) {
                setParentId((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Flag 4 (0x10) is in both the hint mask 0x111 and the content mask 0x118. Swapping view
     * models therefore re-reads and re-registers both observables.
     */
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.tiktok.TikTokCommentViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }
    /**
     * Flag 5 is in no mask in executeBindings, so the requested rebind changes no view; the value
     * matters only to the send click. The same holds for toUid and parentId below.
     */
    @Override
    public void setToNickname(@Nullable java.lang.String toNickname) {

        this.mToNickname = toNickname;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.toNickname);
        super.requestRebind();
    }
    /**
     * Registers the entity in slot 1 so its property changes reach onChangeVideo. As with the
     * plain setters, no view depends on flag 1.
     */
    @Override
    public void setVideo(@Nullable com.zenvetia.core.entity.VideoEntity Video) {
        updateRegistration(1, Video);
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.video);
        super.requestRebind();
    }
    @Override
    public void setToUid(@Nullable java.lang.Integer toUid) {

        this.mToUid = toUid;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.toUid);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable com.zenvetia.core.entity.CommentEntity Comment) {
        updateRegistration(2, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.comment);
        super.requestRebind();
    }
    @Override
    public void setParentId(@Nullable java.lang.Integer parentId) {

        this.mParentId = parentId;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.parentId);
        super.requestRebind();
    }

    /**
     * Routes a change notification by observable slot: 0 hint, 1 video, 2 comment, 3 sendContent.
     * These numbers must match the updateRegistration calls. Returning true means a bit was set
     * and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmodelSendHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVideo((com.zenvetia.core.entity.VideoEntity) object, fieldId);
            case 2 :
                return onChangeComment((com.zenvetia.core.entity.CommentEntity) object, fieldId);
            case 3 :
                return onChangeVmodelSendContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties id, which ObservableField.set sends, marks the hint dirty; any other
     * property id returns false.
     */
    private boolean onChangeVmodelSendHint(androidx.databinding.ObservableField<java.lang.String> VmodelSendHint, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideo(com.zenvetia.core.entity.VideoEntity Video, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComment(com.zenvetia.core.entity.CommentEntity Comment, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelSendContent(androidx.databinding.ObservableField<java.lang.String> VmodelSendContent, int fieldId) {
        if (fieldId == BindingIds._all) {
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
        // Copies and zeroes the flags under the lock, so changes arriving during this pass land in
        // a fresh set and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmodelInputHint = null;
        com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodel = mVmodel;
        java.lang.String vmodelSendContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmodelInputHint1 = null;
        androidx.databinding.ObservableField<java.lang.String> vmodelSendContent = null;

        // 0x119 is flags 0, 3, 4 and 8; if none of them is set, no view model values are read.
        if ((dirtyFlags & 0x119L) != 0) {


            // 0x111 means hint, vmodel or full invalidation. For example, after setVmodel alone
            // dirtyFlags is 0x10: that hits 0x111 and 0x118 but skips the 0x100 listener block.
            if ((dirtyFlags & 0x111L) != 0) {

                if (vmodel != null) {
                    // read vmodel.inputHint
                    vmodelInputHint1 = vmodel.getInputHint();
                }
                // Runs even when the observable is null, so switching to a view model without a
                // hint drops the old subscription in slot 0.
                updateRegistration(0, vmodelInputHint1);


                if (vmodelInputHint1 != null) {
                    // read vmodel.inputHint.get()
                    vmodelInputHint = vmodelInputHint1.get();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {



                    if (vmodel != null) {
                        // read vmodel.sendContent
                        vmodelSendContent = vmodel.getSendContent();
                    }
                    // Same as for slot 0: a null sendContent clears the subscription in slot 3.
                    updateRegistration(3, vmodelSendContent);


                    if (vmodelSendContent != null) {
                        // read vmodel.sendContent.get()
                        vmodelSendContentGet = vmodelSendContent.get();
                    }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {



            // Cancel gets the id 1 callback and send gets id 2, matching the click switch.
            this.btnCancel.setOnClickListener(mCallback13);


            this.btnSend.setOnClickListener(mCallback14);
            // Installs only the inverse listener with no before, on or after hooks, so every edit
            // reaches sendContent through the listener at the top of the class.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // With no view model or no inputHint the hint stays null.
            this.editText.setHint(vmodelInputHint);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, vmodelSendContentGet);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodel = mVmodel;
        // These reads capture one set of values used for the whole click, even if setters run
        // during the call.
        com.zenvetia.core.entity.CommentEntity comment = mComment;
        java.lang.String toNickname = mToNickname;
        com.zenvetia.core.entity.VideoEntity video = mVideo;


        java.lang.Integer toUid = mToUid;
        // vmodel != null
        boolean vmodelJavaLangObjectNull = false;
        java.lang.Integer toUidVmodel = null;
        java.lang.Integer parentId = mParentId;


        // Id 1 dismisses the dialog. Id 2 sends a reply with the video, comment, parent id, target
        // uid and nickname captured above. Both do nothing when no view model is set.
        switch(sourceId) {
            case 1: {
                // vmodel != null
                boolean vmodelJavaLangObjectNull1 = (vmodel) != (null);
                if (vmodelJavaLangObjectNull1) {




                    vmodel.dismissDialog();
                }
                break;
            }
            case 2: {

                vmodelJavaLangObjectNull = (vmodel) != (null);
                if (vmodelJavaLangObjectNull) {




                    toUidVmodel = toUid;

                    // The Integer values parentId and toUid are unboxed to int for this call.
                    vmodel.replyToComment(video, comment, parentId.intValue(), toUidVmodel.intValue(), toNickname);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmodel.inputHint
        flag 1 (0x2L): video
        flag 2 (0x4L): comment
        flag 3 (0x8L): vmodel.sendContent
        flag 4 (0x10L): vmodel
        flag 5 (0x20L): toNickname
        flag 6 (0x40L): toUid
        flag 7 (0x80L): parentId
        flag 8 (0x100L): null
    flag mapping end*/
}
