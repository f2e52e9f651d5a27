/*
 * Keeps the video post detail header in step with a VideoEntity: author avatar and name, content
 * text and its visibility, cover image and a comment-count line. setVideo, and observable property
 * changes of the video, mark bits in mDirtyFlags and schedule a rebind. executeBindings takes and
 * clears the mask, reads only the video fields whose bits are set and updates the matching views.
 * The binding is built from an array of root views rather than a single view.
 */
package com.zenvetia.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.bbs.BbsStrings;
import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.core.entity.VideoEntity;

public class HeaderviewTiktokPostdetailBindingImpl extends HeaderviewTiktokPostdetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final View mboundView6;
  @NonNull
  private final TextView mboundView7;

  /**
   * Bits: 0x1 video replaced or all changed, 0x2 createUserImageUrl, 0x4 createUserName, 0x8
   * content, 0x10 coverUrl, 0x20 commentCount, 0x40 full refresh. -1 keeps all bits pending until
   * invalidateAll sets 0x40.
   */
  private long mDirtyFlags = -1L;
  public HeaderviewTiktokPostdetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Eight binding slots are filled from the roots; there are no includes and no id-only views.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
  }
  private HeaderviewTiktokPostdetailBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Local field count 1: slot 0 observes the video, and roots[0] serves as the binding's root
    // view.
    super(bindingComponent, roots[0], 1
        , (android.widget.FrameLayout) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.containerImage.setTag(null);
    this.itemSectionInfoPostContentImage.setTag(null);
    this.ivAvatar.setTag(null);
    this.layoutUser.setTag(null);
    this.mboundView6 = (android.view.View) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.tvContent.setTag(null);
    this.tvName.setTag(null);
    // Tags every root so the binding can be found from its views, then queues a full first bind.
    setRootTag(roots);
    invalidateAll();
  }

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
    if (BindingIds.video == variableId) {
      setVideo((VideoEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVideo(@Nullable VideoEntity Video) {
    // Moves the slot 0 listener from the old video to the new one, so only the current video's
    // property changes reach onFieldChange.
    updateRegistration(0, Video);
    this.mVideo = Video;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.video);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVideo((VideoEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideo(VideoEntity Video, int fieldId) {
    // _all sets the same bit as replacing the video, and that bit lies in every field mask; field
    // ids not listed return false and leave the views alone.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingIds.createUserImageUrl) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BindingIds.createUserName) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingIds.content) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingIds.coverUrl) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock so changes made during binding are kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String videoCreateUserImageUrl = null;
    java.lang.String tvNameAndroidStringVideoCreateUserName = null;
    java.lang.String videoContent = null;
    com.zenvetia.core.entity.VideoEntity video = mVideo;
    java.lang.String itemSectionInfoPostContentImageVideoCoverUrl = null;
    boolean videoContentBooleanTrueBooleanTrueTvContentVisibilityVISIBLEIntViewVISIBLETvContentVisibilityGONEIntViewGONE = false;
    java.lang.String mboundView7AndroidStringPlusStringValueOfVideogetCommentCount = null;
    int videoCommentCount = 0;

    // 0x7f is the union of all bits; each inner mask combines one field bit with 0x1 and 0x40, for
    // example 0x45 for the name.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x45L) != 0) {

                if (video != null) {
                    // read video.createUserName
                    tvNameAndroidStringVideoCreateUserName = video.getCreateUserName();
                }
        }


        if ((dirtyFlags & 0x43L) != 0) {


                if (video != null) {
                    // read video.createUserImageUrl
                    videoCreateUserImageUrl = video.getCreateUserImageUrl();
                }
        }


        if ((dirtyFlags & 0x51L) != 0) {


                if (video != null) {
                    // read video.coverUrl
                    itemSectionInfoPostContentImageVideoCoverUrl = video.getCoverUrl();
                }
        }


        // tvContent is shown only for non-empty content; a null video, null content or "" gives
        // false.
        if ((dirtyFlags & 0x49L) != 0) {



                if (video != null) {
                    // read video.content
                    videoContent = video.getContent();
                }


                // read !(TextUtils.isEmpty(video.content))
                videoContentBooleanTrueBooleanTrueTvContentVisibilityVISIBLEIntViewVISIBLETvContentVisibilityGONEIntViewGONE = !android.text.TextUtils.isEmpty(videoContent);
        }


        // The comment line is the comment string, two spaces and the count, so 5 comments give the
        // string followed by "  5"; a null video shows 0.
        if ((dirtyFlags & 0x61L) != 0) {


                if (video != null) {
                    // read video.commentCount
                    videoCommentCount = video.getCommentCount();
                }


                // read (mboundView7.getResources().getString(BbsStrings.comment)) + ("  ") + (video.commentCount)
                mboundView7AndroidStringPlusStringValueOfVideogetCommentCount = (mboundView7.getResources().getString(BbsStrings.comment)) + ("  ") + (java.lang.String.valueOf(videoCommentCount));


        }
    }
        if ((dirtyFlags & 0x51L) != 0) {

            // The cover is loaded with zero size arguments and no drawable, unlike the avatar
            // below.
            com.zenvetia.bbs.binding.AvatarBinder.loadImage(this.itemSectionInfoPostContentImage, itemSectionInfoPostContentImageVideoCoverUrl, 0f, 0f, null);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The avatar uses the DimenRes.dimen35 dimension for both size arguments and the
            // avatar_square drawable.
            com.zenvetia.bbs.binding.AvatarBinder.loadImage(this.ivAvatar, videoCreateUserImageUrl, this.ivAvatar.getResources().getDimension(DimenRes.dimen35), this.ivAvatar.getResources().getDimension(DimenRes.dimen35), getDrawableFromResource(this.ivAvatar, DrawableIds.avatar_square));
        }
        // Depends only on constants, so it runs only on a full refresh, such as the first bind.
        if ((dirtyFlags & 0x40L) != 0) {

            com.zenvetia.bbs.binding.AvatarBinder.setAvatarStyle(this.ivAvatar, true, 0, 0f);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mboundView7AndroidStringPlusStringValueOfVideogetCommentCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Text and visibility share mask 0x49, so a content change updates both in the same
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, videoContent);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.tvContent.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(videoContentBooleanTrueBooleanTrueTvContentVisibilityVISIBLEIntViewVISIBLETvContentVisibilityGONEIntViewGONE));
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameAndroidStringVideoCreateUserName);
        }
  }
}
