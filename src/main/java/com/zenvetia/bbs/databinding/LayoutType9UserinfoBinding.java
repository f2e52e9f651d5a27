/*
 * Declares the binding for the type-9 user-info layout: it holds the avatar and name views along
 * with the video entity and post variables, and leaves the setters to a concrete subclass. The
 * static inflate and bind helpers all pass LayoutIds.layout_type9_userinfo to the data-binding
 * runtime. The short forms fill in DataBindingUtil's default component.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenvetia.bbs.LayoutIds;

public abstract class LayoutType9UserinfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAvatar;
    @NonNull
    public final TextView tvName;
    // variables
    @Bindable
    protected com.zenvetia.core.entity.VideoEntity mEntity;
    @Bindable
    protected com.zenvetia.core.greendao.entity.PostDetailEntity mPost;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass may register;
     * the two views are fixed at construction.
     */
    protected LayoutType9UserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView ivAvatar
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }
    //getters
    @Nullable
    public com.zenvetia.core.entity.VideoEntity getEntity() {
        return mEntity;
    }
    /**
     * The getters return the stored fields as they stand, null included.
     */
    @Nullable
    public com.zenvetia.core.greendao.entity.PostDetailEntity getPost() {
        return mPost;
    }
    //setters
    public abstract void setEntity(@Nullable com.zenvetia.core.entity.VideoEntity Entity);
    /**
     * The setters are abstract so that the subclass decides which dirty bits to mark and whether
     * to request a rebind.
     */
    public abstract void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post);
    @NonNull
    public static LayoutType9UserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component; if attachToRoot is false,
        // the view is returned without being added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutType9UserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutType9UserinfoBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from layout_type9_userinfo, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutType9UserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_type9_userinfo and returns the generated binding typed
        // as this class.
        return androidx.databinding.ViewDataBinding.<LayoutType9UserinfoBinding>inflateInternal(inflater, LayoutIds.layout_type9_userinfo, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutType9UserinfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LayoutType9UserinfoBinding>inflateInternal(inflater, LayoutIds.layout_type9_userinfo, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutType9UserinfoBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the given view and layout id, then casts it to this type.
        return (LayoutType9UserinfoBinding)bind(bindingComponent, view, LayoutIds.layout_type9_userinfo);
    }
}
