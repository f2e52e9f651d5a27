/*
 * Binds a FeedType7ViewModel to a feed item made of a click-intercepting root layout, an avatar
 * image and three included child bindings: divider, user info and content. Changes to the view
 * model's LiveData and observable fields only set bits in the shared mDirtyFlags mask and request
 * a rebind. executeBindings then copies and clears that mask under a lock. It re-reads only the
 * values whose bits are set, and pushes them to the avatar, the root click listener and the
 * children. Last, it runs the children's own pending bindings. invalidateAll, setVmodel and every
 * change handler work by marking bits, so views change on the next binding pass rather than at
 * once.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.binding.AvatarBinder;

public class ItemFeedType7BindingImpl extends ItemFeedType7Binding {

    /**
     * The root layout, index 0, carries three included layouts, and mapBindings stores their
     * bindings in slots 2, 3 and 4 of the binding array. Slot 1 holds the avatar view. No view is
     * looked up by id alone, so sViewsWithIds stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_feed_divider", "layout_type7_userinfo", "feed_type7_content"},
            new int[] {2, 3, 4},
            new int[] {LayoutIds.layout_feed_divider, LayoutIds.layout_type7_userinfo, LayoutIds.feed_type7_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zenvetia.core.ui.customView.InterceptRelativeLayout mboundView0;
    /**
     * Avatar image, filled in executeBindings from the ad entity's picTop value.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    /**
     * Cached click listener reused across passes and pointed at the current view model, so it is
     * created only the first time a non-null view model is bound.
     */
    private ItemFeedType7BindingImpl.OnClickListenerImpl mVmodelOnLayoutClickAndroidViewViewOnClickListener;
    /**
     * Pending-work bits: 0x1, 0x2 and 0x4 for the three child bindings, 0x8 and 0x10 for the post
     * LiveData and its value, 0x20 for the ad field, 0x40 for position, 0x80 for the view model
     * and 0x100 for a full refresh. It starts with every bit set until the constructor's
     * invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public ItemFeedType7BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree into a five-slot array whose indices match
        // those given in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeedType7BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observed fields: ids 0 to 2 for the child bindings and 3 to 6 for the
        // view-model values registered in executeBindings, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) bindings[2]
            , (com.zenvetia.bbs.databinding.FeedType7ContentBinding) bindings[4]
            , (com.zenvetia.bbs.databinding.LayoutType7UserinfoBinding) bindings[3]
            );
        this.mboundView0 = (com.zenvetia.core.ui.customView.InterceptRelativeLayout) bindings[0];
        // Clearing the tags removes the markers data binding placed on these views to find them
        // during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits. 0x100 is part of every mask
                // tested in executeBindings, so the next pass re-reads every view-model value.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated as well, so a full refresh also redoes their own bindings.
        include.invalidateAll();
        layoutUser.invalidateAll();
        includeDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any child has dirty bits; the lock guards only
        // this binding's own mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (layoutUser.hasPendingBindings()) {
            return true;
        }
        if (includeDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than vmodel, so the caller can tell the variable is not
        // handled here. A value of the wrong type fails in the cast.
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // 0x80 is inside every read mask, so swapping the view model refreshes the post, ad
            // entity, position and click listener, though it does not invalidate the children.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        layoutUser.setLifecycleOwner(lifecycleOwner);
        includeDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under. Each handler returns true only
        // when it marked a bit, and that result is what leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDetail((com.zenvetia.bbs.databinding.FeedType7ContentBinding) object, fieldId);
            case 2 :
                return onChangeLayoutUser((com.zenvetia.bbs.databinding.LayoutType7UserinfoBinding) object, fieldId);
            case 3 :
                return onChangeVmodelPostEntity((androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.PostDetailEntity>) object, fieldId);
            case 4 :
                return onChangeVmodelPostEntityGetValue((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
            case 5 :
                return onChangeVmodelAdEntity((androidx.databinding.ObservableField<com.zenvetia.bbs.entity.adplatform.FeedEntityType7>) object, fieldId);
            case 6 :
                return onChangeVmodelPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zenvetia.bbs.databinding.LayoutFeedDividerBinding Include, int fieldId) {
        // Only whole-object changes (BindingIds._all) count; a single-property change id returns
        // false and marks nothing. Each handler below follows this pattern with its own bit.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPostEntity(androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.PostDetailEntity> VmodelPostEntity, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDetail(com.zenvetia.bbs.databinding.FeedType7ContentBinding IncludeDetail, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmodelPosition, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUser(com.zenvetia.bbs.databinding.LayoutType7UserinfoBinding LayoutUser, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPostEntityGetValue(com.zenvetia.core.greendao.entity.PostDetailEntity VmodelPostEntityGetValue, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelAdEntity(androidx.databinding.ObservableField<com.zenvetia.bbs.entity.adplatform.FeedEntityType7> VmodelAdEntity, int fieldId) {
        if (fieldId == BindingIds._all) {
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
        // The mask is copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel vmodel = mVmodel;
        com.zenvetia.bbs.entity.adplatform.FeedEntityType7 vmodelAdEntityGetPicTop = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmodelPosition = null;
        int vmodelPositionValue = 0;
        androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.PostDetailEntity> vmodelPostEntity = null;
        java.lang.String vmodelAdEntityGetPicTopVmodelAdEntity = null;
        android.view.View.OnClickListener vmodelOnLayoutClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<com.zenvetia.bbs.entity.adplatform.FeedEntityType7> vmodelAdEntity = null;
        com.zenvetia.core.greendao.entity.PostDetailEntity vmodelPostEntityGetValue = null;
        java.lang.Integer vmodelPositionGetValue = null;

        // 0x1f8 covers every view-model bit. If only child bits are set, for example 0x2, then 0x2
        // & 0x1f8 is 0 and nothing is re-read, yet the children still run at the end.
        if ((dirtyFlags & 0x1f8L) != 0) {

                // 0x198 groups full refresh, view model, post value and post LiveData.
                if ((dirtyFlags & 0x198L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.postEntity
                            vmodelPostEntity = vmodel.getPostEntity();
                        }
                        // Moves the observer in slot 3 onto the current LiveData and drops any
                        // earlier one; a null value just unregisters.
                        updateLiveDataRegistration(3, vmodelPostEntity);


                        if (vmodelPostEntity != null) {
                            // read vmodel.postEntity.getValue()
                            vmodelPostEntityGetValue = vmodelPostEntity.getValue();
                        }
                        // The post entity itself is observed in slot 4, so whole-object
                        // notifications from it also redo the post group.
                        updateRegistration(4, vmodelPostEntityGetValue);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.adEntity
                            vmodelAdEntity = vmodel.getAdEntity();
                        }
                        updateRegistration(5, vmodelAdEntity);


                        if (vmodelAdEntity != null) {
                            // read vmodel.adEntity.get()
                            vmodelAdEntityGetPicTop = vmodelAdEntity.get();
                        }


                        // Each link of vmodel.adEntity.get().picTop is null-checked, so a missing
                        // link leaves the avatar URL null instead of throwing.
                        if (vmodelAdEntityGetPicTop != null) {
                            // read vmodel.adEntity.get().picTop
                            vmodelAdEntityGetPicTopVmodelAdEntity = vmodelAdEntityGetPicTop.getPicTop();
                        }
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    // With a null view model the listener stays null, so the root's click listener
                    // is cleared below.
                    if (vmodel != null) {
                        // read vmodel::onLayoutClick
                        vmodelOnLayoutClickAndroidViewViewOnClickListener = (((mVmodelOnLayoutClickAndroidViewViewOnClickListener == null) ? (mVmodelOnLayoutClickAndroidViewViewOnClickListener = new ItemFeedType7BindingImpl.OnClickListenerImpl()) : mVmodelOnLayoutClickAndroidViewViewOnClickListener).setValue(vmodel));
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.position
                            vmodelPosition = vmodel.getPosition();
                        }
                        updateLiveDataRegistration(6, vmodelPosition);


                        if (vmodelPosition != null) {
                            // read vmodel.position.getValue()
                            vmodelPositionGetValue = vmodelPosition.getValue();
                        }


                        // A missing LiveData or a null value leaves the position at 0.
                        if (vmodelPositionGetValue != null) {
                            // read vmodel.position.getValue().intValue()
                            vmodelPositionValue = vmodelPositionGetValue.intValue();
                        }
                }
        }
        // Each setter runs only when its group's bits are set, using values read above. For
        // example, dirtyFlags 0x40 (position only) matches 0x1c0 but not 0x198, 0x1a0 or 0x180, so
        // only the divider's position changes.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.include.setPosition(vmodelPositionValue);
        }
        if ((dirtyFlags & 0x198L) != 0) {

            // The content and user-info children receive the same post object.
            this.includeDetail.setPost(vmodelPostEntityGetValue);
            this.layoutUser.setPost(vmodelPostEntityGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.layoutUser.setEntity(vmodelAdEntityGetPicTop);
            // getDimension gives the resource size in pixels as a float, and it is passed with the
            // URL to AvatarBinder.
            AvatarBinder.setAvatar(this.mboundView1, vmodelAdEntityGetPicTopVmodelAdEntity, this.mboundView1.getResources().getDimension(DimenRes.dimen88));
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView0.setOnClickListener(vmodelOnLayoutClickAndroidViewViewOnClickListener);
        }
        // The children run after their variables are set, so they show the new values in this same
        // pass.
        executeBindingsOn(include);
        executeBindingsOn(layoutUser);
        executeBindingsOn(includeDetail);
    }



    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks go to. setValue returns null for a null model, so the
         * root then gets no listener.
         */
        private com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel value;
        public OnClickListenerImpl setValue(com.zenvetia.bbs.feed.adplatform.FeedType7ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onLayoutClick.
            this.value.onLayoutClick(arg0); 
        }
    }
}
