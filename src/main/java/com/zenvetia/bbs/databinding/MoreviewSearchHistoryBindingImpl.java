/*
 * Binds a SearchHistoryMoreView to a clickable row whose text, right-hand icon and click action
 * follow the view's deleteType ObservableBoolean. setView sets a bit and requests a rebind.
 * executeBindings reads deleteType, registers it in observation slot 0 so that toggling it comes
 * back through onFieldChange, and picks one of two resource sets and one of two listeners. The
 * listeners are small reusable objects that forward the click to showAllHistory or
 * deleteAllHistory on the bound view.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;

public class MoreviewSearchHistoryBindingImpl extends MoreviewSearchHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id alone; mapBindings finds only
        // the tagged root and text view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    private OnClickListenerImpl mViewDeleteAllHistoryAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewShowAllHistoryAndroidViewViewOnClickListener;

    public MoreviewSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root RelativeLayout, which takes the click listener, and 1 is the
        // TextView, which shows the text and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MoreviewSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, used for view.deleteType.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 lies inside mask 0x7, which gates every derived value and every view write, so
     * setting it alone refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BindingIds.view is accepted; any other id returns false and leaves the state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.view == variableId) {
            setView((com.zenvetia.bbs.search.SearchHistoryMoreView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 marks a new view object, so its deleteType is read and registered again on the next
     * pass.
     */
    @Override
    public void setView(@Nullable com.zenvetia.bbs.search.SearchHistoryMoreView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewDeleteType((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the registered ObservableBoolean changes. Bit 0x1 falls in mask 0x7, so a toggle
     * re-derives the text, the icon and the listener.
     */
    private boolean onChangeViewDeleteType(androidx.databinding.ObservableBoolean ViewDeleteType, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Incoming bits are 0x1 for a deleteType change, 0x2 for a replaced view and 0x4 for a full
     * refresh. Bits from 0x8 upward are set during this pass to record which branch was chosen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.bbs.search.SearchHistoryMoreView view = mView;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGet = false;
        android.view.View.OnClickListener ViewDeleteTypeGetViewShowAllHistoryViewOnClickListenerViewViewShowAllHistoryAndroidViewViewOnClickListener = null;
        java.lang.String viewResourcesGetStringViewDeleteTypeGetWholeHistoryViewResourcesGetStringViewDeleteTypeGetDeleteHistory = null;
        android.view.View.OnClickListener ViewDeleteTypeGetViewDeleteAllHistoryViewOnClickListenerViewViewDeleteAllHistoryAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable mboundView1AndroidDatabindingViewDataBindingDrawableFromResourceViewDeleteTypeGetMoreviewSearchHistoryIconDownMboundView1AndroidDatabindingViewDataBindingDrawableFromResourceItemSearchHistoryIconDelete = null;
        androidx.databinding.ObservableBoolean viewDeleteType = null;
        boolean ViewDeleteTypeGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot = false;

        if ((dirtyFlags & 0x7L) != 0) {


                    if (view != null) {
                        // read view.deleteType
                        viewDeleteType = view.deleteType;
                    }
                    // Registering on every pass keeps slot 0 pointed at the deleteType of the
                    // current view.
                    updateRegistration(0, viewDeleteType);


                    // A null view or a null deleteType leaves the value false, which selects the
                    // show-all state.
                    if (viewDeleteType != null) {
                        // read view.deleteType.get()
                        ViewDeleteTypeGet = viewDeleteType.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(view.deleteType.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewDeleteTypeGet);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(view.deleteType.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot = !androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGet;
            if((dirtyFlags & 0x7L) != 0) {
                // Bit 0x10 requests the show-all listener when deleteType is false, and bit 0x8
                // requests the delete-all listener when it is true.
                if(androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // false gives whole_history with the down icon; true gives delete_history with the
                // delete icon.
                if(androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot) {
                        viewResourcesGetStringViewDeleteTypeGetWholeHistoryViewResourcesGetStringViewDeleteTypeGetDeleteHistory = this.mboundView1.getResources().getString(com.zenvetia.bbs.BbsStrings.whole_history);
                }
                else {
                        viewResourcesGetStringViewDeleteTypeGetWholeHistoryViewResourcesGetStringViewDeleteTypeGetDeleteHistory = this.mboundView1.getResources().getString(com.zenvetia.bbs.BbsStrings.delete_history);
                }
                if(androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot) {
                        mboundView1AndroidDatabindingViewDataBindingDrawableFromResourceViewDeleteTypeGetMoreviewSearchHistoryIconDownMboundView1AndroidDatabindingViewDataBindingDrawableFromResourceItemSearchHistoryIconDelete = androidx.databinding.ViewDataBinding.getDrawableFromResource(mboundView1, com.zenvetia.bbs.DrawableIds.moreview_search_history_icon_down);
                }
                else {
                        mboundView1AndroidDatabindingViewDataBindingDrawableFromResourceViewDeleteTypeGetMoreviewSearchHistoryIconDownMboundView1AndroidDatabindingViewDataBindingDrawableFromResourceItemSearchHistoryIconDelete = androidx.databinding.ViewDataBinding.getDrawableFromResource(mboundView1, com.zenvetia.bbs.DrawableIds.item_search_history_icon_delete);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

                // Built only when bit 0x8 chose delete-all. The cached instance is retargeted
                // rather than replaced.
                if (view != null) {
                    // read view::deleteAllHistory
                    ViewDeleteTypeGetViewDeleteAllHistoryViewOnClickListenerViewViewDeleteAllHistoryAndroidViewViewOnClickListener = (((mViewDeleteAllHistoryAndroidViewViewOnClickListener == null) ? (mViewDeleteAllHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewDeleteAllHistoryAndroidViewViewOnClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (view != null) {
                    // read view::showAllHistory
                    ViewDeleteTypeGetViewShowAllHistoryViewOnClickListenerViewViewShowAllHistoryAndroidViewViewOnClickListener = (((mViewShowAllHistoryAndroidViewViewOnClickListener == null) ? (mViewShowAllHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewShowAllHistoryAndroidViewViewOnClickListener).setValue(view));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Folds the two candidates into one variable. For example, deleteType false sets
                // only 0x10, so the delete-all variable is still null here and receives the
                // show-all listener; with deleteType true it keeps the delete-all listener.
                if(androidxDatabindingViewDataBindingSafeUnboxViewDeleteTypeGetNot) {
                        ViewDeleteTypeGetViewDeleteAllHistoryViewOnClickListenerViewViewDeleteAllHistoryAndroidViewViewOnClickListener = ViewDeleteTypeGetViewShowAllHistoryViewOnClickListenerViewViewShowAllHistoryAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view both candidates stay null, so the root's click listener is
                // cleared.
                this.mboundView0.setOnClickListener(ViewDeleteTypeGetViewDeleteAllHistoryViewOnClickListenerViewViewDeleteAllHistoryAndroidViewViewOnClickListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView1, mboundView1AndroidDatabindingViewDataBindingDrawableFromResourceViewDeleteTypeGetMoreviewSearchHistoryIconDownMboundView1AndroidDatabindingViewDataBindingDrawableFromResourceItemSearchHistoryIconDelete);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewResourcesGetStringViewDeleteTypeGetWholeHistoryViewResourcesGetStringViewDeleteTypeGetDeleteHistory);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zenvetia.bbs.search.SearchHistoryMoreView value;
        /**
         * Returns null when given null, so the binding never attaches a listener that has no
         * target.
         */
        public OnClickListenerImpl setValue(com.zenvetia.bbs.search.SearchHistoryMoreView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null view, because the binding attaches
            // this instance only in that case.
            this.value.deleteAllHistory(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zenvetia.bbs.search.SearchHistoryMoreView value;
        public OnClickListenerImpl1 setValue(com.zenvetia.bbs.search.SearchHistoryMoreView value) {
            this.value = value;
            // Same null rule as the delete-all listener: no target means no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to showAllHistory on the bound SearchHistoryMoreView.
            this.value.showAllHistory(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
