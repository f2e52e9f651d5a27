/*
 * Declares the binding for the user-avatar layout. It holds one avatar view and five variables (an
 * image URL, a click switch, a user id and two flags), with abstract setters that a subclass
 * implements. The static inflate and bind helpers tie the class to LayoutIds.layout_user_avatar
 * and fall back to DataBindingUtil's default component.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zenvetia.bbs.LayoutIds;

public abstract class LayoutUserAvatarBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAvatar;
    // variables
    @Bindable
    protected String mImageUrl;
    @Bindable
    protected Boolean mIsEnableClickAvatar;
    @Bindable
    protected Boolean mTeacher;
    @Bindable
    protected Integer mUserId;
    @Bindable
    protected Boolean mVip;

    /**
     * _localFieldCount is the number of observable objects the subclass registers, and the avatar
     * view is fixed here.
     */
    protected LayoutUserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView ivAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
    }
    //getters
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }
    @Nullable
    public Boolean getIsEnableClickAvatar() {
        // Each getter returns the stored field as it stands, null included.
        return mIsEnableClickAvatar;
    }
    @Nullable
    public Boolean getTeacher() {
        return mTeacher;
    }
    @Nullable
    public Integer getUserId() {
        return mUserId;
    }
    @Nullable
    public Boolean getVip() {
        return mVip;
    }
    //setters
    public abstract void setImageUrl(@Nullable String ImageUrl);
    /**
     * The setters are abstract, so each subclass decides whether a value marks views dirty.
     */
    public abstract void setIsEnableClickAvatar(@Nullable Boolean IsEnableClickAvatar);
    public abstract void setTeacher(@Nullable Boolean Teacher);
    public abstract void setUserId(@Nullable Integer UserId);
    public abstract void setVip(@Nullable Boolean Vip);
    @NonNull
    public static LayoutUserAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUserAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutUserAvatarBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from layout_user_avatar.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutUserAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates layout_user_avatar and returns the binding cast to this type.
        return androidx.databinding.ViewDataBinding.<LayoutUserAvatarBinding>inflateInternal(inflater, LayoutIds.layout_user_avatar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutUserAvatarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return androidx.databinding.ViewDataBinding.<LayoutUserAvatarBinding>inflateInternal(inflater, LayoutIds.layout_user_avatar, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutUserAvatarBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LayoutUserAvatarBinding)bind(bindingComponent, view, LayoutIds.layout_user_avatar);
    }
}
