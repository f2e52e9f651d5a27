/*
 * Binds the type-6 feed item: the entity's title and deal count go into two text views, its left
 * and right pictures into two rounded images, and the model's layout click listener onto the root
 * view. Three dirty bits drive the work: 0x1 when the entity LiveData changes, 0x2 when a new
 * model is set, and 0x4 on a full invalidate. executeBindings takes and clears them under the
 * lock. Any bit re-reads the entity and refreshes all four entity views, while the click listener
 * is re-read only for 0x2 or 0x4.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.ViewIds;
import com.zenvetia.bbs.binding.AvatarBinder;

public class ItemFeedType6CopyBindingImpl extends ItemFeedType6CopyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions are found by id. Each entry maps an id to its
    // slot in the bindings array, from layout at 5 to imageView3 at 11.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.layout, 5);
    sViewsWithIds.put(ViewIds.textView4, 6);
    sViewsWithIds.put(ViewIds.poping_text, 7);
    sViewsWithIds.put(ViewIds.guideline, 8);
    sViewsWithIds.put(ViewIds.guideline2, 9);
    sViewsWithIds.put(ViewIds.floater, 10);
    sViewsWithIds.put(ViewIds.imageView3, 11);
  }
  // views
  @NonNull
  private final com.zenvetia.core.ui.customView.InterceptRelativeLayout mboundView0;

  public ItemFeedType6CopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots: five tagged views (0 to 4) plus the seven views looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemFeedType6CopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 1, because the entity LiveData in slot 0 is the only observed object.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the tags that mapBindings used to locate the bound views.
    this.content.setTag(null);
    this.imageView4.setTag(null);
    this.imageView5.setTag(null);
    this.mboundView0 = (com.zenvetia.core.ui.customView.InterceptRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both masks in executeBindings, so a full invalidate refreshes the texts, the
        // images and the listener.
        mDirtyFlags = 0x4L;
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
      setVmodel((com.zenvetia.bbs.feed.adplatform.FeedType6ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType6ViewModel Vmodel) {
    this.mVmodel = Vmodel;
    synchronized(this) {
      // 0x2 makes the next pass re-read both the listener and the entity of the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.vmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable, matching updateLiveDataRegistration(0, ...)
        // below.
        return onChangeVmodelEntity((androidx.lifecycle.MutableLiveData<com.zenvetia.bbs.entity.adplatform.FeedEntityType6>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmodelEntity(
      androidx.lifecycle.MutableLiveData<com.zenvetia.bbs.entity.adplatform.FeedEntityType6> Vmodel,
      int fieldId) {
    // Only _all marks the item dirty and returns true; any other field id is ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock leaves changes that arrive during this pass
        // for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String vmodelEntityItemPicLeft = null;
    java.lang.String vmodelEntityItemDealCount = null;
    java.lang.String vmodelEntityItemPicRight = null;
    java.lang.String vmodelEntityItemTitle = null;
    androidx.lifecycle.MutableLiveData<com.zenvetia.bbs.entity.adplatform.FeedEntityType6> vmodelEntity = null;
    com.zenvetia.bbs.feed.adplatform.FeedType6ViewModel vmodel = mVmodel;
    com.zenvetia.bbs.entity.adplatform.FeedEntityType6 vmodelEntityItem = null;
    android.view.View.OnClickListener vmodelOnLayoutClickListener = null;

    // 0x7 covers all three bits, so any dirty state reaches the entity reads.
    if ((dirtyFlags & 0x7L) != 0) {


      // The listener is re-read only when the model is replaced (0x2) or everything is invalidated
      // (0x4); an entity change alone (0x1) keeps the current one.
      if ((dirtyFlags & 0x6L) != 0) {

          if (vmodel != null) {
            // read vmodel.onLayoutClickListener
            vmodelOnLayoutClickListener = vmodel.getOnLayoutClickListener();
          }
      }
      // The entity is re-read on every pass, even when only 0x1 is set.
      if (vmodel != null) {
        // read vmodel.entity
        vmodelEntity = vmodel.getEntity();
      }

      // Points observer slot 0 at the current LiveData, or drops it when that is null, so an old
      // model's entity stops causing rebinds.
      updateLiveDataRegistration(0, vmodelEntity);


      if (vmodelEntity != null) {
        // read vmodel.entity.item
        vmodelEntityItem = vmodelEntity.getValue();
      }


      // With no model, no entity or no current value, all four values stay null and the views
      // receive null.
      if (vmodelEntityItem != null) {
        // read vmodel.entity.item.picLeft
        vmodelEntityItemPicLeft = vmodelEntityItem.getPicLeft();
        // read vmodel.entity.item.title
        vmodelEntityItemTitle = vmodelEntityItem.getTitle();
        // read vmodel.entity.item.dealCount
        vmodelEntityItemDealCount = vmodelEntityItem.getDealCount();
        // read vmodel.entity.item.picRight
        vmodelEntityItemPicRight = vmodelEntityItem.getPicRight();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // Trace: an entity update gives flags 0x1. Since 0x1 & 0x7 is nonzero, these four views
      // update; since 0x1 & 0x6 is 0, the listener below is left as it is.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, vmodelEntityItemTitle);
      // The corner radii are read from dimension resources on each pass instead of being cached.
      AvatarBinder.loadRoundedImage(this.imageView4, vmodelEntityItemPicLeft, this.imageView4.getResources().getDimension(DimenRes.dimen79));
      AvatarBinder.loadRoundedImage(this.imageView5, vmodelEntityItemPicRight, this.imageView5.getResources().getDimension(DimenRes.dimen88));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subCount, vmodelEntityItemDealCount);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null listener, when no model is set, clears clicks on the root view.
      this.mboundView0.setOnClickListener(vmodelOnLayoutClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
// flag mapping
//flag 0 (0x1L): vmodel.entity
//flag 1 (0x2L): vmodel
//flag 2 (0x4L): null
//flag mapping end
