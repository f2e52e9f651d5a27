/*
 * Binds a FeedType9ViewModel to a feed item whose root is a plain relative layout holding three
 * included child bindings: divider, user info and content. The view model's post LiveData, ad
 * VideoEntity field and position LiveData are observed in numbered slots. Their change handlers,
 * like setVmodel and invalidateAll, only set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears that mask, re-reads only the marked groups and hands the
 * values to the children and the root click listener. Unlike the ad item for type 7, there is no
 * avatar here, and the content child also receives the view model itself.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.LayoutIds;

public class ItemFeedType9BindingImpl extends ItemFeedType9Binding {

    /**
     * The three includes fill slots 1, 2 and 3 of a four-slot binding array. Slot 0 is the root,
     * and no other view is bound.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_feed_divider", "layout_type9_userinfo", "feed_type9_content"},
            new int[] {1, 2, 3},
            new int[] {LayoutIds.layout_feed_divider, LayoutIds.layout_type9_userinfo, LayoutIds.feed_type9_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Cached click listener, created once and then pointed at each non-null view model.
     */
    private ItemFeedType9BindingImpl.OnClickListenerImpl mVmodelOnLayoutClickAndroidViewViewOnClickListener;
    /**
     * Pending-work bits: 0x1, 0x2 and 0x4 for the children, 0x8 and 0x10 for the post LiveData and
     * value, 0x20 for the ad field, 0x40 for the VideoEntity, 0x80 for position, 0x100 for the
     * view model and 0x200 for a full refresh. Starting at -1 marks everything until invalidateAll
     * sets 0x200.
     */
    private long mDirtyFlags = -1L;

    public ItemFeedType9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeedType9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields: 0 to 2 for the children and 3 to 7 for view-model values, including
        // the VideoEntity in slot 6.
        super(bindingComponent, root, 8
            , (com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) bindings[1]
            , (com.zenvetia.bbs.databinding.FeedType9ContentBinding) bindings[3]
            , (com.zenvetia.bbs.databinding.LayoutType9UserinfoBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears other bits; 0x200 is part of every read mask, so all values
                // are re-read next pass.
                mDirtyFlags = 0x200L;
        }
        include.invalidateAll();
        layoutUser.invalidateAll();
        includeDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any child still has dirty bits.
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
        // Any other id returns false; a wrong type fails in the cast.
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // 0x100 is inside every read mask, so a new view model refreshes every group but
            // leaves the children's own state alone.
            mDirtyFlags |= 0x100L;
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
        // Dispatches by registration slot. A true result marks a bit and leads to a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDetail((com.zenvetia.bbs.databinding.FeedType9ContentBinding) object, fieldId);
            case 2 :
                return onChangeLayoutUser((com.zenvetia.bbs.databinding.LayoutType9UserinfoBinding) object, fieldId);
            case 3 :
                return onChangeVmodelPostEntity((androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.PostDetailEntity>) object, fieldId);
            case 4 :
                return onChangeVmodelPostEntityGetValue((com.zenvetia.core.greendao.entity.PostDetailEntity) object, fieldId);
            case 5 :
                return onChangeVmodelAdEntity((androidx.databinding.ObservableField<com.zenvetia.core.entity.VideoEntity>) object, fieldId);
            case 6 :
                return onChangeVmodelAdEntityGet((com.zenvetia.core.entity.VideoEntity) object, fieldId);
            case 7 :
                return onChangeVmodelPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zenvetia.bbs.databinding.LayoutFeedDividerBinding Include, int fieldId) {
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
    /**
     * Marks 0x40, which lies in the 0x360 group, so a whole-object change on the VideoEntity
     * re-sends it to both children.
     */
    private boolean onChangeVmodelAdEntityGet(com.zenvetia.core.entity.VideoEntity VmodelAdEntityGet, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDetail(com.zenvetia.bbs.databinding.FeedType9ContentBinding IncludeDetail, int fieldId) {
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
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutUser(com.zenvetia.bbs.databinding.LayoutType9UserinfoBinding LayoutUser, int fieldId) {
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
    private boolean onChangeVmodelAdEntity(androidx.databinding.ObservableField<com.zenvetia.core.entity.VideoEntity> VmodelAdEntity, int fieldId) {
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
        // Copying and clearing under the lock keeps changes made during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel vmodel = mVmodel;
        androidx.databinding.ObservableField<com.zenvetia.core.entity.VideoEntity> vmodelAdEntity = null;
        android.view.View.OnClickListener vmodelOnLayoutClickAndroidViewViewOnClickListener = null;
        com.zenvetia.core.entity.VideoEntity vmodelAdEntityGet = null;
        java.lang.Integer vmodelPositionGetValue = null;
        androidx.lifecycle.MutableLiveData<com.zenvetia.core.greendao.entity.PostDetailEntity> vmodelPostEntity = null;
        int vmodelPositionValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmodelPosition = null;
        com.zenvetia.core.greendao.entity.PostDetailEntity vmodelPostEntityGetValue = null;

        // 0x3f8 covers all view-model bits. A pass with only child bits set, for example 0x4,
        // skips every read here.
        if ((dirtyFlags & 0x3f8L) != 0) {

                // 0x318 groups full refresh, view model, post value and post LiveData.
                if ((dirtyFlags & 0x318L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.postEntity
                            vmodelPostEntity = vmodel.getPostEntity();
                        }
                        // Moves the slot 3 observer onto the current LiveData; a null value
                        // unregisters it.
                        updateLiveDataRegistration(3, vmodelPostEntity);


                        if (vmodelPostEntity != null) {
                            // read vmodel.postEntity.getValue()
                            vmodelPostEntityGetValue = vmodelPostEntity.getValue();
                        }
                        updateRegistration(4, vmodelPostEntityGetValue);
                }
                // 0x360 groups full refresh, view model, VideoEntity and the ad field.
                if ((dirtyFlags & 0x360L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.adEntity
                            vmodelAdEntity = vmodel.getAdEntity();
                        }
                        updateRegistration(5, vmodelAdEntity);


                        if (vmodelAdEntity != null) {
                            // read vmodel.adEntity.get()
                            vmodelAdEntityGet = vmodelAdEntity.get();
                        }
                        // Observes the current VideoEntity in slot 6; a null entity unregisters
                        // the slot.
                        updateRegistration(6, vmodelAdEntityGet);
                }
                // A null view model leaves the listener null, which clears the root's click
                // listener below.
                if ((dirtyFlags & 0x300L) != 0) {
                    if (vmodel != null) {
                        // read vmodel::onLayoutClick
                        vmodelOnLayoutClickAndroidViewViewOnClickListener = (((mVmodelOnLayoutClickAndroidViewViewOnClickListener == null) ? (mVmodelOnLayoutClickAndroidViewViewOnClickListener = new ItemFeedType9BindingImpl.OnClickListenerImpl()) : mVmodelOnLayoutClickAndroidViewViewOnClickListener).setValue(vmodel));
                    }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (vmodel != null) {
                            // read vmodel.position
                            vmodelPosition = vmodel.getPosition();
                        }
                        updateLiveDataRegistration(7, vmodelPosition);


                        if (vmodelPosition != null) {
                            // read vmodel.position.getValue()
                            vmodelPositionGetValue = vmodelPosition.getValue();
                        }


                        // A missing LiveData or a null value leaves position at 0.
                        if (vmodelPositionGetValue != null) {
                            // read vmodel.position.getValue().intValue()
                            vmodelPositionValue = vmodelPositionGetValue.intValue();
                        }
                }
        }
        // Only groups with set bits are pushed. For example, dirtyFlags 0x40 (VideoEntity only)
        // matches 0x360 but not 0x380, 0x300 or 0x318, so just the two setEntity calls run.
        if ((dirtyFlags & 0x380L) != 0) {

            this.include.setPosition(vmodelPositionValue);
        }
        if ((dirtyFlags & 0x360L) != 0) {

            this.includeDetail.setEntity(vmodelAdEntityGet);
            this.layoutUser.setEntity(vmodelAdEntityGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The content child gets the view model in the same group as the click listener, since
            // both depend only on bits 0x100 and 0x200.
            this.includeDetail.setVmodel(vmodel);
            this.mboundView0.setOnClickListener(vmodelOnLayoutClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x318L) != 0) {

            this.includeDetail.setPost(vmodelPostEntityGetValue);
            this.layoutUser.setPost(vmodelPostEntityGetValue);
        }
        // The children run after their variables are set, so the new values show in this pass.
        executeBindingsOn(include);
        executeBindingsOn(layoutUser);
        executeBindingsOn(includeDetail);
    }



    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks go to; setValue returns null for a null model, so no
         * listener is installed then.
         */
        private com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel value;
        public OnClickListenerImpl setValue(com.zenvetia.bbs.feed.adplatform.FeedType9ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's onLayoutClick.
            this.value.onLayoutClick(arg0); 
        }
    }
}
