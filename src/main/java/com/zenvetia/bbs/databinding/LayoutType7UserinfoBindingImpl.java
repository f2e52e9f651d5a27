/*
 * Binds a type-7 feed item's user-info row: the avatar image comes from the entity's portrait, and
 * the name and a gender tag come from the post. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views whose mask they hit. The post is registered as observed slot 0, so a
 * change to its nickname or sex arrives through onFieldChange, while the entity is picked up only
 * when setEntity is called again. Bit 0x10 is part of every mask, so invalidateAll refreshes every
 * view.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.binding.AvatarBinder;

public class LayoutType7UserinfoBindingImpl extends LayoutType7UserinfoBinding {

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

    public LayoutType7UserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four views of the layout into one array, and the private
        // constructor then hands them to the base class by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutType7UserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only the post uses one, with id 0.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Once the views are mapped their tags are cleared, and setRootTag then marks the root as
        // owned by this binding.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whichever variable or property it belongs to.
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
            setEntity((com.zenvetia.bbs.entity.adplatform.FeedEntityType7) variable);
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
    public void setEntity(@Nullable com.zenvetia.bbs.entity.adplatform.FeedEntityType7 Entity) {
        // There is no updateRegistration here, so the entity is not observed; only a new call to
        // setEntity refreshes the avatar.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.entity);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post) {
        // Registers the post in observed slot 0 before storing it, so a replaced post moves the
        // listener to the new object.
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.post);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity Post, int fieldId) {
        // _all marks the whole post dirty with 0x1, while a single property marks only its own
        // bit. For example, a nickname change sets 0x4, which only the 0x15 mask holds, so the
        // avatar and gender views are left alone.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.userNickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.sex) {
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
            // The snapshot and clear happen under the lock, so a setter that runs during the bind
            // sets fresh bits and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sexText = null;
        java.lang.String portrait = null;
        android.graphics.drawable.Drawable sexBackground = null;
        boolean isMale = false;
        int sexTextColor = 0;
        com.zenvetia.bbs.entity.adplatform.FeedEntityType7 Entity = mEntity;
        java.lang.String userNickname = null;
        com.zenvetia.core.greendao.entity.PostDetailEntity Post = mPost;
        int sex = 0;

        // 0x12 is the entity bit 0x2 or the full-refresh bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {


                if (Entity != null) {
                    // read entity.portrait
                    portrait = Entity.getPortrait();
                }
        }
        // 0x15 is the post, post.userNickname or full refresh.
        if ((dirtyFlags & 0x15L) != 0) {


                if (Post != null) {
                    // read post.userNickname
                    userNickname = Post.getUserNickname();
                }
        }
        // 0x19 is the post, post.sex or full refresh; with no post, sex stays 0 and takes the
        // non-male branch below.
        if ((dirtyFlags & 0x19L) != 0) {


                if (Post != null) {
                    // read post.sex
                    sex = Post.sex;
                }


                // read post.sex == 1
                isMale = (sex) == (1);
            if((dirtyFlags & 0x19L) != 0) {
                if(isMale) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // Example: sex 1 gives senior_male text, the user_sex_male background and colour
                // _F79D2B, while sex 0 or 2 gives senior_female, user_sex_female and _F6948F.
                if (isMale) {
                    sexText = tvSex.getResources().getString(BbsStrings.senior_male);
                }
                else {
                    sexText = tvSex.getResources().getString(BbsStrings.senior_female);
                }
                sexBackground = getDrawableFromResource(tvSex, isMale ? DrawableIds.user_sex_male : DrawableIds.user_sex_female);

                sexTextColor = getColorFromResource(tvSex, isMale ? ColorResources._F79D2B : ColorResources._F6948F);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Both size arguments read dimen23, which getDimension returns in pixels.
            AvatarBinder.setAvatar(this.ivAvatar, portrait, ivAvatar.getResources().getDimension(DimenRes.dimen23), ivAvatar.getResources().getDimension(DimenRes.dimen23), getDrawableFromResource(ivAvatar, DrawableIds.avatar_square));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The style depends on no variable, so only the full-refresh bit applies it.
            AvatarBinder.setAvatarStyle(this.ivAvatar, true, 0, 0.0f);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userNickname);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Background, text and colour are written together because all three come from the
            // same isMale decision.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSex, sexBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, sexText);
            this.tvSex.setTextColor(sexTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 1 (0x2L): entity
        flag 2 (0x4L): post.userNickname
        flag 3 (0x8L): post.sex
        flag 4 (0x10L): all bindings
        flags 5-10 (0x20L-0x400L): post.sex == 1 branches
     flag mapping end*/
}
