/*
 * Declares the views and bindable variables of the feed_type7_content layout (a post and a
 * FeedType7ViewModel). Static inflate and bind factories resolve that layout and cast the result
 * to this type. Subclasses supply the setters and the drawing logic; the getters return whatever
 * the last setter stored.
 */
package com.zenvetia.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public abstract class FeedType7ContentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Post shown by the layout; null until setPost is called.
     */
    @Bindable
    protected PostDetailEntity mPost;
    /**
     * View model slot, returned by getVmodel.
     */
    @Bindable
    protected FeedType7ViewModel mVmodel;
    // views

    @NonNull
    public final com.zenvetia.bbs.PostImageLayout itemSectionInfoPostContentImage;
    /**
     * Title TextView; besides the subject text it also carries the global and star markers.
     */
    @NonNull
    public final android.widget.TextView itemSectionInfoPostContentTvTitle;
    @NonNull
    public final com.zenvetia.bbs.PostTextView tvContent;
    /**
     * Extra TextView that is passed to post rendering together with tvContent.
     */
    @NonNull
    public final android.widget.TextView tvWholetext;


    /**
     * Receives the views already found by the subclass; localFieldCount is how many observable
     * slots the base class tracks.
     */
    protected FeedType7ContentBinding(Object bindingComponent, View root, int localFieldCount
          , com.zenvetia.bbs.PostImageLayout itemSectionInfoPostContentImage
          , android.widget.TextView itemSectionInfoPostContentTvTitle
          , com.zenvetia.bbs.PostTextView tvContent
          , android.widget.TextView tvWholetext
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemSectionInfoPostContentImage = itemSectionInfoPostContentImage;
        this.itemSectionInfoPostContentTvTitle = itemSectionInfoPostContentTvTitle;
        this.tvContent = tvContent;
        this.tvWholetext = tvWholetext;
    }
    //getters
    @Nullable
    public com.zenvetia.core.greendao.entity.PostDetailEntity getPost() {
        return mPost;
    }
    @Nullable
    public com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel getVmodel() {
        return mVmodel;
    }

    public abstract void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post);
    public abstract void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel Vmodel);

    /**
     * Uses the process-wide default binding component; root and attachToRoot have their usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static FeedType7ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedType7ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because feed_type7_content maps to this binding type.
        return (FeedType7ContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.feed_type7_content, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static FeedType7ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FeedType7ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FeedType7ContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zenvetia.bbs.LayoutIds.feed_type7_content, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FeedType7ContentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedType7ContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FeedType7ContentBinding)bind(bindingComponent, view, com.zenvetia.bbs.LayoutIds.feed_type7_content);
    }
}
