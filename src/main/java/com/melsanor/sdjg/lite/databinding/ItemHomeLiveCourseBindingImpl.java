/*
 * Keeps a live course row in step with two inputs. The first is the liveCourse entity, registered
 * as local field 0 so that its change notifications set bit 0x1. The second is the viewModel,
 * which only the click handler reads. executeBindings fills the text, cover and status icon from
 * the course's teach unit when bit 0x1 or 0x4 is set. It attaches the single click callback only
 * on a full rebind. setVariable handles only id 31, so liveCourse must be set through
 * setLiveCourse.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.core.entity.HomeFreeTrialEntity2;
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

/**
 * Binds one live course row: its lesson name, start time, cover and live/coming icon; a click on
 * the row goes to viewModel.enterLive. Dirty bits: 0x1 liveCourse changed (or notified), 0x2
 * viewModel replaced, 0x4 full rebind.
 */
public class ItemHomeLiveCourseBindingImpl extends ItemHomeLiveCourseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView statusIconView;
    /**
     * Created once in the constructor and reused, so attaching it again on a later full rebind
     * sets the same listener.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeLiveCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root RelativeLayout and slots 1 to 5 are the views passed to
        // the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHomeLiveCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which is used for liveCourse.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is passed to the base class and also kept here under its own field, which
        // executeBindings uses for the icon.
        this.statusIconView = (ImageView) bindings[3];
        this.statusIconView.setTag(null);
        this.coverView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Built with this object as the callback and source id 1. It is created before
        // invalidateAll so that the first pass can attach it.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((HomeLearnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveCourse(@Nullable HomeLearnLiveCourseEntity LiveCourse) {
        // Moves the change listener from any previous course to the new one, so notifications from
        // the replaced entity no longer mark this row.
        updateRegistration(0, LiveCourse);
        this.liveCourse = LiveCourse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeLearnViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding. Bit 0x2 alone triggers neither branch of
        // executeBindings; the new view model matters only when a click reads it.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is liveCourse's registration. A notification from it marks the row for rebinding,
        // and returning true tells the base class to schedule the pass.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeLearnLiveCourseEntity liveCourse = this.liveCourse;
        HomeFreeTrialEntity2 teachUnit = null;
        String teachUnitName = null;
        String lessonStartTime = null;
        String coverUrl = null;
        boolean hasStart = false;
        // Example: after setLiveCourse the mask is 0x1, and 0x1 & 0x5 is nonzero. After
        // setViewModel alone the mask is 0x2, and 0x2 & 0x5 is zero, so nothing is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null course, or a course without a teach unit, all three strings stay null
            // and the views are cleared. For a null course, hasStart also stays false and the
            // livecoming icon is shown.
            if (liveCourse != null) {
                teachUnit = liveCourse.getTeachUnit();
                hasStart = liveCourse.hasStart();
            }
            if (teachUnit != null) {
                teachUnitName = teachUnit.getTeachUnitName();
                lessonStartTime = teachUnit.getLessonStartTime();
                coverUrl = teachUnit.getCourseHighlightPicUrl();
            }
            TextViewBindingAdapter.setText(this.titleView, teachUnitName);
            TextViewBindingAdapter.setText(this.timeView, lessonStartTime);
            this.coverView.setImageURI(coverUrl);
            // A started course gets the onlive drawable; any other case gets livecoming.
            this.statusIconView.setImageResource(hasStart
                    ? R.drawable.item_home_course_draw_onlive : R.drawable.item_home_course_draw_livecoming);
        }
        // Only a full rebind attaches the listener, since the callback object never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads both fields at click time, so a view model set after the last binding pass is
        // still used. A click while either one is null does nothing.
        HomeLearnViewModel viewModel = this.viewModel;
        HomeLearnLiveCourseEntity liveCourse = this.liveCourse;
        if (viewModel != null && liveCourse != null) {
            viewModel.enterLive(liveCourse);
        }
    }
}
