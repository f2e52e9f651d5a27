/*
 * Binds one comment row. A nullable comment entity fills the avatar, nickname, content, time,
 * reply count and like views, the position controls the divider, and a view model receives the
 * row's three click events. Setters and the entity's own property notifications each set a bit in
 * a shared dirty mask under the instance lock, then request a rebind. executeBindings later takes
 * and clears that mask and updates only the views whose bits are set. The view model is never
 * observed and is read only when a click arrives.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BR;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.binding.AvatarBinder;
import com.zenvetia.bbs.generated.callback.ClickCallback;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.entity.ReplyEntity;
import com.zenvetia.core.utils.TimeUtils;

import java.util.ArrayList;

/**
 * Acts as the click listener for the three ClickCallback objects built in the constructor, which
 * call back into _internalCallbackOnClick with their numeric id.
 */
public class AdapterTiktokCommentBindingImpl extends AdapterTiktokCommentBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts and no views mapped by id alone, so mapBindings fills the
     * ten-slot array from the layout's binding tags only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.widget.TextView placeholderView;
    @NonNull
    private final android.widget.TextView addTimeView;
    @NonNull
    private final android.view.View dividerView;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener likeCallback;
    @Nullable
    private final android.view.View.OnClickListener avatarCallback;
    @Nullable
    private final android.view.View.OnClickListener commentCallback;
    /**
     * Dirty bits are 0x1 comment, 0x2 position, 0x4 view model, then 0x8, 0x10, 0x20, 0x40, 0x80,
     * 0x100 and 0x200 for the comment's imageUrl, nickname, content, replyAnswerList, likeIt,
     * likeCount and addTime, and 0x400 for a full invalidation. The -1 start value is overwritten
     * with 0x400 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AdapterTiktokCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterTiktokCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; only slot 0, the comment, is ever
        // registered.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // Each mapped view's tag is cleared after mapping, so the binding tags from the layout are
        // not left on the views.
        this.content.setTag(null);
        this.ivAvatar.setTag(null);
        this.layoutReply.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.placeholderView = (android.widget.TextView) bindings[3];
        this.placeholderView.setTag(null);
        this.addTimeView = (android.widget.TextView) bindings[7];
        this.addTimeView.setTag(null);
        this.dividerView = (android.view.View) bindings[8];
        this.dividerView.setTag(null);
        this.tvComment.setTag(null);
        this.tvLike.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        likeCallback = new ClickCallback(this, 3);
        avatarCallback = new ClickCallback(this, 1);
        commentCallback = new ClickCallback(this, 2);
        // Makes the first executeBindings run every branch, including the one that attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x400 is needed, because every mask tested in executeBindings contains 0x400,
            // so all views are refreshed.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the view model's 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids for unknown variables leave the binding unchanged and return false.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.comment == variableId) {
            setComment((com.zenvetia.core.entity.CommentEntity) variable);
        } else if (BR.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.tiktok.TikTokCommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Together with 0x400 this bit forms the 0x402 mask, which drives only the divider.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setComment(@Nullable com.zenvetia.core.entity.CommentEntity Comment) {
        // Registers the entity in local slot 0 so that its property notifications reach
        // onFieldChange; a new entity or null replaces the earlier registration.
        updateRegistration(0, Comment);
        this.mComment = Comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.tiktok.TikTokCommentViewModel Vmodel) {
        // The view model is not registered for changes. No branch of executeBindings tests its 0x4
        // bit, so setting it updates no view.
        this.mVmodel = Vmodel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other id returns false and no rebind is
        // marked.
        switch (localFieldId) {
            case 0:
                return onChangeComment((com.zenvetia.core.entity.CommentEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeComment(com.zenvetia.core.entity.CommentEntity Comment, int fieldId) {
        // BR._all dirties the whole entity through 0x1, which every comment mask includes, while
        // each specific property sets a narrower bit. For example, a nickname change sets 0x10;
        // executeBindings then passes only the 0x7f9 and 0x411 tests, so just the nickname text is
        // reset.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.nickname) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.content) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.replyAnswerList) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.likeIt) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.likeCount) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.addTime) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Property ids not listed above leave the mask unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.zenvetia.core.entity.CommentEntity liveEntity = mComment;
        boolean positionInt0 = false;
        java.lang.String liveEntityGetReplyAnswerListSizeJavaLangString = null;
        android.graphics.drawable.Drawable drawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpClickingNew1DrawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpUnclickNewDrawable = null;
        java.lang.String liveEntityGetContentJavaLangString = null;
        java.lang.String contentGetImageUrlJavaLangString = null;
        int liveEntityGetReplyAnswerListSizeInt0 = 0;
        boolean hasReplies = false;
        java.lang.String likeCount = null;
        java.lang.String contentGetNicknameJavaLangString = null;
        ArrayList<ReplyEntity> liveEntityGetReplyAnswerList = null;
        java.lang.String addTimeText = null;
        boolean likeBoolean = false;
        boolean commentIsNull = false;
        boolean commentNotNull = false;
        int positionSafeUnbox = 0;
        // A null position unboxes to 0, so positionInt0 is false both at position 0 and when no
        // position was set.
        if ((dirtyFlags & 0x402L) != 0) {
            positionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(position);
            positionInt0 = (positionSafeUnbox) != 0;
        }
        // 0x7f9 is the union of 0x400 and every comment-related bit, so all entity reads are
        // skipped when only the position or the view model changed.
        if ((dirtyFlags & 0x7f9L) != 0) {
            if ((dirtyFlags & 0x481L) != 0) {
                // A null entity counts as not liked.
                likeBoolean = liveEntity != null ? liveEntity.getLikeIt() : false;

                if ((dirtyFlags & 0x481L) != 0) {
                    dirtyFlags |= likeBoolean ? 0x1000L : 0x800L;
                }

                // The like state picks between the two thumb-up drawables; for example, likeIt
                // true loads post_more_thumb_up_clicking_new1.
                drawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpClickingNew1DrawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpUnclickNewDrawable = ViewDataBinding.getDrawableFromResource(this.tvLike, likeBoolean ? DrawableIds.post_more_thumb_up_clicking_new1 : DrawableIds.post_more_thumb_up_unclick_new);
            }

            if ((dirtyFlags & 0x401L) != 0) {
                // Both flags are computed so that the placeholder and the comment views below take
                // opposite visibility inputs.
                commentIsNull = liveEntity == null;
                commentNotNull = liveEntity != null;
            }

            // With a null entity these strings stay null, and that null is still passed to the
            // views below.
            if ((dirtyFlags & 0x421L) != 0 && liveEntity != null) {
                liveEntityGetContentJavaLangString = liveEntity.getContent();
            }

            if ((dirtyFlags & 0x501L) != 0) {
                // A null entity yields "0"; a like count of 12 becomes "12".
                likeCount = "" + (liveEntity != null ? liveEntity.getLikeCount() : 0);
            }

            if ((dirtyFlags & 0x601L) != 0) {
                // addTime is passed to TimeUtils.formatTime as it is, null when there is no
                // entity.
                addTimeText = TimeUtils.formatTime(liveEntity != null ? liveEntity.getAddTime() : null);
            }

            if ((dirtyFlags & 0x409L) != 0 && liveEntity != null) {
                contentGetImageUrlJavaLangString = liveEntity.getImageUrl();
            }

            if ((dirtyFlags & 0x441L) != 0) {
                liveEntityGetReplyAnswerList = liveEntity != null ? liveEntity.getReplyAnswerList() : null;
                // A null entity or a null list counts as zero replies, giving the text "0" and
                // hasReplies false; a three-item list gives "3" and true.
                liveEntityGetReplyAnswerListSizeInt0 = liveEntityGetReplyAnswerList != null ? liveEntityGetReplyAnswerList.size() : 0;
                liveEntityGetReplyAnswerListSizeJavaLangString = "" + liveEntityGetReplyAnswerListSizeInt0;
                hasReplies = liveEntityGetReplyAnswerListSizeInt0 > 0;
            }

            if ((dirtyFlags & 0x411L) != 0 && liveEntity != null) {
                contentGetNicknameJavaLangString = liveEntity.getNickname();
            }
        }
        // Each view write is guarded by the same mask that computed its value, so defaults left by
        // skipped branches are never written.
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, liveEntityGetContentJavaLangString);
        }
        // The placeholder follows commentIsNull and the six comment views follow commentNotNull,
        // so the two groups always get opposite inputs.
        if ((dirtyFlags & 0x401L) != 0) {
            this.content.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
            this.ivAvatar.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
            this.nicknameView.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
            this.placeholderView.setVisibility(VisibilityUtils.toVisibility(commentIsNull));
            this.addTimeView.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
            this.tvComment.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
            this.tvLike.setVisibility(VisibilityUtils.toVisibility(commentNotNull));
        }
        // The listeners are attached only on a full invalidation, which the constructor triggers;
        // the callback objects themselves are final.
        if ((dirtyFlags & 0x400L) != 0) {
            this.ivAvatar.setOnClickListener(avatarCallback);
            this.tvComment.setOnClickListener(commentCallback);
            this.tvLike.setOnClickListener(likeCallback);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The avatar is bound at the dimen35 size in both dimensions, with question_avatar
            // passed as the drawable argument; the URL may be null.
            AvatarBinder.bindAvatar(this.ivAvatar, contentGetImageUrlJavaLangString, this.ivAvatar.getResources().getDimension(DimenRes.dimen35), this.ivAvatar.getResources().getDimension(DimenRes.dimen35), androidx.databinding.ViewDataBinding.getDrawableFromResource(this.ivAvatar, DrawableIds.question_avatar));
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // The reply layout's visibility follows hasReplies, and tvComment shows the reply
            // count.
            this.layoutReply.setVisibility(VisibilityUtils.toVisibility(hasReplies));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, liveEntityGetReplyAnswerListSizeJavaLangString);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, contentGetNicknameJavaLangString);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addTimeView, addTimeText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.dividerView.setVisibility(VisibilityUtils.toVisibility(positionInt0));
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.tvLike, drawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpClickingNew1DrawableTvCommentAndroidLikeItR2drawablePostMoreThumbUpUnclickNewDrawable);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, likeCount);
        }
    }

    /**
     * Dispatches on the id given to each ClickCallback. Each case reads mVmodel and mComment at
     * click time and does nothing when the view model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 3: {
                com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodel = mVmodel;
                com.zenvetia.core.entity.CommentEntity liveData = mComment;

                boolean vmodelLikeCommentLiveDataJavaLangObjectNull = (vmodel) != (null);
                if (vmodelLikeCommentLiveDataJavaLangObjectNull) {
                    // Unlike the other two cases, the comment is passed on even when it is null.
                    vmodel.likeComment(liveData);
                }
                break;
            }
            case 1: {
                com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodel = mVmodel;
                int vmodelOnImageClickJavaLangStringCommentLiveDataGetUid = 0;
                boolean vmodelJavaLangObjectNull = false;
                com.zenvetia.core.entity.CommentEntity commentLiveData = mComment;

                vmodelJavaLangObjectNull = (vmodel) != (null);
                // An avatar click needs both a view model and a comment, and forwards only the
                // commenter's uid.
                if (vmodelJavaLangObjectNull && commentLiveData != null) {
                    vmodelOnImageClickJavaLangStringCommentLiveDataGetUid = commentLiveData.getUid();

                    vmodel.onImageClick(vmodelOnImageClickJavaLangStringCommentLiveDataGetUid);
                }
                break;
            }
            case 2: {
                com.zenvetia.bbs.tiktok.TikTokCommentViewModel vmodelLiveData = mVmodel;
                boolean vmodelLiveDataJavaLangObjectNull = false;
                com.zenvetia.core.entity.CommentEntity commentLiveData = mComment;
                boolean commentLiveDataJavaLangObjectNull = false;

                vmodelLiveDataJavaLangObjectNull = (vmodelLiveData) != (null);
                commentLiveDataJavaLangObjectNull = (commentLiveData) != (null);
                // The comment button opens the reply dialog with the entity plus its id, uid and
                // nickname.
                if ((vmodelLiveDataJavaLangObjectNull) && (commentLiveDataJavaLangObjectNull)) {
                    int commentLiveDataGetId = commentLiveData.getId();
                    int commentLiveDataGetUid = commentLiveData.getUid();
                    java.lang.String commentLiveDataGetNickname = commentLiveData.getNickname();

                    vmodelLiveData.showReplyDialog(commentLiveData, commentLiveDataGetId, commentLiveDataGetUid, commentLiveDataGetNickname);
                }
                break;
            }
        }
    }
}
