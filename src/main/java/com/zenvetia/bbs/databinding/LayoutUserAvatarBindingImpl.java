/*
 * Binds the user-avatar layout: it loads the image URL into the avatar at dimen35 size, applies a
 * fixed style and opens a user page when the avatar is tapped. No object is observed, so views
 * change only through setters, and setImageUrl is the only setter whose bit a mask in
 * executeBindings checks. The click switch and user id are read at tap time, so their setters need
 * no view update, while teacher and vip are only stored. The click listener is attached on the
 * full-refresh pass that invalidateAll starts.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.generated.callback.ClickCallback;
import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.binding.AvatarBinder;
import com.zenvetia.core.UserNavigator;

public class LayoutUserAvatarBindingImpl extends LayoutUserAvatarBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public LayoutUserAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root RelativeLayout at index 0 and the avatar at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutUserAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, so onFieldChange has nothing to route and returns
        // false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new ClickCallback(this, 1);
        // The click callback is built with source id 1 before invalidateAll, because the first
        // bind attaches it to the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and both masks in executeBindings include it.
                mDirtyFlags = 0x20L;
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
        if (BindingIds.teacher == variableId) {
            setTeacher((java.lang.Boolean) variable);
        }
        else if (BindingIds.isEnableClickAvatar == variableId) {
            setIsEnableClickAvatar((java.lang.Boolean) variable);
        }
        else if (BindingIds.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BindingIds.userId == variableId) {
            setUserId((java.lang.Integer) variable);
        }
        else if (BindingIds.vip == variableId) {
            setVip((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // 0x4 falls in mask 0x24, so a new URL reloads the avatar on the next bind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setIsEnableClickAvatar(@Nullable Boolean IsEnableClickAvatar) {
        this.mIsEnableClickAvatar = IsEnableClickAvatar;
        synchronized(this) {
            // 0x2 is in no mask, so the rebind changes no view; the value is read only by the
            // click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.isEnableClickAvatar);
        super.requestRebind();
    }
    @Override
    public void setTeacher(@Nullable Boolean Teacher) {
        // Stored only, with no dirty bit, notification or rebind, and nothing in this class reads
        // it.
        this.mTeacher = Teacher;
    }
    @Override
    public void setUserId(@Nullable Integer UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            // 0x8 likewise hits no mask; the id is read when the avatar is tapped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.userId);
        super.requestRebind();
    }
    @Override
    public void setVip(@Nullable Boolean Vip) {
        // Stored only, like setTeacher; nothing in this class reads it.
        this.mVip = Vip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // The listener and style are set only on a full refresh, since neither depends on a
        // variable.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivAvatar.setOnClickListener(mCallback28);
            AvatarBinder.setAvatarStyle(this.ivAvatar, true, 0, 0.0f);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Both size arguments read dimen35 in pixels.
            AvatarBinder.setAvatar(this.ivAvatar, imageUrl, ivAvatar.getResources().getDimension(DimenRes.dimen35), ivAvatar.getResources().getDimension(DimenRes.dimen35), getDrawableFromResource(ivAvatar, DrawableIds.avatar_square));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current fields at tap time, so values set after the last bind still apply.
        // sourceId is not checked, since only one callback exists. Example: false ignores the tap,
        // and true opens the page for userId.
        java.lang.Boolean isEnableClickAvatar = mIsEnableClickAvatar;
        java.lang.Integer userId = mUserId;

        // an unset flag allows the click as well
        if (isEnableClickAvatar == null) {
            UserNavigator.openUserPage(userId.intValue());
        } else if (isEnableClickAvatar) {
            UserNavigator.openUserPage(userId.intValue());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): isEnableClickAvatar
        flag 2 (0x4L): imageUrl
        flag 3 (0x8L): userId
        flag 5 (0x20L): all bindings
     flag mapping end*/
}
