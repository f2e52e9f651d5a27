/*
 * Binds a PostDetailEntity and an optional custom URL to a user row made of an included avatar
 * layout, a nickname view and a sex badge. Each setter stores its value, sets its dirty bit under
 * the lock and requests a rebind. Property changes on the registered post go through
 * onFieldChange, which sets one bit per property. executeBindings takes and clears the bits,
 * derives only the values whose bits are set, writes them into the views and the avatar binding,
 * and then runs the avatar's own pending bindings. Clicks on the nickname come back through
 * _internalCallbackOnClick and open the poster's user page.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.ColorResources;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.generated.callback.ClickCallback;
import com.zenvetia.core.UserNavigator;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.utils.UserUtils;

public class LayoutUserinfoBindingImpl extends LayoutUserinfoBinding implements ClickCallback.Listener {

    /**
     * Declares the avatar include at bindings slot 3 under the root at slot 0; the count of 4
     * matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_user_avatar"},
            new int[] {3},
            new int[] {com.zenvetia.bbs.LayoutIds.layout_user_avatar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor with source id 1. It is attached to tvName only when bit
     * 0x200 (full invalidation) is set, so later partial rebinds keep the same listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public LayoutUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the root RelativeLayout, 1 is tvName, 2 is
        // tvSex and 3 is the avatar binding, and the private constructor casts each slot
        // accordingly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots: slot 0 for the post registered in setPost and slot
        // 1 for the avatar binding.
        super(bindingComponent, root, 2
            , (com.zenvetia.bbs.databinding.LayoutUserAvatarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags that marked these views for lookup are cleared once the views are captured, and
        // the binding itself is then attached to the root by setRootTag.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSex.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickCallback(this, 1);
        // Leaves only the full-invalidation bit set, so the first executeBindings writes every
        // view.
        invalidateAll();
    }

    /**
     * Bit 0x200 is part of every mask that executeBindings tests against the incoming flags, so
     * setting it alone forces every value to be recomputed and written. The avatar binding is
     * invalidated as well, so it also refreshes completely.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        avatar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any local bit is set or when the included avatar binding still has
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BindingIds and returns false for an id this layout does not declare, so the
     * caller can tell the value was ignored. A value of the wrong type fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.customUrl == variableId) {
            setCustomUrl((String) variable);
        }
        else if (BindingIds.post == variableId) {
            setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
        }
        else if (BindingIds.isEnableClickAvatar == variableId) {
            setIsEnableClickAvatar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 appears only in mask 0x215, so a new custom URL re-derives only the avatar image
     * URL.
     */
    @Override
    public void setCustomUrl(@Nullable String CustomUrl) {
        this.mCustomUrl = CustomUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.customUrl);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only the avatar's click-enable flag (mask 0x208). The nickname click reads
     * the field directly at click time, so it needs no rebind.
     */
    @Override
    public void setIsEnableClickAvatar(@Nullable Boolean IsEnableClickAvatar) {
        this.mIsEnableClickAvatar = IsEnableClickAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.isEnableClickAvatar);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) points observation slot 0 at the new post, so that post's
     * property changes reach onChangePost. Bit 0x1 lies in every post-derived mask, so replacing
     * the post refreshes every value derived from it.
     */
    @Override
    public void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post) {
        updateRegistration(0, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.post);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included avatar binding so that both bindings observe under the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the post and slot 1 the avatar. A true result tells the base class that the change
     * affects this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
            case 1 :
                return onChangeAvatar((com.zenvetia.bbs.databinding.LayoutUserAvatarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each post property id to its own bit, so only the views that depend on that property
     * are rebound. For example, a userNickname change sets 0x80, which matches mask 0x281 and the
     * enclosing 0x3f1 but no other mask, so only tvName's text is reread and rewritten. _all sets
     * 0x1, the same bit as replacing the post.
     */
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity Post, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BindingIds.userId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.isTeacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.isVip) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.userNickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingIds.sex) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the _all field id is recorded, as bit 0x2; any other id returns false.
     */
    private boolean onChangeAvatar(com.zenvetia.bbs.databinding.LayoutUserAvatarBinding Avatar, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter that runs during this pass sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customUrl = mCustomUrl;
        com.zenvetia.core.greendao.entity.PostDetailEntity post = mPost;
        java.lang.Boolean isEnableClickAvatar = mIsEnableClickAvatar;
        boolean booleanCustomUrlNull = false;
        java.lang.String postUserNickname = null;
        boolean postIsVip = false;
        boolean postIsTeacher = false;
        int postUserId = 0;
        int sex = 0;
        boolean sexEq1 = false;
        boolean sexEq01 = false;
        java.lang.String viewSexResourcesGetStringSeniorMaleViewSexResourcesGetStringSeniorFemale = null;
        int tvSexAndroidDatabindingViewDataBindingColorFromResourceF79d2bTvSexAndroidDatabindingViewDataBindingColorFromResourceF6948f = 0;
        android.graphics.drawable.Drawable tvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexMaleTvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexFemale = null;
        java.lang.String userUtilsGetFilterUrlPostUserId = null;
        boolean sexEq01SexEq1 = false;
        java.lang.String avatarImageUrl = null;

        // Mask 0x215 combines the post, its userId, the custom URL and full invalidation, which is
        // everything the avatar URL depends on. The branch bit 0x2000 records the null case for
        // the URL steps further down.
        if ((dirtyFlags & 0x215L) != 0) {

                // read customUrl == null
                booleanCustomUrlNull = (customUrl) == (null);
            if((dirtyFlags & 0x215L) != 0) {
                if(booleanCustomUrlNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Mask 0x3f1 is the union of the post bit, full invalidation and the five post property
        // bits; each inner block then tests its own narrower mask.
        if ((dirtyFlags & 0x3f1L) != 0) {

            if ((dirtyFlags & 0x211L) != 0) {
                    // With a null post each value keeps its default: user id 0, false flags, a
                    // null nickname and sex 0.
                    if (post != null) {
                        // read post.getUserId()
                        postUserId = post.getUserId();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (post != null) {
                        // read post.isVip()
                        postIsVip = post.isVip();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (post != null) {
                        // read post.isTeacher()
                        postIsTeacher = post.isTeacher();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (post != null) {
                        // read post.getUserNickname()
                        postUserNickname = post.getUserNickname();
                    }
            }
            // Sex 1 selects the male drawable, the senior_male text and the _F79D2B color; every
            // other value, 0 included, selects the female drawable, senior_female and _F6948F.
            // Whether the badge is visible at all is decided separately below from sexEq01 and
            // sexEq1.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (post != null) {
                        // read post.sex
                        sex = post.sex;
                    }


                    // read post.sex == 1
                    sexEq1 = (sex) == (1);


                    // read post.sex == 0
                    sexEq01 = (sex) == (0);
                if((dirtyFlags & 0x301L) != 0) {
                    if(sexEq1) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(sexEq1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(sexEq01) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    if(sexEq1) {
                            tvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexMaleTvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexFemale = androidx.databinding.ViewDataBinding.getDrawableFromResource(tvSex, DrawableIds.user_sex_male);
                    }
                    else {
                            tvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexMaleTvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexFemale = androidx.databinding.ViewDataBinding.getDrawableFromResource(tvSex, DrawableIds.user_sex_female);
                    }
                    if(sexEq1) {
                            viewSexResourcesGetStringSeniorMaleViewSexResourcesGetStringSeniorFemale = tvSex.getResources().getString(BbsStrings.senior_male);
                    }
                    else {
                            viewSexResourcesGetStringSeniorMaleViewSexResourcesGetStringSeniorFemale = tvSex.getResources().getString(BbsStrings.senior_female);
                    }
                    if(sexEq1) {
                            tvSexAndroidDatabindingViewDataBindingColorFromResourceF79d2bTvSexAndroidDatabindingViewDataBindingColorFromResourceF6948f = androidx.databinding.ViewDataBinding.getColorFromResource(tvSex, ColorResources._F79D2B);
                    }
                    else {
                            tvSexAndroidDatabindingViewDataBindingColorFromResourceF79d2bTvSexAndroidDatabindingViewDataBindingColorFromResourceF6948f = androidx.databinding.ViewDataBinding.getColorFromResource(tvSex, ColorResources._F6948F);
                    }
            }
        }
        // without a custom url the avatar url is derived from the poster's user id
        if ((dirtyFlags & 0x2000L) != 0) {

                // The user id is read again here because the earlier read needs mask 0x211. For
                // example, setCustomUrl(null) alone sets 0x4: this passes 0x215 and sets 0x2000,
                // but it fails 0x211, so without this read getFilterUrl would receive 0. With a
                // null post, getFilterUrl(0) is still called.
                if (post != null) {
                    // read post.getUserId()
                    postUserId = post.getUserId();
                }

                userUtilsGetFilterUrlPostUserId = UserUtils.getFilterUrl(postUserId);
        }
        // The badge is visible only for sex 0 or 1. For example, sex 2 gives sexEq01 false and
        // sexEq1 false, so toVisibility(false) is applied, while sex 0 shows the badge with the
        // female resources.
        if ((dirtyFlags & 0x301L) != 0) {

                // read post.sex == 0 ? true : post.sex == 1
                sexEq01SexEq1 = ((sexEq01) ? (true) : (sexEq1));
        }
        if ((dirtyFlags & 0x215L) != 0) {

                // read customUrl == null ? filter url of post.userId : customUrl
                avatarImageUrl = ((booleanCustomUrlNull) ? (userUtilsGetFilterUrlPostUserId) : (customUrl));
        }
        // batch finished
        if ((dirtyFlags & 0x215L) != 0) {

                // A non-null custom URL takes precedence over the URL built from the user id. The
                // user id, VIP and teacher flags are pushed separately, each under its own mask.
                this.avatar.setImageUrl(avatarImageUrl);
        }
        if ((dirtyFlags & 0x208L) != 0) {

                this.avatar.setIsEnableClickAvatar(isEnableClickAvatar);
        }
        if ((dirtyFlags & 0x221L) != 0) {

                this.avatar.setTeacher(postIsTeacher);
        }
        if ((dirtyFlags & 0x211L) != 0) {

                this.avatar.setUserId(postUserId);
        }
        if ((dirtyFlags & 0x241L) != 0) {

                this.avatar.setVip(postIsVip);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // mCallback8 stays the same object for the life of the binding, so attaching it
                // once per full invalidation is enough.
                this.tvName.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x281L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, postUserNickname);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSex, tvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexMaleTvSexAndroidDatabindingViewDataBindingDrawableFromResourceUserSexFemale);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSex, viewSexResourcesGetStringSeniorMaleViewSexResourcesGetStringSeniorFemale);
                this.tvSex.setTextColor(tvSexAndroidDatabindingViewDataBindingColorFromResourceF79d2bTvSexAndroidDatabindingViewDataBindingColorFromResourceF6948f);
                this.tvSex.setVisibility(VisibilityUtils.toVisibility(sexEq01SexEq1));
        }
        // Runs the avatar binding's pending work after the setters above, so it applies the values
        // set in this pass.
        executeBindingsOn(avatar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // isEnableClickAvatar
        java.lang.Boolean isEnableClickAvatar = mIsEnableClickAvatar;
        // post
        com.zenvetia.core.greendao.entity.PostDetailEntity post = mPost;

        // an unset isEnableClickAvatar counts as enabled
        if (isEnableClickAvatar == null) {
            // sourceId is not checked, because tvName's listener is the only ClickCallback created
            // here. With a null post the click does nothing.
            if (post != null) {
                UserNavigator.openUserPage(post.getUserId());
            }
        }
        else if (isEnableClickAvatar && post != null) {
            // Boolean.FALSE suppresses navigation even though the listener stays attached to
            // tvName.
            UserNavigator.openUserPage(post.getUserId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
