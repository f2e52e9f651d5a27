/*
 * Binds a post list item to three variables: a settings view model, a post entity and an adapter
 * view model. Each setter, and each change notification from an observed field, ORs bits into
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes a snapshot of the
 * flags, clears them, reads only the values whose bits are set and pushes them into the views. The
 * post entity and the settings' showDistance observable are registered as local fields 1 and 0, so
 * their property changes arrive through onFieldChange. A title click runs intentPost on the view
 * model, and a click on the praise count runs praisePost.
 */
package com.zenvetia.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.bbs.BR;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.PostAdapterViewModel;
import com.zenvetia.bbs.PostSettingViewModel;
import com.zenvetia.bbs.binding.TextViewHelper;
import com.zenvetia.bbs.generated.callback.ClickCallback;
import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.greendao.entity.PostDetailEntity;
import com.zenvetia.core.utils.TimeUtils;

public class AdapterPostContentBindingImpl extends AdapterPostContentBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_wholetext has no expression of its own but still gets slot 14 in the bindings array,
        // which is how the constructor can hand it to the superclass as tvWholetext for
        // renderPost.
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.tv_wholetext, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    /**
     * Created once in the constructor with source id 1 and never replaced; a click routes to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // listeners
    private OnClickListenerImpl mVmodelPraisePostAndroidViewViewOnClickListener;

    // State
    private long mDirtyFlags = -1L;

    public AdapterPostContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 15-slot array, indexed by tag or by the id
        // table above; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AdapterPostContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields (showDistance and post), which match cases
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.zenvetia.bbs.PostImageLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (com.zenvetia.bbs.PostTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // The binding tags that mapBindings used to find these views are cleared so the views do
        // not keep them.
        this.itemSectionInfoPostContentImage.setTag(null);
        this.itemSectionInfoPostContentTvTitle.setTag(null);
        this.itemSectionPostDetailContentThumbNum.setTag(null);
        this.itemSectionPostDetailContentThumbNum1.setTag(null);
        this.itemSectionPostDetailFloorCommentNum.setTag(null);
        this.itemSectionPostDetailFloorCommentNum1.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvContent.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ClickCallback(this, 1);
        // Schedules a first pass, so every view gets a value even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask tested in executeBindings, so a full invalidate
                // reruns every branch. Assigning it rather than ORing replaces the initial -1.
                mDirtyFlags = 0x2000L;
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.settingVM == variableId) {
            setSettingVM((com.zenvetia.bbs.PostSettingViewModel) variable);
        }
        else if (BR.post == variableId) {
            setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
        }
        else if (BR.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.PostAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingVM(@Nullable com.zenvetia.bbs.PostSettingViewModel SettingVM) {
        this.mSettingVM = SettingVM;
        synchronized(this) {
            // settingVM itself is not observed. Its bit is in mask 0x2005, so the next pass
            // re-reads showDistance and moves the field-0 registration to the new object.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.settingVM);
        super.requestRebind();
    }
    @Override
    public void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post) {
        // Drops the listener on the previous entity and observes the new one, so its property
        // notifications come back as localFieldId 1. A null post just unregisters.
        updateRegistration(1, Post);
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.PostAdapterViewModel vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingVMShowDistance((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePost((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingVMShowDistance(androidx.databinding.ObservableBoolean SettingVMShowDistance, int fieldId) {
        // Only a whole-object notification counts for the boolean; any other id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePost(com.zenvetia.core.greendao.entity.PostDetailEntity Post, int fieldId) {
        // Each property id maps to its own bit, so only the views fed by that property refresh.
        // For example, a praiseCount change sets 0x800, which matches mask 0x2802 and updates only
        // the two praise counts. _all sets 0x2, which is in every post mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.postStyleType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.postSubject) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.postGlobal) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.postStar) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.replyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.isPraise) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.praiseCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.createTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostSettingViewModel settingVM = mSettingVM;
        PostDetailEntity post = mPost;
        PostAdapterViewModel vmodel = mVmodel;
        boolean settingVMShowDistanceGet = false;
        boolean postIsPostGlobal = false;
        boolean postIsPostStar = false;
        int postPraiseCount = 0;
        boolean postPraiseCountInt99 = false;
        boolean postContentNotEmpty = false;
        String postReplyCountJavaLangString = null;
        Drawable postIsPraiseDrawable = null;
        String postPostSubject = null;
        boolean postSubjectNotEmpty = false;
        int postPostSubjectInt5Int3 = 0;
        String creatTimeFormatDateToDateStr = null;
        boolean postStyleTypeInt2 = false;
        boolean postStyleTypeNotInt2 = false;
        OnClickListenerImpl vmodelPraisePostAndroidViewViewOnClickListenerSetValueVmodel = null;

        // Mask 0x2005 is full, settingVM or showDistance. If settingVM is null the registration is
        // cleared and the distance flag stays false, which hides the distance view.
        if ((dirtyFlags & 0x2005L) != 0) {
            ObservableBoolean settingVMShowDistance = null;
            if (settingVM != null) {
                // read settingVM.showDistance
                settingVMShowDistance = settingVM.showDistance;
            }
            updateRegistration(0, settingVMShowDistance);
            if (settingVMShowDistance != null) {
                // read settingVM.showDistance.get()
                settingVMShowDistanceGet = settingVMShowDistance.get();
            }
        }
        // 0x3ff2 covers the post object, every post property bit and a full rebind. With a null
        // post the locals keep their defaults: false, 0, null or an empty check.
        if ((dirtyFlags & 0x3ff2L) != 0) {
            if ((dirtyFlags & 0x2042L) != 0 && post != null) {
                postIsPostGlobal = post.isPostGlobal();
            }
            if ((dirtyFlags & 0x2082L) != 0 && post != null) {
                postIsPostStar = post.isPostStar();
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                if (post != null) {
                    postPraiseCount = post.getPraiseCount();
                }
                // read post.getPraiseCount() > 99
                postPraiseCountInt99 = postPraiseCount > 99;
                if (postPraiseCountInt99) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x2102L) != 0) {
                postContentNotEmpty = !TextUtils.isEmpty(post != null ? post.getContent() : null);
            }
            if ((dirtyFlags & 0x2202L) != 0) {
                // With no post the reply text is "0".
                postReplyCountJavaLangString = "" + (post != null ? post.getReplyCount() : 0);
            }
            if ((dirtyFlags & 0x2402L) != 0) {
                // read post.isPraise == 1
                boolean postIsPraiseInt1 = (post != null ? post.getIsPraise() : 0) == 1;
                if (postIsPraiseInt1) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
                postIsPraiseDrawable = getDrawableFromResource(this.itemSectionPostDetailContentThumbNum,
                        postIsPraiseInt1 ? DrawableIds.post_more_thumb_up_clicking_new1 : DrawableIds.post_more_thumb_up_unclick_new);
            }
            if ((dirtyFlags & 0x2022L) != 0) {
                if (post != null) {
                    postPostSubject = post.getPostSubject();
                }
                boolean postSubjectIsEmpty = TextUtils.isEmpty(postPostSubject);
                if (postSubjectIsEmpty) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                postSubjectNotEmpty = !postSubjectIsEmpty;
                // a post without a subject shows more content lines
                postPostSubjectInt5Int3 = postSubjectIsEmpty ? 5 : 3;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                // A null time is passed when there is no post. The result feeds both mboundView13
                // and tvTime.
                creatTimeFormatDateToDateStr = TimeUtils.formatTime(post != null ? post.getCreateTime() : null);
            }
            if ((dirtyFlags & 0x2012L) != 0) {
                // Style type 2 shows the mboundView9 container and hides mboundView1. Any other
                // value, including 0 for a missing post, does the reverse, so exactly one of the
                // two is visible.
                int postStyleType = post != null ? post.getPostStyleType() : 0;
                postStyleTypeInt2 = postStyleType == 2;
                postStyleTypeNotInt2 = postStyleType != 2;
            }
        }
        // With a null vmodel the local listener stays null, so the praise view's click listener is
        // cleared when bit 0x8 is set.
        if ((dirtyFlags & 0x2008L) != 0 && vmodel != null) {
            OnClickListenerImpl listener = mVmodelPraisePostAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                mVmodelPraisePostAndroidViewViewOnClickListener = listener;
            }
            vmodelPraisePostAndroidViewViewOnClickListenerSetValueVmodel = listener.setValue(vmodel);
        }
        // read (post.getPraiseCount() > 99) ? "99+" : ("" + post.getPraiseCount())
        String postPraiseCountJavaLangString99 = (dirtyFlags & 0x10000L) != 0 ? "" + postPraiseCount : null;
        if ((dirtyFlags & 0x2802L) != 0) {
            if (postPraiseCountInt99) {
                postPraiseCountJavaLangString99 = "99+";
            }
        }
        else {
            postPraiseCountJavaLangString99 = null;
        }

        if ((dirtyFlags & 0x2002L) != 0) {
            // Runs on a new post object or a full rebind. The static helpers receive null when no
            // post is set.
            PostAdapterViewModel.setImageHandleClick(this.itemSectionInfoPostContentImage, post);
            PostAdapterViewModel.setCover(this.ivCover, post);
            PostAdapterViewModel.setDistance(this.mboundView8, post);
            PostAdapterViewModel.renderPost(this.tvContent, post, this.tvWholetext);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Attached only on a full rebind, because mCallback15 never changes after
            // construction.
            this.itemSectionInfoPostContentTvTitle.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            this.itemSectionInfoPostContentTvTitle.setVisibility(VisibilityUtils.toVisibility(postSubjectNotEmpty));
            TextViewHelper.setText(this.itemSectionInfoPostContentTvTitle, postPostSubject);
            this.tvContent.setMaxLines(postPostSubjectInt5Int3);
        }
        if ((dirtyFlags & 0x2042L) != 0) {
            // setPostGlobal and setPostStar both act on the title view, each only when its own bit
            // is dirty.
            PostAdapterViewModel.setPostGlobal(this.itemSectionInfoPostContentTvTitle, postIsPostGlobal);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            PostAdapterViewModel.setPostStar(this.itemSectionInfoPostContentTvTitle, postIsPostStar);
        }
        if ((dirtyFlags & 0x2402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.itemSectionPostDetailContentThumbNum, postIsPraiseDrawable);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            this.itemSectionPostDetailContentThumbNum.setOnClickListener(vmodelPraisePostAndroidViewViewOnClickListenerSetValueVmodel);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSectionPostDetailContentThumbNum, postPraiseCountJavaLangString99);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSectionPostDetailContentThumbNum1, postPraiseCountJavaLangString99);
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSectionPostDetailFloorCommentNum, postReplyCountJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSectionPostDetailFloorCommentNum1, postReplyCountJavaLangString);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(postStyleTypeNotInt2));
            this.mboundView9.setVisibility(VisibilityUtils.toVisibility(postStyleTypeInt2));
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, creatTimeFormatDateToDateStr);
            TextViewBindingAdapter.setText(this.tvTime, creatTimeFormatDateToDateStr);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // The settings flag controls the distance view's visibility, while its content is set
            // from the post at setDistance.
            this.mboundView8.setVisibility(VisibilityUtils.toVisibility(settingVMShowDistanceGet));
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            this.tvContent.setVisibility(VisibilityUtils.toVisibility(postContentNotEmpty));
        }
    }
    // callback impls
    // callback impl 1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvetia.bbs.PostAdapterViewModel vmodel = mVmodel;
        // mVmodel is read once into a local; with no view model the click does nothing.
        if (vmodel != null) {
            vmodel.intentPost();
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private PostAdapterViewModel value;

        @Override
        public void onClick(View view) {
            // When attached, value is non-null, because setValue returns null for a null model and
            // the binding then sets no listener.
            value.praisePost(view);
        }

        public OnClickListenerImpl setValue(PostAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
