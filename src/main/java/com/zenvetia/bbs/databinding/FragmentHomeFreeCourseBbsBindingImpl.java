/*
 * Binds the home free-course layout to a HomeFreeCourseFragment. Four observable course lists each
 * decide whether their RecyclerView and title are shown. An observable city name fills the
 * location text, and a click on that text goes to the fragment's onLocationClick. setView and the
 * onChange handlers only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock and writes only the views whose mask matches,
 * while invalidateAll sets the one bit that makes every view update and reattaches the click
 * listener.
 */
package com.zenvetia.bbs.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.zenvetia.bbs.BindingIds;
import com.zenvetia.core.binding.VisibilityUtils;

/**
 * Implements ClickCallback.Listener so that mCallback26, built from this binding and source id 1,
 * can report location clicks to _internalCallbackOnClick.
 */
public class FragmentHomeFreeCourseBbsBindingImpl extends FragmentHomeFreeCourseBbsBinding implements com.zenvetia.bbs.generated.callback.ClickCallback.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that have no binding expression fixed slots 10 to 16 in the bindings array,
     * looked up by view ID. Slots 1 to 9 are the views with expressions, and slot 0 is the root,
     * both found by mapBindings from the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.toolbar_home_free, 10);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.sl_content_home_free, 11);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.ll_close1, 12);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.iv_close1, 13);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.ll_close2, 14);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.iv_close2, 15);
        sViewsWithIds.put(com.zenvetia.bbs.ViewIds.ll_home_free_null, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public FragmentHomeFreeCourseBbsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 is the size of the bindings array: the root at slot 0 plus sixteen views at slots 1
        // to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFreeCourseBbsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots that executeBindings registers (ids 0 to 4), and it
        // matches the cases in onFieldChange. The casts must follow the superclass constructor's
        // parameter order, and each index must match sViewsWithIds or the layout.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.zenvetia.core.ui.customView.NoConflicScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on the root and on each view with an expression frees the tags that
        // mapBindings used to find them, so other code can use setTag on these views.
        this.mboundView0.setTag(null);
        this.rvHomeFreeCourse1.setTag(null);
        this.rvHomeFreeCourse2.setTag(null);
        this.rvHomeFreeCourse3.setTag(null);
        this.rvHomeFreeCourse4.setTag(null);
        this.tvLocationFreeCourse.setTag(null);
        this.tvTitle1.setTag(null);
        this.tvTitle2.setTag(null);
        this.tvTitle3.setTag(null);
        this.tvTitle4.setTag(null);
        // Records this binding on the root view, so a later bind or getBinding on that root
        // returns this instance instead of creating a new one.
        setRootTag(root);
        // listeners
        mCallback26 = new com.zenvetia.bbs.generated.callback.ClickCallback(this, 1);
        // Runs only after mCallback26 exists, because the first pass attaches it. Since 0x40 is
        // part of every mask in executeBindings, this first pass reads all four lists and the city
        // name, and it sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every branch mask in
                // executeBindings contains it, and it is the only bit that reattaches the click
                // listener.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several changes in a row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view variable is accepted. Any other id stores nothing and returns false.
        if (BindingIds.view == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under the
            // view id.
            setView((com.zenvetia.bbs.homefreecourse.HomeFreeCourseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.zenvetia.bbs.homefreecourse.HomeFreeCourseFragment View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x20 is in the mask of every list and of the city name, but it is not 0x40. A
            // new fragment therefore re-reads and re-registers all five observables, while the
            // click listener stays as it is, since the listener reads mView only at click time.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its view property changed.
        notifyPropertyChanged(BindingIds.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones given to updateRegistration in executeBindings, so slot 1
        // is courseList4 and slot 2 is courseList2. The casts depend on that order.
        switch (localFieldId) {
            case 0 :
                return onChangeViewList((androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail>) object, fieldId);
            case 1 :
                return onChangeViewList4((androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail>) object, fieldId);
            case 2 :
                return onChangeViewList2((androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail>) object, fieldId);
            case 3 :
                return onChangeViewList3((androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail>) object, fieldId);
            case 4 :
                return onChangeViewCurrentCityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewList(androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> ViewList, int fieldId) {
        // Only a change reported under the _all id sets the bit. Returning true tells the base
        // class to request a rebind; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewList4(androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> ViewList4, int fieldId) {
        // Bit 0x2 belongs to courseList4. It drives rvHomeFreeCourse4 and tvTitle4 through mask
        // 0x62.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewList2(androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> ViewList2, int fieldId) {
        // Bit 0x4 is courseList2, which is read and shown under mask 0x64.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewList3(androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> ViewList3, int fieldId) {
        // Bit 0x8 is courseList3, which is read and shown under mask 0x68.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewCurrentCityName(androidx.databinding.ObservableField<java.lang.String> ViewCurrentCityName, int fieldId) {
        // Bit 0x10 reaches only the city-name block under mask 0x70, so a new city name leaves the
        // four lists alone.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and then zeroed under the lock, so bits that another thread sets
        // during this pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewListNotEmpty1 = false;
        androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> viewList = null;
        // Reads mView once, so every block below works from the same fragment even if setView runs
        // in the meantime.
        com.zenvetia.bbs.homefreecourse.HomeFreeCourseFragment view = mView;
        boolean viewListNotEmpty3 = false;
        androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> viewList2 = null;
        androidx.databinding.ObservableField<java.lang.String> viewCurrentCityName = null;
        java.lang.String viewCurrentCityNameGet = null;
        boolean viewListNotEmpty2 = false;
        androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> viewList4 = null;
        androidx.databinding.ObservableArrayList<com.zenvetia.core.greendao.entity.HomeFreeCourseEntiy.CourseDetail> viewList3 = null;
        boolean viewListNotEmpty4 = false;

        // 0x7f covers every defined bit. If none is set, no observable is read at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is courseList1's bit plus the view bit and the full-invalidate bit. Example:
            // after only courseList2 changes, dirtyFlags is 0x4, and 0x4 & 0x61 is 0, so this
            // block is skipped and only the 0x64 block runs.
            if ((dirtyFlags & 0x61L) != 0) {
                    // With no fragment the list stays null, and registering null in slot 0 removes
                    // the listener from any list registered there before.
                    if (view != null) {
                        viewList = view.courseList1;
                    }
                // Re-registering slot 0 on the current list moves the listener when the fragment
                // replaces its list object, so changes to the old list stop reaching this binding.
                updateRegistration(0, viewList);


                    // The false default is never written to a view. rvHomeFreeCourse1 and tvTitle1
                    // are set only under this same 0x61 mask, so the flag is always computed
                    // first.
                    viewListNotEmpty1 = !com.zenvetia.core.utils.ListUtils.isEmpty(viewList);
            }
            // Slot 1 and bit 0x2 belong to courseList4, not to courseList2. This order must stay
            // the same in onFieldChange.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (view != null) {
                        viewList4 = view.courseList4;
                    }
                updateRegistration(1, viewList4);


                    viewListNotEmpty4 = !com.zenvetia.core.utils.ListUtils.isEmpty(viewList4);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (view != null) {
                        viewList2 = view.courseList2;
                    }
                updateRegistration(2, viewList2);


                    viewListNotEmpty2 = !com.zenvetia.core.utils.ListUtils.isEmpty(viewList2);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (view != null) {
                        viewList3 = view.courseList3;
                    }
                updateRegistration(3, viewList3);


                    viewListNotEmpty3 = !com.zenvetia.core.utils.ListUtils.isEmpty(viewList3);
            }
            // 0x70 reads the city name when its own bit, the view bit or the full bit is set.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (view != null) {
                        viewCurrentCityName = view.currentCityName;
                    }
                updateRegistration(4, viewCurrentCityName);


                // A missing ObservableField leaves the text null instead of failing.
                if (viewCurrentCityName != null) {
                    viewCurrentCityNameGet = viewCurrentCityName.get();
                }
            }
        }
        // Visibility is written under the same mask that computed the flag, so a change to one
        // list touches only that list's two views.
        if ((dirtyFlags & 0x61L) != 0) {

            // A list's RecyclerView and its title share one flag through VisibilityUtils, so each
            // section's title and content change visibility together.
            this.rvHomeFreeCourse1.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty1));
            this.tvTitle1.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty1));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.rvHomeFreeCourse2.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty2));
            this.tvTitle2.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty2));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.rvHomeFreeCourse3.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty3));
            this.tvTitle3.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty3));
        }
        // List 4's views follow mask 0x62, matching slot 1 and bit 0x2.
        if ((dirtyFlags & 0x62L) != 0) {

            this.rvHomeFreeCourse4.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty4));
            this.tvTitle4.setVisibility(VisibilityUtils.getVisibility(viewListNotEmpty4));
        }
        // The listener is attached only on a full pass. setView alone (0x20) does not reach this
        // block, and that is enough because the callback reads mView only when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tvLocationFreeCourse.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The text is applied again when the city field, the fragment or a full pass changes
            // it. A null value is passed on to the adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationFreeCourse, viewCurrentCityNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenvetia.bbs.homefreecourse.HomeFreeCourseFragment view = mView;
        boolean viewJavaLangObjectNull = false;



        // A click with no fragment set does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {


            // sourceId is not checked, because this binding has only one click callback, with id
            // 1.
            view.onLocationClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view.courseList1
        flag 1 (0x2L): view.courseList4
        flag 2 (0x4L): view.courseList2
        flag 3 (0x8L): view.courseList3
        flag 4 (0x10L): view.currentCityName
        flag 5 (0x20L): view
        flag 6 (0x40L): null
    flag mapping end*/
}
