/*
 * Keeps the section post detail header in step with a PostDetailEntity by tracking changes in a
 * bit mask and redrawing only the affected views. setPost, and property changes of the post
 * reported through onFieldChange, set bits in mDirtyFlags and schedule a rebind. executeBindings
 * later takes and clears the mask, reads only the post fields whose bits are set and pushes the
 * results into the views. The included user-info binding is invalidated, given the lifecycle
 * owner, handed the post and executed in the same pass, so both parts of the header refresh
 * together.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.post.PostDetailViewModel;
import com.zenvetia.core.greendao.entity.PostDetailEntity;

public class HeaderviewSectionPostDetailBindingImpl extends HeaderviewSectionPostDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven binding slots; slot 0, the root, includes layout_userinfo, whose binding lands in slot
    // 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"layout_userinfo"},
            new int[] {6},
            new int[] {LayoutIds.layout_userinfo});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView5;

  /**
   * Pending work: 0x1 post replaced or all of it changed, 0x2 included user binding changed, 0x8
   * sendFromPC, 0x10 content, 0x20 createTime, 0x40 replyCount, 0x80 full refresh; 0x100 and 0x200
   * are set only on the local copy in executeBindings. Starting at -1 marks every bit before the
   * constructor's invalidateAll narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;
  public HeaderviewSectionPostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HeaderviewSectionPostDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2: slot 0 observes the post and slot 1 the included user binding, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.zenvetia.bbs.post.SectionPostDetailHeaderContentView) bindings[1]
        , (com.zenvetia.bbs.databinding.LayoutUserinfoBinding) bindings[6]
        , (com.zenvetia.bbs.PostImageLayout) bindings[3]
        , (com.zenvetia.bbs.PostTextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Tags are cleared once the views are located; setRootTag then marks the root so the binding
    // can be found from its view.
    this.contentView.setTag(null);
    this.layoutImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.tvContent.setTag(null);
    this.tvCreatetime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x80 is part of every field mask in executeBindings, so the next pass recomputes all
            // views; the child is invalidated as well so its views also refresh.
            mDirtyFlags = 0x80L;
    }
    headerviewSectionPostDetailLayoutUser.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerviewSectionPostDetailLayoutUser.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.post == variableId) {
      setPost((PostDetailEntity) variable);
    }
    else if (BindingIds.vmodel == variableId) {
      setVmodel((PostDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPost(@Nullable PostDetailEntity Post) {
    // Moves the slot 0 listener from the old post to the new one, so only the current post's
    // property changes reach onFieldChange.
    updateRegistration(0, Post);
    this.mPost = Post;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.post);
    // Only schedules a rebind; the views change when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setVmodel(@Nullable PostDetailViewModel Vmodel) {
    this.mVmodel = Vmodel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle owner.
    headerviewSectionPostDetailLayoutUser.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true result makes the framework request a rebind; false, for an unrecognised slot or
    // field, leaves the views alone.
    switch (localFieldId) {
      case 0 :
        return onChangePost((PostDetailEntity) object, fieldId);
      case 1 :
        return onChangeHeaderviewSectionPostDetailLayoutUser((LayoutUserinfoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePost(PostDetailEntity Post, int fieldId) {
    // _all covers every property, so it sets the same bit as replacing the post; each listed field
    // sets its own bit, and any other field id is ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingIds.sendFromPC) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingIds.content) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingIds.createTime) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BindingIds.replyCount) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderviewSectionPostDetailLayoutUser(LayoutUserinfoBinding HeaderviewSectionPostDetailLayoutUser, int fieldId) {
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
    // Snapshot and clear under the lock so changes arriving during binding set fresh bits for the
    // next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String postContent = null;
    com.zenvetia.core.greendao.entity.PostDetailEntity post = mPost;
    boolean isPostContentEmpty = false;
    boolean tvContentVisible = false;
    java.lang.String contentViewCreateTimeAndroidStringPlusStringValueOfPostgetReplyCount = null;
    java.lang.String tvCreatetimeAndroidStringFormatTimePostCreateTime = null;
    boolean isSendFromPC = false;
    int postReplyCount = 0;
    java.lang.String postCreateTime = null;
    boolean layoutImageContentViewIsSendFromPCBooleanFalseContentViewLeavingDetailTrueContentViewLeavingDetailFalseIntViewVISIBLEIntViewGONE = false;

    // 0xf9 is the union of the post, field and full-refresh bits; when none of them is set, no
    // post value is read.
    if ((dirtyFlags & 0xf9L) != 0) {


        // 0x99 (post, sendFromPC, content, full refresh) covers everything the image and content
        // visibility depend on.
        if ((dirtyFlags & 0x99L) != 0) {
                // With a null post every read is skipped and the defaults stay: sendFromPC false,
                // createTime null, replyCount 0.
                if (post != null) {
                    // read post.sendFromPC
                    isSendFromPC = post.isSendFromPC();
                }
                // read !(post.sendFromPC)
                layoutImageContentViewIsSendFromPCBooleanFalseContentViewLeavingDetailTrueContentViewLeavingDetailFalseIntViewVISIBLEIntViewGONE = !isSendFromPC;
            if((dirtyFlags & 0x99L) != 0) {
                // The derived bit records which branch holds: 0x200 when the post is not from PC,
                // and only then is content read below.
                if(layoutImageContentViewIsSendFromPCBooleanFalseContentViewLeavingDetailTrueContentViewLeavingDetailFalseIntViewVISIBLEIntViewGONE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }


        if ((dirtyFlags & 0xa1L) != 0) {


                if (post != null) {
                    // read post.createTime
                    postCreateTime = post.getCreateTime();
                }
                // read FormatTime(post.createTime)
            tvCreatetimeAndroidStringFormatTimePostCreateTime = com.zenvetia.core.utils.TimeUtils.formatTime(postCreateTime);
        }


        // Reply text is the comment string, two spaces and the count, so a count of 12 gives the
        // string followed by "  12"; a null post shows 0.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (post != null) {
                    // read post.replyCount
                    postReplyCount = post.getReplyCount();
                }


                // read (mboundView5.getResources().getString(BbsStrings.comment)) + ("  ") + (post.replyCount)
                contentViewCreateTimeAndroidStringPlusStringValueOfPostgetReplyCount = (mboundView5.getResources().getString(BbsStrings.comment)) + ("  ") + (java.lang.String.valueOf(postReplyCount));


        }
    }
    // Content is read only for non-PC posts. For a PC post isPostContentEmpty stays false, which
    // has no effect because tvContentVisible is then false anyway.
    if ((dirtyFlags & 0x200L) != 0) {



        if (post != null) {
            // read post.content
            postContent = post.getContent();
        }


        // read TextUtils.isEmpty(post.content)
        isPostContentEmpty = android.text.TextUtils.isEmpty(postContent);
    }

        // Example: sendFromPC false and content "hi" give 0x200, isPostContentEmpty false and
        // tvContentVisible true; empty content or sendFromPC true gives false.
        if ((dirtyFlags & 0x99L) != 0) {

        // read (!(post.sendFromPC)) && (!(TextUtils.isEmpty(post.content)))
        tvContentVisible = (layoutImageContentViewIsSendFromPCBooleanFalseContentViewLeavingDetailTrueContentViewLeavingDetailFalseIntViewVISIBLEIntViewGONE) ? !isPostContentEmpty : false;
    }
        if ((dirtyFlags & 0x89L) != 0) {

            // contentView follows isSendFromPC and layoutImage its negation, so the two always
            // receive opposite arguments.
            this.contentView.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(isSendFromPC));
            this.layoutImage.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(layoutImageContentViewIsSendFromPCBooleanFalseContentViewLeavingDetailTrueContentViewLeavingDetailFalseIntViewVISIBLEIntViewGONE));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Whole-object bindings run only when the post was replaced or on a full refresh, not
            // on single field changes; the child receives the post here before it is executed
            // below.
            com.zenvetia.bbs.post.SectionPostDetailHeaderContentView.bindPost(this.contentView, post);
            this.headerviewSectionPostDetailLayoutUser.setPost(post);
            com.zenvetia.bbs.PostAdapterViewModel.setImageHandleClick(this.layoutImage, post);
            com.zenvetia.bbs.PostAdapterViewModel.renderPost(this.tvContent, post, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, contentViewCreateTimeAndroidStringPlusStringValueOfPostgetReplyCount);
        }
        if ((dirtyFlags & 0x99L) != 0) {

            this.tvContent.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(tvContentVisible));
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreatetime, tvCreatetimeAndroidStringFormatTimePostCreateTime);
        }
        // Runs the included binding's pending work in the same pass, after it has been handed the
        // post above.
        executeBindingsOn(headerviewSectionPostDetailLayoutUser);
  }
}
