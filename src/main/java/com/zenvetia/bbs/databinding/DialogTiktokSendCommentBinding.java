/*
 * Declares the bound views and bindable variables for the dialog_tiktok_send_comment layout:
 * btnCancel, btnSend and a KeyBoardEdittext, plus a CommentEntity, parentId, toNickname, toUid, a
 * VideoEntity and a TikTokCommentViewModel. Each variable has an abstract setter, implemented by a
 * concrete subclass, and a plain getter that returns the stored field. The static inflate and bind
 * overloads create or attach an instance for that layout through ViewDataBinding, filling in the
 * default binding component when none is given.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.tiktok.TikTokCommentViewModel;
import com.zenvetia.core.entity.CommentEntity;
import com.zenvetia.core.entity.VideoEntity;
import com.zenvetia.core.ui.customView.weiboview.KeyBoardEdittext;

public abstract class DialogTiktokSendCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final KeyBoardEdittext editText;
    /**
     * These bindable fields are protected so the concrete subclass's setters can assign them. Each
     * stays null until its setter runs, and that null is what the getters return.
     */
    @Bindable
    protected CommentEntity mComment;
    @Bindable
    protected Integer mParentId;
    @Bindable
    protected String mToNickname;
    @Bindable
    protected Integer mToUid;
    @Bindable
    protected VideoEntity mVideo;
    @Bindable
    protected TikTokCommentViewModel mVmodel;

    /**
     * Stores views the subclass has already found in the inflated layout; _localFieldCount is
     * passed through as the number of observed fields.
     */
    protected DialogTiktokSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnSend
        , KeyBoardEdittext editText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
        this.editText = editText;
    }
    public abstract void setComment(@Nullable CommentEntity comment);
    public abstract void setParentId(@Nullable Integer parentId);
    public abstract void setToNickname(@Nullable String toNickname);
    public abstract void setToUid(@Nullable Integer toUid);
    public abstract void setVideo(@Nullable VideoEntity video);
    public abstract void setVmodel(@Nullable TikTokCommentViewModel vmodel);
    @Nullable
    public CommentEntity getComment() {
        return mComment;
    }
    @Nullable
    public Integer getParentId() {
        return mParentId;
    }
    @Nullable
    public String getToNickname() {
        return mToNickname;
    }
    @Nullable
    public Integer getToUid() {
        return mToUid;
    }
    @Nullable
    public VideoEntity getVideo() {
        return mVideo;
    }
    @Nullable
    public TikTokCommentViewModel getVmodel() {
        return mVmodel;
    }
    /**
     * Uses the default component. With attachToRoot true, the new layout is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static DialogTiktokSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTiktokSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTiktokSendCommentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_tiktok_send_comment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static DialogTiktokSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogTiktokSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogTiktokSendCommentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_tiktok_send_comment, null, false, component);
    }


    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static DialogTiktokSendCommentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTiktokSendCommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTiktokSendCommentBinding) ViewDataBinding.bind(component, view, LayoutIds.dialog_tiktok_send_comment);
    }


}
