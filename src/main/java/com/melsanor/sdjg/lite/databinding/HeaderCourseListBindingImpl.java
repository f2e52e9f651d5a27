/*
 * Concrete binding for the course list header that writes text from a TabEntity into four text
 * views and sends taps on the shake view to openAchievement on the view model. Setters and
 * invalidateAll only set bits in mDirtyFlags and request a rebind, and executeBindings applies
 * them later. No observable fields are tracked, so the texts change only when a new entity is set
 * or everything is invalidated.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.entity.TabEntity;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.customview.ShakeView;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;

public class HeaderCourseListBindingImpl extends HeaderCourseListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no fixed id slots, every view in the bindings array is found through its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Bits: 0x1 model replaced, 0x2 entity replaced, 0x4 full refresh. Starting at -1 forces the
     * first bind to update everything.
     */
    private long mDirtyFlags = -1L;

    public HeaderCourseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several root views, so bindings are collected across all roots into 6
        // slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private HeaderCourseListBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view; titleView is slot 0, shakeView slot 1, and 0
        // local fields are tracked.
        super(bindingComponent, roots[0], 0
                , (ShakeView) bindings[1]
                , (TextView) bindings[0]
        );
        this.mboundView0 = (LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.shakeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback7 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 bit, which both masks in executeBindings include, so text and
            // listener are applied again.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 282 is the variable id for tabEntity and 31 the one for viewModel; any other id returns
        // false.
        if (282 == variableId) {
            setTabEntity((TabEntity) variable);
        } else if (31 == variableId) {
            setViewModel((HomeCourseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabEntity(@Nullable TabEntity TabEntity) {
        this.mTabEntity = TabEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeCourseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in neither mask of executeBindings, so changing the model alone updates
            // no views; the click callback picks up the new model when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabEntityTotalLessonCount = 0;
        java.lang.String stringValueOfTabEntityTotalLessonCount = null;
        java.lang.String tabEntityTabNameStringDAY = null;
        java.lang.String stringValueOfTabEntityAttendLessonCount = null;
        java.lang.String tabEntityTabName = null;
        java.lang.String stringValueOfTabEntityAttendLessonCountStringValueOfTabEntityTotalLessonCount = null;
        TabEntity tabEntity = mTabEntity;
        int tabEntityDays = 0;
        int tabEntityAttendLessonCount = 0;

        // 0x6 is entity changed or full refresh. With a null entity the counts stay 0 and the name
        // null, giving "DAY0", "0", "0/0" and an empty title.
        if ((dirtyFlags & 0x6L) != 0) {

            if (tabEntity != null) {
                // read TabEntity.totalLessonCount
                tabEntityTotalLessonCount = tabEntity.getTotalLessonCount();
                // read TabEntity.tabName
                tabEntityTabName = tabEntity.getTabName();
                // read TabEntity.days
                tabEntityDays = tabEntity.getDays();
                // read TabEntity.attendLessonCount
                tabEntityAttendLessonCount = tabEntity.getAttendLessonCount();
            }

            // read String.valueOf(TabEntity.totalLessonCount)
            stringValueOfTabEntityTotalLessonCount = java.lang.String.valueOf(tabEntityTotalLessonCount);
            // read ("DAY") + (TabEntity.days)
            tabEntityTabNameStringDAY = ("DAY") + (tabEntityDays);
            // read String.valueOf(TabEntity.attendLessonCount)
            stringValueOfTabEntityAttendLessonCount = java.lang.String.valueOf(tabEntityAttendLessonCount);
            // read ((String.valueOf(TabEntity.attendLessonCount)) + ("/")) + (String.valueOf(TabEntity.totalLessonCount))
            stringValueOfTabEntityAttendLessonCountStringValueOfTabEntityTotalLessonCount = ((stringValueOfTabEntityAttendLessonCount) + ("/")) + (stringValueOfTabEntityTotalLessonCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, tabEntityTabNameStringDAY);
            TextViewBindingAdapter.setText(this.mboundView4, stringValueOfTabEntityTotalLessonCount);
            TextViewBindingAdapter.setText(this.mboundView5, stringValueOfTabEntityAttendLessonCountStringValueOfTabEntityTotalLessonCount);
            TextViewBindingAdapter.setText(this.titleView, tabEntityTabName);
        }
        // The listener is attached only on a full refresh; it reads mViewModel when it fires, so
        // it stays current.
        if ((dirtyFlags & 0x4L) != 0) {
            this.shakeView.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean javaLangObjectNull = false;
        // viewModel
        HomeCourseViewModel viewModel = mViewModel;

        javaLangObjectNull = (viewModel) != (null);
        if (javaLangObjectNull) {
            viewModel.openAchievement();
        }
    }
}
