/*
 * Binds one feed topic row to its view model: an icon, a title, a count, a brief text, a click
 * handler on the row and an included divider layout. setVmodel and the observer callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the model fields whose bits are set, moves the observers to the
 * current field objects and writes only the matching views. The divider binding is invalidated and
 * given the lifecycle owner together with this binding, receives the model's position and runs its
 * own bindings at the end of each pass. The bit meanings are listed in the mapping after the
 * class.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.bbs.DimenRes;
import com.zenvetia.bbs.LayoutIds;
import com.zenvetia.bbs.binding.AvatarBinder;
import com.zenvetia.core.binding.VisibilityUtils;

public class ItemFeedTopicBindingImpl extends ItemFeedTopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Records the single include under the root view (index 0): the divider layout, whose
        // binding ends up in slot 5 of the six-slot array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_feed_divider"},
            new int[] {5},
            new int[] {LayoutIds.layout_feed_divider});
        // The views here are located through their binding tags, so no id-to-slot table is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    private OnClickListenerImpl mVmodelIntentTopicAndroidViewViewOnClickListener;

    public ItemFeedTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns six entries: views in slots 0 to 4 and
        // the divider's binding in slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFeedTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 gives one observer slot to each id from 0 to 5 that
        // onFieldChange handles.
        super(bindingComponent, root, 6
            , (com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so a later
        // bind on the same tree does not map them again.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTopic.setTag(null);
        setRootTag(root);
        // Sets only the 0x80 bit. That bit is inside every mask in executeBindings, so the first
        // pass applies the corner radius and reads every model field, all of which are null or 0
        // while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x80 alone already covers every update branch.
                mDirtyFlags = 0x80L;
        }
        // The divider keeps its own dirty flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included divider also counts as pending here.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vmodel id is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.feed.FeedTopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.feed.FeedTopicViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // 0x40 is in every model-dependent mask, so a new model, including null, makes the
            // next pass re-read and re-register every observable field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (1 to 5), or 0 for the divider.
        // Each handler sets bit 1 << localFieldId, so slot 3 (count) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zenvetia.bbs.databinding.LayoutFeedDividerBinding) object, fieldId);
            case 1 :
                return onChangeVmodelMediaLinks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmodelTopicTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmodelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmodelPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmodelTopicBrief((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zenvetia.bbs.databinding.LayoutFeedDividerBinding include, int fieldId) {
        // Only a change reported for _all marks the row dirty and returns true, which is what lets
        // the base class schedule a rebind; any other field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelMediaLinks(androidx.databinding.ObservableField<java.lang.String> Vmodel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelTopicTitle(androidx.databinding.ObservableField<java.lang.String> Vmodel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelCount(androidx.databinding.ObservableField<java.lang.String> Vmodel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelPosition(androidx.databinding.ObservableInt Vmodel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmodelTopicBrief(androidx.databinding.ObservableField<java.lang.String> Vmodel, int fieldId) {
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
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a change that arrives during
            // this pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmodelMediaLinksGet = null;
        int vmodelPositionGet = 0;
        com.zenvetia.bbs.feed.FeedTopicViewModel vmodel = mVmodel;
        java.lang.String vmodelTopicTitleGet = null;
        OnClickListenerImpl vmodelIntentTopicAndroidViewViewOnClickListener = null;
        java.lang.String vmodelTopicBriefGet = null;
        java.lang.String vmodelCountGet = null;

        // 0xfe is every bit except the divider's 0x1. A change in the divider alone skips all
        // model reads and goes straight to executeBindingsOn(include).
        if ((dirtyFlags & 0xfeL) != 0) {

            // The listener depends only on the model itself (0x40) or a full invalidate (0x80).
            // With no model it stays null.
            if ((dirtyFlags & 0xc0L) != 0 && vmodel != null) {
                // reuse the cached click listener
                OnClickListenerImpl cachedListener = mVmodelIntentTopicAndroidViewViewOnClickListener;
                // One listener object is created lazily and kept across passes; only its target
                // model changes.
                if (cachedListener == null) {
                    cachedListener = new OnClickListenerImpl();
                    mVmodelIntentTopicAndroidViewViewOnClickListener = cachedListener;
                }

                vmodelIntentTopicAndroidViewViewOnClickListener = cachedListener.setValue(vmodel);
            }
            // 0xc2 is the media-links bit 0x2 plus 0x40 and 0x80. If only the title changed (flags
            // 0x4), this block is skipped and the icon is not reloaded.
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmodelMediaLinks = null;
                if (vmodel != null) {
                    // read vmodel.mediaLinks
                    vmodelMediaLinks = vmodel.mediaLinks;
                }
                // Re-registering moves the observer in slot 1 to the current field object, or
                // drops it when that object is null, so fields of a replaced model stop causing
                // rebinds.
                updateRegistration(1, vmodelMediaLinks);
                if (vmodelMediaLinks != null) {
                    // read vmodel.mediaLinks.get()
                    vmodelMediaLinksGet = vmodelMediaLinks.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmodelTopicTitle = null;
                if (vmodel != null) {
                    // read vmodel.topicTitle
                    vmodelTopicTitle = vmodel.topicTitle;
                }
                updateRegistration(2, vmodelTopicTitle);
                if (vmodelTopicTitle != null) {
                    // read vmodel.topicTitle.get()
                    vmodelTopicTitleGet = vmodelTopicTitle.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmodelCount = null;
                if (vmodel != null) {
                    // read vmodel.getCount()
                    vmodelCount = vmodel.getCount();
                }
                updateRegistration(3, vmodelCount);
                if (vmodelCount != null) {
                    // read vmodel.getCount().get()
                    vmodelCountGet = vmodelCount.get();
                }
            }
            // When there is no model or position field, vmodelPositionGet keeps its default of 0,
            // and 0 is what the divider receives.
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.ObservableInt vmodelPosition = null;
                if (vmodel != null) {
                    // read vmodel.position
                    vmodelPosition = vmodel.position;
                }
                updateRegistration(4, vmodelPosition);
                if (vmodelPosition != null) {
                    // read vmodel.position.get()
                    vmodelPositionGet = vmodelPosition.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> vmodelTopicBrief = null;
                if (vmodel != null) {
                    // read vmodel.topicBrief
                    vmodelTopicBrief = vmodel.topicBrief;
                }
                updateRegistration(5, vmodelTopicBrief);
                if (vmodelTopicBrief != null) {
                    // read vmodel.topicBrief.get()
                    vmodelTopicBriefGet = vmodelTopicBrief.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
            // Forwards the position to the divider before its bindings run at the end of this
            // method.
            this.include.setPosition(vmodelPositionGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The corner radius does not depend on the model, so it is set only on a full
            // invalidate.
            VisibilityUtils.setCornerRadius(this.ivIcon, this.ivIcon.getResources().getDimension(DimenRes.dimen5));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The link is null when the model or its field is missing, and null is passed on as it
            // is.
            AvatarBinder.loadImage(this.ivIcon, vmodelMediaLinksGet, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With no model the listener is null, which removes any click handler from the row.
            this.mboundView0.setOnClickListener(vmodelIntentTopicAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The count goes to the view in slot 2 and the brief (below) to the view in slot 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmodelCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmodelTopicBriefGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopic, vmodelTopicTitleGet);
        }
        // Runs the divider's pending bindings on every pass, after any new position has been set.
        executeBindingsOn(include);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to. It is replaced through setValue on each pass that
         * rebinds the listener.
         */
        private com.zenvetia.bbs.feed.FeedTopicViewModel value;
        public OnClickListenerImpl setValue(com.zenvetia.bbs.feed.FeedTopicViewModel value) {
            this.value = value;
            // Returning null for a null model means the row never gets a listener pointing at a
            // missing model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's intentTopic.
            this.value.intentTopic(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
// flag mapping
//flag 0 (0x1L): include
//flag 1 (0x2L): vmodel.mediaLinks
//flag 2 (0x4L): vmodel.topicTitle
//flag 3 (0x8L): vmodel.getCount()
//flag 4 (0x10L): vmodel.position
//flag 5 (0x20L): vmodel.topicBrief
//flag 6 (0x40L): vmodel
//flag 7 (0x80L): null
//flag mapping end
