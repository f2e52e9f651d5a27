/*
 * Binds one feed item's video entity, post and view model to a RelativeLayout that holds two count
 * labels, a clickable video frame, a post text view and an image. Setters and field-change
 * callbacks record pending work as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, and refreshes only the views whose expressions
 * depend on a set bit. The entity and the post are observed through local field slots 0 and 1,
 * while the view model is only stored, so changes inside it never trigger a rebind. Clicks go
 * through cached listener objects that forward to whichever view model was last bound.
 */
package com.zenvetia.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.PostAdapterViewModel;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel;
import com.zenvetia.core.entity.VideoEntity;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.binding.VisibilityUtils;

public class FeedType9ContentBindingImpl extends FeedType9ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image has no binding expression, so it is found by its id and placed in slot 5 of
        // the bindings array; the other views are found through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_section_info_post_content_image, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * These are created on the first bind with a non-null view model and reused afterwards; later
     * binds only swap the view model they forward to.
     */
    private OnClickListenerImpl mVmodelOnVideoClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmodelPraisePostAndroidViewViewOnClickListener;

    public FeedType9ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the four tagged views at 1 to 4, and the id-mapped image at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedType9ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: entity in slot 0 and post in slot 1.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zenvetia.bbs.PostTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views; the root gets its binding tag
        // from setRootTag instead.
        this.itemSectionPostDetailContentThumbNum.setTag(null);
        this.itemSectionPostDetailFloorCommentNum.setTag(null);
        this.itemVideoContentRelt.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidate bit, and every view-update mask in executeBindings
                // includes it, so each view is refreshed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no included child bindings, so only its own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare, and leaves the binding unchanged.
        if (BindingIds.entity == variableId) {
            setEntity((com.zenvetia.core.entity.VideoEntity) variable);
        }
        else if (BindingIds.post == variableId) {
            setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
        }
        else if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.zenvetia.core.entity.VideoEntity Entity) {
        // Moves the slot-0 observer to the new entity, so its property changes come back through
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
        updateRegistration(1, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.post);
        super.requestRebind();
    }
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel Vmodel) {
        // There is no updateRegistration here: only replacing the view model (bit 0x4) causes a
        // rebind, and changes inside it are not seen.
        this.mVmodel = Vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration; returning true schedules a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.zenvetia.core.entity.VideoEntity) object, fieldId);
            case 1 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.zenvetia.core.entity.VideoEntity EntityObj, int fieldId) {
        // Maps fields to bits: _all to 0x1, likeIt to 0x8, praiseCount to 0x10, commentCount to
        // 0x20 and content to 0x40; any other field returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.likeIt) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.praiseCount) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.commentCount) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.content) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity PostObj, int fieldId) {
        // Only a whole-object change to the post is tracked; notifications for single fields
        // return false and cause no rebind.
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
        // The snapshot and reset happen under the lock, so a change that arrives while the views
        // update sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoEntity entity = mEntity;
        PostDetailEntity post = mPost;
        FeedType9ViewModel vmodel = mVmodel;
        Drawable entityLikeItDrawable = null;
        int entityPraiseCount = 0;
        boolean entityPraiseCountInt99 = false;
        boolean entityContentNotEmpty = false;
        String entityCommentCountString = null;
        View.OnClickListener mVmodelOnVideoClickAndroidViewViewOnClickListener2 = null;
        View.OnClickListener mVmodelOnPraisePostAndroidViewData3 = null;

        // 0xf9 covers entity replacement, full invalidation and the four observed entity fields,
        // so this block is skipped when only the post or the view model changed.
        if ((dirtyFlags & 0xf9L) != 0) {
            if ((dirtyFlags & 0x89L) != 0) {
                boolean entityLikeIt = false;
                if (entity != null) {
                    // read entity.likeIt
                    entityLikeIt = entity.getLikeIt();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (entityLikeIt) {
                            // Records which branch was taken: 0x800 means liked and 0x400 means
                            // not liked.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A liked entity gets the clicking icon; a null entity counts as not liked and
                // gets the unclicked icon.
                entityLikeItDrawable = getDrawableFromResource(itemSectionPostDetailContentThumbNum,
                        entityLikeIt ? DrawableIds.post_more_thumb_up_clicking_new1 : DrawableIds.post_more_thumb_up_unclick_new);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                // A null entity leaves the count at 0, which becomes the label "0" through bit
                // 0x100.
                if (entity != null) {
                    // read entity.praiseCount
                    entityPraiseCount = entity.getPraiseCount();
                }
                // read entity.praiseCount > 99
                entityPraiseCountInt99 = entityPraiseCount > 99;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (entityPraiseCountInt99) {
                            // 0x200 selects the capped "99+" label and 0x100 selects the plain
                            // number.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // read !TextUtils.isEmpty(entity.content)
                entityContentNotEmpty = !TextUtils.isEmpty(entity != null ? entity.getContent() : null);
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                // read "" + (entity.commentCount)
                entityCommentCountString = "" + (entity != null ? entity.getCommentCount() : 0);
            }
        }
        // Listeners are rebuilt only when the view model is replaced or everything is invalidated;
        // with a null view model both stay null, which removes the click handlers set below.
        if ((dirtyFlags & 0x84L) != 0) {
            if (vmodel != null) {
                // read vmodel::onVideoClick
                mVmodelOnVideoClickAndroidViewViewOnClickListener2 = (((mVmodelOnVideoClickAndroidViewViewOnClickListener == null) ? (mVmodelOnVideoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmodelOnVideoClickAndroidViewViewOnClickListener).setValue(vmodel));
                // read vmodel::praisePost
                mVmodelOnPraisePostAndroidViewData3 = (((mVmodelPraisePostAndroidViewViewOnClickListener == null) ? (mVmodelPraisePostAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmodelPraisePostAndroidViewViewOnClickListener).setValue(vmodel));
            }
        }
        // read "" + (entity.praiseCount)
        String entityPraiseCountString = (dirtyFlags & 0x100L) != 0 ? "" + entityPraiseCount : null;
        // read entity.praiseCount > 99 ? "99+" : ("" + (entity.praiseCount))
        String entityPraiseCountText = (dirtyFlags & 0x91L) != 0 ? (entityPraiseCountInt99 ? "99+" : entityPraiseCountString) : null;

        if ((dirtyFlags & 0x89L) != 0) {
            // The liked or unliked icon is drawn to the left of the praise-count text.
            TextViewBindingAdapter.setDrawableLeft(this.itemSectionPostDetailContentThumbNum, entityLikeItDrawable);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Tapping the praise label calls praisePost, and tapping the video frame calls
            // onVideoClick.
            this.itemSectionPostDetailContentThumbNum.setOnClickListener(mVmodelOnPraisePostAndroidViewData3);
            this.itemVideoContentRelt.setOnClickListener(mVmodelOnVideoClickAndroidViewViewOnClickListener2);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Example: praiseCount 150 shows "99+"; praiseCount 42 sets bit 0x100 and shows "42".
            TextViewBindingAdapter.setText(this.itemSectionPostDetailContentThumbNum, entityPraiseCountText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.itemSectionPostDetailFloorCommentNum, entityCommentCountString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.tvContent.setVisibility(VisibilityUtils.toVisibility(entityContentNotEmpty));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The text comes from the post, but its visibility comes from the entity's content, so
            // the two can disagree.
            PostAdapterViewModel.renderPost(this.tvContent, post, null);
        }
    }
    /**
     * Forwards clicks to onVideoClick; setValue returns null for a null view model, so the binding
     * installs no listener instead of one without a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FeedType9ViewModel value;
        public OnClickListenerImpl setValue(FeedType9ViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVideoClick(arg0); 
        }
    }
    /**
     * Does the same for praisePost, with the same null rule in setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FeedType9ViewModel value;
        public OnClickListenerImpl1 setValue(FeedType9ViewModel value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.praisePost(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
