/*
 * Binds the type-9 user-info row, where the avatar and the name both come from a video entity's
 * creator fields. The entity is registered as observed slot 0, so a change to its creator name or
 * image URL sets one dirty bit and rebinds only the matching view. setEntity itself marks the
 * entity bit, which every entity mask contains. The post is stored, but no view reads it, and its
 * bit 0x2 appears in no mask of executeBindings. Bit 0x10, set by invalidateAll, is in every mask
 * and is the only bit that applies the fixed avatar style.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.binding.AvatarBinder;

public class LayoutType9UserinfoBindingImpl extends LayoutType9UserinfoBinding {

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

    public LayoutType9UserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped; the casts below show the root at index 0, the name text at 1 and
        // the avatar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutType9UserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for the entity and 1 for the post.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone refreshes every view, since each mask includes it.
                mDirtyFlags = 0x10L;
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
        if (BindingIds.entity == variableId) {
            setEntity((com.zenvetia.core.entity.VideoEntity) variable);
        }
        else if (BindingIds.post == variableId) {
            setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.core.entity.VideoEntity Entity) {
        // Registering in slot 0 lets property changes on the entity reach onChangeEntity through
        // onFieldChange.
        updateRegistration(0, Entity);
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.entity);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post) {
        // Stores the post without marking a dirty bit, notifying or rebinding, and executeBindings
        // never reads it.
        this.mPost = Post;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 is the entity registered in setEntity and 1 is the post.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.zenvetia.core.entity.VideoEntity) object, fieldId);
            case 1 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.zenvetia.core.entity.VideoEntity Entity, int fieldId) {
        // Example: a createUserName change sets 0x4, which only the name mask 0x15 contains, so
        // the avatar is not reloaded; an _all change sets 0x1 and refreshes both views.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.createUserName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.createUserImageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity Post, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set while the bind runs stay in mDirtyFlags and cause a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.core.entity.VideoEntity Entity = mEntity;
        java.lang.String createUserImageUrl = null;
        java.lang.String createUserName = null;

        // 0x19 is the entity, createUserImageUrl or full refresh; a null entity leaves the URL
        // null.
        if ((dirtyFlags & 0x19L) != 0) {


                if (Entity != null) {
                    // read entity.createUserImageUrl
                    createUserImageUrl = Entity.getCreateUserImageUrl();
                }
        }
        // 0x15 is the entity, createUserName or full refresh; a null entity leaves the name null.
        if ((dirtyFlags & 0x15L) != 0) {


                if (Entity != null) {
                    // read entity.createUserName
                    createUserName = Entity.getCreateUserName();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both size arguments read dimen23 in pixels.
            AvatarBinder.setAvatar(this.ivAvatar, createUserImageUrl, ivAvatar.getResources().getDimension(DimenRes.dimen23), ivAvatar.getResources().getDimension(DimenRes.dimen23), getDrawableFromResource(ivAvatar, DrawableIds.avatar_square));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The style depends on no variable, so only the full-refresh bit applies it.
            AvatarBinder.setAvatarStyle(this.ivAvatar, true, 0, 0.0f);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, createUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): post
        flag 2 (0x4L): entity.createUserName
        flag 3 (0x8L): entity.createUserImageUrl
        flag 4 (0x10L): all bindings
     flag mapping end*/
}
