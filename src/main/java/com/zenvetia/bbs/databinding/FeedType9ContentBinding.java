/*
 * Declares the views and bindable variables of the feed_type9_content layout: a VideoEntity, a
 * post and a FeedType9ViewModel. Static inflate and bind factories resolve that layout and cast
 * the result to this type. Subclasses implement the three setters; the getters return the stored
 * values, which are null until set.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel;
import com.zenvetia.core.entity.VideoEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public abstract class FeedType9ContentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Video entity shown by the layout, read back through getEntity.
     */
    @Bindable
    protected VideoEntity mEntity;
    /**
     * Post whose data fills the item, read back through getPost.
     */
    @Bindable
    protected PostDetailEntity mPost;
    /**
     * View model slot, read back through getVmodel.
     */
    @Bindable
    protected FeedType9ViewModel mVmodel;
    // views

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView itemSectionInfoPostContentImage;
    /**
     * TextView for the thumb-up count.
     */
    @NonNull
    public final android.widget.TextView itemSectionPostDetailContentThumbNum;
    /**
     * TextView for the floor comment count.
     */
    @NonNull
    public final android.widget.TextView itemSectionPostDetailFloorCommentNum;
    /**
     * FrameLayout container for the video content.
     */
    @NonNull
    public final android.widget.FrameLayout itemVideoContentRelt;
    @NonNull
    public final com.zenvetia.bbs.PostTextView tvContent;


    /**
     * Takes the views already found by the subclass in a fixed order; localFieldCount is the
     * number of observable slots the base class tracks.
     */
    protected FeedType9ContentBinding(Object bindingComponent, View root, int localFieldCount
          , com.facebook.drawee.view.SimpleDraweeView itemSectionInfoPostContentImage
          , android.widget.TextView itemSectionPostDetailContentThumbNum
          , android.widget.TextView itemSectionPostDetailFloorCommentNum
          , android.widget.FrameLayout itemVideoContentRelt
          , com.zenvetia.bbs.PostTextView tvContent
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemSectionInfoPostContentImage = itemSectionInfoPostContentImage;
        this.itemSectionPostDetailContentThumbNum = itemSectionPostDetailContentThumbNum;
        this.itemSectionPostDetailFloorCommentNum = itemSectionPostDetailFloorCommentNum;
        this.itemVideoContentRelt = itemVideoContentRelt;
        this.tvContent = tvContent;
    }
    //getters
    @Nullable
    public com.zenvetia.core.entity.VideoEntity getEntity() {
        return mEntity;
    }
    @Nullable
    public com.zenvetia.core.greendao.entity.PostDetailEntity getPost() {
        return mPost;
    }
    @Nullable
    public com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel getVmodel() {
        return mVmodel;
    }

    /**
     * Each setter is left to the subclass, which decides which flags to mark and whether to
     * request a rebind.
     */
    public abstract void setEntity(@Nullable com.zenvetia.core.entity.VideoEntity Entity);
    public abstract void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post);
    public abstract void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel Vmodel);

    /**
     * Inflates with the default binding component; root and attachToRoot follow LayoutInflater
     * rules.
     */
    @NonNull
    public static FeedType9ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedType9ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because feed_type9_content maps to this binding type.
        return (FeedType9ContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.feed_type9_content, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static FeedType9ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedType9ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FeedType9ContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.feed_type9_content, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout using the default component.
     */
    public static FeedType9ContentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedType9ContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The bindingComponent is passed straight through to the base bind call.
        return (FeedType9ContentBinding)bind(bindingComponent, view, com.zenvetia.bbs.LayoutIds.feed_type9_content);
    }
}
