/*
 * Binds a PostDetailEntity to a feed item: the title with its global and star markers, the content
 * text with its line limit and visibility, and the image area. The post is observed in slot 0. A
 * whole-post change, or a change to postSubject, postGlobal, postStar or content, sets a dirty
 * bit. executeBindings clears the bits and refreshes only the views whose masks match. The view
 * model variable is stored but never drawn.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.binding.TextViewHelper;
import com.zenvetia.core.binding.VisibilityUtils;

public class FeedType7ContentBindingImpl extends FeedType7ContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_wholetext is found by its view id at index 4, not by a binding tag, because no
        // expression binds it; it is only handed to renderPost.
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.tv_wholetext, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Gathers 5 views: the root, title, content, image and tv_wholetext.
     */
    public FeedType7ContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedType7ContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the post.
        super(bindingComponent, root, 1
                , (com.zenvetia.bbs.PostImageLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (com.zenvetia.bbs.PostTextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.itemSectionInfoPostContentImage.setTag(null);
        this.itemSectionInfoPostContentTvTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 6 (0x40) is in every mask in executeBindings, so it forces a full redraw.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
            if (BindingIds.vmodel == variableId) {
                setVmodel((com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel) variable);
            }
            else if (BindingIds.post == variableId) {
                setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the view model. No flag is set and no rebind is requested, since no binding
     * expression reads it.
     */
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel Vmodel) {
        this.mVmodel = Vmodel;
    }
    /**
     * Registers the post in slot 0 and sets flag 0, which every mask includes, so a new post
     * redraws all views.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: postSubject 0x4, postGlobal 0x8, postStar 0x10,
     * content 0x20. The all-properties id sets 0x1, which redraws everything. Any other id returns
     * false.
     */
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity Post, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.postSubject) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.postGlobal) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.postStar) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.content) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postPostSubject = null;
        boolean androidTextTextUtilsIsEmptyPostPostSubject1 = false;
        boolean postIsPostStarPost = false;
        int androidTextTextUtilsIsEmptyPostPostSubject = 0;
        java.lang.String postContent = null;
        com.zenvetia.core.greendao.entity.PostDetailEntity post = mPost;
        boolean androidTextTextUtilsIsEmptyPostPostSubject2 = false;
        boolean postIsPostGlobalPost = false;

        // 0x7d covers flags 0, 2, 3, 4, 5 and 6; if none is set, nothing is read from the post.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x45 means the post, its postSubject, or full invalidation. A null post leaves the
            // subject null, which counts as empty.
            if ((dirtyFlags & 0x45L) != 0) {

                if (post != null) {
                    // read post.postSubject
                    postPostSubject = post.getPostSubject();
                }


                // read android.text.TextUtils.isEmpty(post.postSubject)
                androidTextTextUtilsIsEmptyPostPostSubject2 = android.text.TextUtils.isEmpty(postPostSubject);
                if(androidTextTextUtilsIsEmptyPostPostSubject2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }


                    // read android.text.TextUtils.isEmpty(post.postSubject) ? 5 : 3
                    androidTextTextUtilsIsEmptyPostPostSubject = androidTextTextUtilsIsEmptyPostPostSubject2 ? 5 : 3;
            }
            // 0x49 covers postGlobal; with a null post the flag stays false.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (post != null) {
                        // read post.postGlobal
                        postIsPostGlobalPost = post.isPostGlobal();
                    }
            }
            // 0x61 covers content. A null post gives null content, which TextUtils.isEmpty treats
            // as empty.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (post != null) {
                        // read post.content
                        postContent = post.getContent();
                    }


                    // read android.text.TextUtils.isEmpty(post.content)
                    androidTextTextUtilsIsEmptyPostPostSubject1 = android.text.TextUtils.isEmpty(postContent);
            }
            // 0x51 covers postStar; with a null post it stays false.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (post != null) {
                        // read post.postStar
                        postIsPostStarPost = post.isPostStar();
                    }
            }
        }
        // Image click handling and post rendering rerun only on a whole-post change or
        // invalidation (0x41), not on single-property notifications. For example, a content-only
        // notification (0x20) updates visibility but does not re-render the text.
        if ((dirtyFlags & 0x41L) != 0) {

            com.zenvetia.bbs.PostAdapterViewModel.setImageHandleClick(this.itemSectionInfoPostContentImage, post);
            com.zenvetia.bbs.PostAdapterViewModel.renderPost(this.tvContent, post, this.tvWholetext);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewHelper.setTitleText(this.itemSectionInfoPostContentTvTitle, postPostSubject);
            // Line limit comes from the subject: a null or empty subject gives 5 lines, while a
            // subject such as "Hi" gives 3.
            this.tvContent.setMaxLines(androidTextTextUtilsIsEmptyPostPostSubject);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Global marker on the title; when both global and star bits are dirty, this runs
            // before setPostStar.
            com.zenvetia.bbs.PostAdapterViewModel.setPostGlobal(this.itemSectionInfoPostContentTvTitle, postIsPostGlobalPost);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.zenvetia.bbs.PostAdapterViewModel.setPostStar(this.itemSectionInfoPostContentTvTitle, postIsPostStarPost);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Visibility depends on whether content is empty; VisibilityUtils turns the boolean
            // into a view visibility value.
            this.tvContent.setVisibility(VisibilityUtils.toVisibility(!androidTextTextUtilsIsEmptyPostPostSubject1));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): post
        flag 2 (0x4L): post.postSubject
        flag 3 (0x8L): post.postGlobal
        flag 4 (0x10L): post.postStar
        flag 5 (0x20L): post.content
        flag 6 (0x40L): null
        flag 7 (0x80L): android.text.TextUtils.isEmpty(post.postSubject) ? 5 : 3
        flag 8 (0x100L): android.text.TextUtils.isEmpty(post.postSubject) ? 5 : 3
    flag mapping end*/
}
