/*
 * Concrete binding for the home learn fragment that turns two observable flags on
 * HomeLearnViewModel into the visibility of the container, the list and an error panel, and routes
 * a tap on the error text to clickError. setViewModel, invalidateAll and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and updates
 * only the views that depend on them. Each bit-set and the bit-clear happen while locked on this
 * instance, so a change that arrives during a bind sets fresh bits for the next pass.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.binding.VisibilityUtils;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.generated.callback.ClickListener;
import com.melsanor.sdjg.lite.ui.newlearn.HomeLearnViewModel;

public class FragmentHomeLearnBindingImpl extends FragmentHomeLearnBinding implements
        ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 5 to 7 in the bindings array;
        // slots 0 to 4 hold views found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.iv_no_class_home_learn, 6);
        sViewsWithIds.put(R.id.tv_no_class_home_learn, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 showAddCourse changed, 0x2 showError changed, 0x4 model replaced, 0x8 full
     * refresh. Starting at -1 sets every bit, so the first bind updates all views.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeLearnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // Collects the layout's views into an array of 8 slots, indexed as described by
        // sViewsWithIds and the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeLearnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for showAddCourse and slot 1 for showError,
        // matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[4]
                , (ProgressBar) bindings[5]
                , (PostRecyclerView) bindings[1]
                , (TextView) bindings[7]
        );
        // Clears the binding tags mapBindings relied on, so the views carry no leftover tag
        // values.
        this.container.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x8 bit, but every mask in executeBindings includes it, so all views
            // are recomputed and the click listener is attached again.
            mDirtyFlags = 8;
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
        // 31 is the variable id used for viewModel, and it matches the id passed to
        // notifyPropertyChanged; any other id is rejected with false.
        if (31 == variableId) {
            setViewModel((HomeLearnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeLearnViewModel ViewModel) {
        // A null model is accepted. On the next bind both flags then read as false, which makes
        // the list visible and hides the container and error panel.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration; returning true tells
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onShowAddCourseChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onShowErrorChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onShowAddCourseChanged(ObservableBoolean ViewModelShowAddCourse, int
            fieldId) {
        // Only fieldId 0 is treated as a change; any other id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowErrorChanged(ObservableBoolean ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so changes made while the views
        // update are kept for the next pass and not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeLearnViewModel viewModel = mViewModel;
        ObservableBoolean viewModelShowError = null;
        boolean recyclerViewVisible = false;
        boolean viewModelShowAddCourseGet = false;
        boolean notViewModelShowAddCourseGet = false;
        boolean viewModelShowErrorGet = false;
        boolean notViewModelShowErrorGet = false;
        boolean containerVisible = false;

        // 0xf covers all four input bits, so any input change or a full refresh recomputes the
        // showAddCourse branch.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableBoolean viewModelShowAddCourse = null;
            if (viewModel != null) {
                // read viewModel.showAddCourse
                viewModelShowAddCourse = viewModel.getShowAddCourse();
            }
            // Subscribes to the current showAddCourse observable in slot 0; when the model or the
            // field object changes, the registration moves to the new one.
            updateRegistration(0, viewModelShowAddCourse);

            if (viewModelShowAddCourse != null) {
                // read viewModel.showAddCourse.get()
                viewModelShowAddCourseGet = viewModelShowAddCourse.get();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // 0x20 and 0x10 are bits used only within this pass to mark which branch of the
                // ternary is taken; they are never written back to mDirtyFlags.
                dirtyFlags |= viewModelShowAddCourseGet ? 0x20L : 0x10L;
            }
            // read !viewModel.showAddCourse.get()
            notViewModelShowAddCourseGet = !viewModelShowAddCourseGet;
            if ((dirtyFlags & 0xfL) != 0) {
                // Either showAddCourse or its negation is true, so either 0x20 or 0x80 is always
                // set here and the 0xa0 block below always runs when this block does.
                dirtyFlags |= notViewModelShowAddCourseGet ? 0x80L : 0x40L;
            }
            // showError is read here only when it or the model changed; on a showAddCourse-only
            // change the 0xa0 block below reads it instead.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.getShowError();
                }
                updateRegistration(1, viewModelShowError);

                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
            }
        }
        // both visibility branches depend on the error state
        if ((dirtyFlags & 0xa0L) != 0) {
            if (viewModel != null) {
                // read viewModel.showError
                viewModelShowError = viewModel.getShowError();
            }
            updateRegistration(1, viewModelShowError);

            if (viewModelShowError != null) {
                // read viewModel.showError.get()
                viewModelShowErrorGet = viewModelShowError.get();
            }
            // read !viewModel.showError.get()
            notViewModelShowErrorGet = !viewModelShowErrorGet;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.showAddCourse.get() ? !viewModel.showError.get() : false
            containerVisible = viewModelShowAddCourseGet ? notViewModelShowErrorGet : false;
            // The list is visible only when showAddCourse is false and showError is false. In
            // every other case it keeps its default of false.
            if (notViewModelShowAddCourseGet) {
                recyclerViewVisible = notViewModelShowErrorGet;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(containerVisible));
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(recyclerViewVisible));
        }
        // The error panel follows showError directly and is left alone when only showAddCourse
        // changed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(viewModelShowErrorGet));
        }
        // The listener is set only on a full refresh, because the callback reads mViewModel each
        // time it fires rather than capturing it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean javaLangObjectNull = false;
        // viewModel
        HomeLearnViewModel viewModel = mViewModel;

        javaLangObjectNull = (viewModel) != (null);
        // A tap with no model bound does nothing.
        if (javaLangObjectNull) {
            viewModel.clickError();
        }
    }
}
