/*
 * Binds a video entity and a view model to the fragment_video views. One mapBindings pass over
 * seven slots fills slots 0 to 4 with the root and the bound text views, and slots 5 and 6 with
 * the player view and preview, found by id. Setters and observed property changes OR bits into
 * mDirtyFlags: 0x1 whole video, 0x2 view model, 0x4 likeIt, 0x8 praiseCount, 0x10 commentCount,
 * 0x20 createUserName, 0x40 content and 0x80 full refresh. executeBindings updates only the views
 * whose mask overlaps those bits, and the two click callbacks reach the view model through
 * _internalCallbackOnClick.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DrawableIds;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.generated.callback.ClickCallback;

public class FragmentVideoBindingImpl extends FragmentVideoBinding implements ClickCallback.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Maps view ids to slots past the bound views, so these two views are found by id rather than
    // by a binding tag.
    sViewsWithIds.put(ViewIds.player_view, 5);
    sViewsWithIds.put(ViewIds.player_preview, 6);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @Nullable
  private final android.view.View.OnClickListener mCallback16;

  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh bit
   * 0x80.
   */
  private long mDirtyFlags = -1;

  public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local field slot is reserved: slot 0 observes the video entity registered in setVideo.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
        );
    // Clears the tags that mapBindings used to find the views, leaving them free for other uses.
    this.content.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new ClickCallback(this, 1);
    mCallback17 = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it; 0x80 overlaps every view mask in
        // executeBindings, so all views, listeners included, are bound on the next pass.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so the caller can tell the variable was
    // ignored.
    boolean variableSet = true;
    if (BindingIds.vmodel == variableId) {
      setVmodel((com.zenvetia.bbs.tiktok.TikTokViewModel) variable);
    }
    else if (BindingIds.video == variableId) {
      setVideo((com.zenvetia.core.entity.VideoEntity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVideo(@Nullable com.zenvetia.core.entity.VideoEntity Video) {
    // Moves the property-change listener in slot 0 to the new entity, so later changes to its
    // fields arrive in onFieldChange.
    updateRegistration(0, Video);
    this.mVideo = Video;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.video);
    super.requestRebind();
  }

  @Override
  public void setVmodel(@Nullable com.zenvetia.bbs.tiktok.TikTokViewModel Vmodel) {
    // The view model is read only when a click arrives, so no observer is registered for it and
    // bit 0x2 on its own updates no view.
    this.mVmodel = Vmodel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.vmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the video registered in setVideo; any other slot returns false, so no rebind
        // follows.
        return onChangeVideo((com.zenvetia.core.entity.VideoEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVideo(com.zenvetia.core.entity.VideoEntity Video, int fieldId) {
    // Each recognised property sets its own bit. For example, a praiseCount change sets 0x8, which
    // matches only the 0x89 mask and refreshes just the praise text. Unknown properties return
    // false, so no rebind is requested.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingIds.likeIt) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingIds.praiseCount) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingIds.commentCount) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingIds.createUserName) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock, so a change that arrives during this pass sets
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String videoContent = null;
    int videoPraiseCount = 0;
    boolean videoLikeIt = false;
    java.lang.String videoCreateUserName = null;
    com.zenvetia.core.entity.VideoEntity video = mVideo;
    android.graphics.drawable.Drawable tvMboundView1AndroidDrawableVideoLikeItMboundView1AndroidDrawableDrawliked = null;
    java.lang.String stringOfVideoCommentCount = null;
    int videoCommentCount = 0;
    java.lang.String atCreateUserName = null;
    java.lang.String stringOfVideoPraiseCount = null;

    // 0xfd covers every bit except 0x2, so a view-model change alone skips reading the entity.
    if ((dirtyFlags & 0xfdL) != 0) {



        // With a null video the count falls back to 0 and the text reads "0"; a count of 12
        // becomes "12".
        if ((dirtyFlags & 0x89L) != 0) {

                    // read video.praiseCount
                    videoPraiseCount = (video != null) ? video.getPraiseCount() : 0;


                    // read String.valueOf(video.praiseCount)
                    stringOfVideoPraiseCount = java.lang.String.valueOf(videoPraiseCount);
                    // read ("") + (String.valueOf(video.praiseCount))
                    stringOfVideoPraiseCount = ("") + (stringOfVideoPraiseCount);
        }
        // A null video leaves likeIt false, which selects the not-liked drawable for the top of
        // the first text view.
        if ((dirtyFlags & 0x85L) != 0) {


                if (video != null) {
                    // read video.likeIt
                    videoLikeIt = video.getLikeIt();
                }
            if ((dirtyFlags & 0x85L) != 0) {
                if(videoLikeIt) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read videoLikeIt ? @drawable/fragment_video_draw_liked : @drawable/fragment_video_draw_notlike
                tvMboundView1AndroidDrawableVideoLikeItMboundView1AndroidDrawableDrawliked = videoLikeIt ? getDrawableFromResource(mboundView1, DrawableIds.fragment_video_draw_liked) : getDrawableFromResource(mboundView1, DrawableIds.fragment_video_draw_notlike);
        }
        if ((dirtyFlags & 0xa1L) != 0) {



                // A name of user1 becomes "@user1" for the third text view.
                if (video != null) {
                    // read video.createUserName
                    videoCreateUserName = video.getCreateUserName();
                }


                // read ("@") + (video.createUserName)
                atCreateUserName = ("@") + (videoCreateUserName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                    // read video.content
                    videoContent = (video != null) ? video.getContent() : null;
        }
        // Same fallback as the praise count: a null video shows "0".
        if ((dirtyFlags & 0x91L) != 0) {

                    // read video.commentCount
                    videoCommentCount = (video != null) ? video.getCommentCount() : 0;


                    // read String.valueOf(video.commentCount)
                    stringOfVideoCommentCount = java.lang.String.valueOf(videoCommentCount);
                    // read ("") + (String.valueOf(video.commentCount))
                    stringOfVideoCommentCount = ("") + (stringOfVideoCommentCount);
        }
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, videoContent);
    }
    if ((dirtyFlags & 0x85L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.mboundView1, tvMboundView1AndroidDrawableVideoLikeItMboundView1AndroidDrawableDrawliked);
    }
    // Listeners are attached only on a full refresh because the callback objects are fixed for the
    // lifetime of the binding.
    if ((dirtyFlags & 0x80L) != 0) {

        this.mboundView1.setOnClickListener(mCallback16);
        this.mboundView2.setOnClickListener(mCallback17);
    }
    if ((dirtyFlags & 0x89L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringOfVideoPraiseCount);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringOfVideoCommentCount);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, atCreateUserName);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        com.zenvetia.bbs.tiktok.TikTokViewModel vmodel = this.mVmodel;
        com.zenvetia.core.entity.VideoEntity video = this.mVideo;
        if (vmodel != null) {
            vmodel.likeVideo(video);
        }
        break;
      }
      // The second listener sits on the comment-count view and hands the current video to
      // selectVideo under the same rules.
      case 2: {
        // localize variables for thread safety
        com.zenvetia.bbs.tiktok.TikTokViewModel vmodel = this.mVmodel;
        com.zenvetia.core.entity.VideoEntity video = this.mVideo;
        if (vmodel != null) {
            vmodel.selectVideo(video);
        }
        break;
      }
    }
  }
}
