/*
 * Concrete binding for the home learn header that shows liveImage when the model's live course
 * list is empty and liveList when it is not. It registers on the observable list, so adding or
 * removing items sets a dirty bit and schedules a rebind, just as replacing the model does.
 * executeBindings takes the bits under the instance lock, then recomputes both visibilities from
 * ListUtils.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity;
import com.zenvetia.core.utils.ListUtils;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public class HeaderHomeLearnBindingImpl extends HeaderHomeLearnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_title has an id but no expression, so it gets fixed slot 3; slots 0 to 2 are found
        // through binding tags.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 live course list changed, 0x2 model replaced, 0x4 full refresh. Starting at -1
     * forces a full first bind.
     */
    private long mDirtyFlags = -1L;

    public HeaderHomeLearnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderHomeLearnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved: slot 0, for the observable live course list.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.liveImage.setTag(null);
        this.liveList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which falls inside the 0x7 mask, so both views are recomputed.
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
        // 31 is the variable id for viewModel; any other id returns false.
        if (31 == variableId) {
            setViewModel((HomeLearnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeLearnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registration, made by updateRegistration(0, ...) in
                // executeBindings.
                return onLiveCourseChanged((ObservableArrayList<HomeLearnLiveCourseEntity>)
                        object, fieldId);
        }
        return false;
    }

    private boolean onLiveCourseChanged(ObservableArrayList<HomeLearnLiveCourseEntity>
                                                ViewModelLiveCourse, int fieldId) {
        // Only fieldId 0 is treated as a change; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        boolean viewModelLiveCourseEmpty = false;
        boolean viewModelLiveCourseNotEmpty = false;
        HomeLearnViewModel viewModel = mViewModel;
        ObservableArrayList<HomeLearnLiveCourseEntity> ViewModelLiveCourse = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read ViewModel.liveCourse
                ViewModelLiveCourse = viewModel.getLiveCourse();
            }
            // Moves the list subscription to the current list object, so a new model or a new list
            // instance is the one that gets watched.
            updateRegistration(0, ViewModelLiveCourse);

            // read ListUtils.isEmpty(ViewModel.liveCourse)
            viewModelLiveCourseEmpty = ListUtils.isEmpty(ViewModelLiveCourse);
            // read ListUtils.isNotEmpty(ViewModel.liveCourse)
            viewModelLiveCourseNotEmpty = ListUtils.isNotEmpty(ViewModelLiveCourse);
        }
        // Any of the three bits leads to both views being set, so the empty and non-empty views
        // are always updated together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.liveImage.setVisibility(VisibilityUtils.toVisibility(viewModelLiveCourseEmpty));
            this.liveList.setVisibility(VisibilityUtils.toVisibility(viewModelLiveCourseNotEmpty));
        }
    }
}
