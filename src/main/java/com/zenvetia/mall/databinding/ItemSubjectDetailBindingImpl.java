/*
 * Binds one subject-detail row to a SubjectDetailViewModel, a course title string and a
 * LessonEntity. The setters, and change callbacks from the observed lesson, only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. The title sets the name text and decides which of
 * the icon and label views is shown, while the lesson's teachUnitName fills the price view. Clicks
 * on the icon and label go through two ViewClickListener instances, whose ids 1 and 2
 * _internalCallbackOnClick routes back to the view model.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.LessonEntity;
import com.zenvetia.mall.generated.callback.ViewClickListener;
import com.zenvetia.mall.mall.SubjectDetailViewModel;

public class ItemSubjectDetailBindingImpl extends ItemSubjectDetailBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final android.view.View.OnClickListener lessonClickListener;
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;
    // dirty flags: 0x1 lesson, 0x2 viewModel, 0x4 courseTitle, 0x8 lesson.teachUnitName, 0x10 initial bind
    private long mDirtyFlags = -1;
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                SubjectDetailViewModel viewModel = mViewModel;
                LessonEntity lesson = mLesson;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLessonClick(lesson);
                }
                break;
            }
            case 2: {
                SubjectDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.markReady();
                }
                break;
            }
        }
    }
    public ItemSubjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot view array from the inflated tree. Slot 0 is the root
        // layout, slots 1 and 2 are the text views handed to the parent constructor, slot 3 is the
        // icon and slot 4 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSubjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is the lesson
        // registered in setLesson.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[4];
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        lessonClickListener = new ViewClickListener(this, 1);
        actionClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Both the title mask 0x14 and the
                // lesson mask 0x19 contain 0x10, so one pass refreshes every view and also
                // attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial-bind bit, means a change that executeBindings
            // has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.zenvetia.mall.BindingVariables.viewModel == variableId) {
            setViewModel((com.zenvetia.mall.mall.SubjectDetailViewModel) variable);
        }
        else if (com.zenvetia.mall.BindingVariables.courseTitle == variableId) {
            setCourseTitle((java.lang.String) variable);
        }
        else if (com.zenvetia.mall.BindingVariables.lesson == variableId) {
            setLesson((com.zenvetia.core.entity.LessonEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenvetia.mall.mall.SubjectDetailViewModel ViewModel) {
        // No observable registration is made for the view model, so only replacing it sets bit
        // 0x2. No mask in executeBindings tests 0x2, because the view model is read when a click
        // happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zenvetia.mall.BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCourseTitle(@Nullable java.lang.String CourseTitle) {
        this.mCourseTitle = CourseTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.zenvetia.mall.BindingVariables.courseTitle);
        super.requestRebind();
    }
    @Override
    public void setLesson(@Nullable com.zenvetia.core.entity.LessonEntity Lesson) {
        // Registers the lesson as observable slot 0 before storing it, so its property callbacks
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Lesson);
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.mall.BindingVariables.lesson);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists here. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onLessonChange((com.zenvetia.core.entity.LessonEntity) object, fieldId);
        }
        return false;
    }
    private boolean onLessonChange(com.zenvetia.core.entity.LessonEntity Lesson, int fieldId) {
        // A whole-object change sets the lesson bit and a teachUnitName change sets only 0x8. Both
        // fall inside mask 0x19, so either one refreshes the price view. Any other property id
        // returns false and causes no rebind.
        if (fieldId == com.zenvetia.mall.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.teachUnitName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String CourseTitle = mCourseTitle;
        final com.zenvetia.core.entity.LessonEntity Lesson = mLesson;
        boolean ifEmptyCourseTitle = false;
        boolean CourseTitleNotifEmptyCourseTitle = false;
        String teachUnitNameLessonNull = null;
        if ((dirtyFlags & 0x14L) != 0) {
            // Calling equals on the literal tolerates a null title, which compares unequal, so the
            // negated flag becomes true.
            ifEmptyCourseTitle = "".equals(CourseTitle);
            CourseTitleNotifEmptyCourseTitle = !ifEmptyCourseTitle;
        }
        // Mask 0x19 covers a new lesson, a teachUnitName change and the initial bind. With no
        // lesson the price text is set to null.
        if ((dirtyFlags & 0x19L) != 0) {
            if (Lesson != null) {
            teachUnitNameLessonNull = Lesson.getTeachUnitName();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconView.setOnClickListener(lessonClickListener);
            this.labelView.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The icon gets the emptiness test and the label gets its negation, so the two views
            // never receive the same flag.
            final int iconViewViewVISIBLEViewGONE = com.zenvetia.core.binding.VisibilityUtils.toVisibility(ifEmptyCourseTitle);
            this.iconView.setVisibility(iconViewViewVISIBLEViewGONE);
            final int labelViewViewVISIBLEViewGONE = com.zenvetia.core.binding.VisibilityUtils.toVisibility(CourseTitleNotifEmptyCourseTitle);
            this.labelView.setVisibility(labelViewViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, CourseTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, teachUnitNameLessonNull);
        }
    }
}
