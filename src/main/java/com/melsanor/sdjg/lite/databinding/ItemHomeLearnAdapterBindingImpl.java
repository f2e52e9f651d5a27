/*
 * Pushes a course entity and a HomeCourseViewModel into the item's views and sends clicks back to
 * the view model. The setters OR a bit into mDirtyFlags (0x1 for course, 0x2 for view model) and
 * request a rebind, and invalidateAll sets 0x4. executeBindings takes and clears those bits under
 * the lock, derives display values only for the groups that changed, then writes them to the
 * views. Bit 0x4 also attaches three click listeners, whose clicks return through
 * _internalCallbackOnClick with ids 1 to 3 and are forwarded to the current view model together
 * with the current course.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.entity.HomeLearnCourseEntity;
import com.melsanor.sdjg.lite.R;
import com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel;

public class ItemHomeLearnAdapterBindingImpl extends ItemHomeLearnAdapterBinding implements com.melsanor.sdjg.lite.generated.callback.ClickListener.ClickCallback {

    /**
     * Both stay null because this layout has no included layouts and no views that are found only
     * by id; every view is located through its slot in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback1 goes on the root, mCallback2 on leftButton and mCallback3 on rightButton; they
     * are created once and attached only when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeLearnAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at index 0 and the eight named views at indices 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeLearnAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. The slot mapping is 7 left,
        // 8 right, 5 teacherPhoto, 1 thumbnail, 2 statusIcon, 3 title, 4 time and 6 tag.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared once mapping has used them, so they no longer hold the layout's binding
        // markers.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.teacherPhoto.setTag(null);
        this.thumbnail.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.tagView.setTag(null);
        // Links this binding to the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new com.melsanor.sdjg.lite.generated.callback.ClickListener(this, 3);
        mCallback2 = new com.melsanor.sdjg.lite.generated.callback.ClickListener(this, 2);
        mCallback1 = new com.melsanor.sdjg.lite.generated.callback.ClickListener(this, 1);
        // Sets bit 0x4 so that the first binding pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full pass: 0x4 & 0x7 and 0x4 & 0x5 are both
                // non-zero, so every block in executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 203 selects course and id 31 selects viewModel; any other id returns false so that
        // the caller knows this layout lacks that variable, and an object of the wrong type throws
        // ClassCastException at the cast.
        if (203 == variableId) {
            setCourse((HomeLearnCourseEntity) variable);
        }
        else if (31 == variableId) {
            setViewModel((HomeCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable HomeLearnCourseEntity Course) {
        this.course = Course;
        synchronized(this) {
            // OR keeps bits that other setters set before the pending rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeCourseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone reruns only the view-model-dependent writes; course-derived views keep
            // their last values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so edits made inside an existing course object show
        // only after setCourse is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.core.entity.HomeLearnCourseEntity course = this.course;
        com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel viewModel = this.viewModel;

        String coursetagViewStartDateString = null;
        String coursetagViewStartTimeString = null;
        com.zenvetia.core.entity.TeacherEntity courseKoTeacher = null;
        int viewModelTypeCourse = 0;
        java.lang.Integer courseStatus = null;
        boolean courseStatusIsLive = false;
        android.graphics.drawable.Drawable coursestatusIconDrawable = null;
        java.lang.String courseteacherPhotoKoTeacherBodyPicUrl = null;
        java.lang.String coursetagViewStartTimeStringSubstring05 = null;
        boolean courseisToday = false;
        java.lang.String coursetitleViewTeachUnitName = null;
        java.lang.String courseHomeworkId = null;
        boolean coursehomeworkIdIsEmpty = false;
        boolean courseHasHomework = false;
        java.lang.String viewModelHomeCourseCoverCourse = null;
        java.lang.String coursetagViewStartDate = null;
        int viewModelHomeStatusCourse = 0;
        java.lang.String coursetagViewAttendClassTeacher = null;
        boolean coursetagViewAttendClassTeacherIsEmpty = false;

        // This mask is true when course, view model or the full-invalidation bit changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // This mask is true when course or full invalidation changed; a view-model-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null course every read is skipped and the locals keep their defaults:
                // TextUtils.isEmpty(null) is true, so the tag shows the placeholder and no
                // homework is assumed, and safeUnbox of a null status gives 0, so the course
                // counts as not live.
                if (course != null) {
                    // read course.attendClassTeacher
                    coursetagViewAttendClassTeacher = course.getAttendClassTeacher();
                    // read course.homeworkId
                    courseHomeworkId = course.getHomeworkId();
                    // read course.isToday()
                    courseisToday = course.isToday();
                    // read course.status
                    courseStatus = course.getStatus();
                    // read course.koTeacher
                    courseKoTeacher = course.getKoTeacher();
                    // read course.teachUnitName
                    coursetitleViewTeachUnitName = course.getTeachUnitName();
                    // read course.startDate
                    coursetagViewStartDate = course.getStartDate();
                    // read course.startTime
                    coursetagViewStartTimeString = course.getStartTime();
                }


                // read course.attendClassTeacher.isEmpty()
                coursetagViewAttendClassTeacherIsEmpty = android.text.TextUtils.isEmpty(coursetagViewAttendClassTeacher);
                // read course.homeworkId.isEmpty()
                coursehomeworkIdIsEmpty = android.text.TextUtils.isEmpty(courseHomeworkId);
                // read course.status == 2
                courseStatusIsLive = (androidx.databinding.ViewDataBinding.safeUnbox(courseStatus) == 2);
                // read course.startDate + " (" + TimeUtils.getDateSuffix(course.startDate)
                coursetagViewStartDateString = coursetagViewStartDate + " (" + com.zenvetia.core.utils.TimeUtils.getDateSuffix(coursetagViewStartDate);

                // The branch bits 0x80 to 0x100 are ORed only into the local copy, never into
                // mDirtyFlags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(coursetagViewAttendClassTeacherIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(coursehomeworkIdIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read course.koTeacher.bodyPicUrl
                courseteacherPhotoKoTeacherBodyPicUrl = (courseKoTeacher != null) ? courseKoTeacher.getBodyPicUrl() : null;
                // read course.startTime.substring(0, 5)
                coursetagViewStartTimeStringSubstring05 = (coursetagViewStartTimeString != null) ? coursetagViewStartTimeString.substring(0, 5) : null;
                // read !course.homeworkId.isEmpty()
                courseHasHomework = !coursehomeworkIdIsEmpty;
                // A status of exactly 2 selects the on-live drawable; any other value, including
                // the 0 from a null status, selects the live-coming drawable.
                if((dirtyFlags & 0x5L) != 0) {
                    if(courseStatusIsLive) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                        // read course.status == 2 ? @drawable/item_home_course_draw_onlive : @drawable/item_home_course_draw_livecoming
                        coursestatusIconDrawable = getDrawableFromResource(statusIcon, (courseStatusIsLive) ?
                            (R.drawable.item_home_course_draw_onlive)
                            :
                            (R.drawable.item_home_course_draw_livecoming));
                // read course.startDate + " (" + TimeUtils.getDateSuffix(course.startDate) + ")   " + course.startTime.substring(0, 5)
                coursetagViewStartDateString = coursetagViewStartDateString + ")   " + coursetagViewStartTimeStringSubstring05;
            }

            // The view model is asked for the icon states and the cover URL whenever either
            // variable changed, and it receives the course even when that course is null; a null
            // view model leaves both states at 0 and the cover at null.
            if (viewModel != null) {
                viewModelHomeStatusCourse = viewModel.getHomeworkIcon(course);
                viewModelTypeCourse = viewModel.getActionIcon(course);
                viewModelHomeCourseCoverCourse = viewModel.getCoverUrl(course);
            }
        }

        // A null or empty attendClassTeacher is replaced with the fixed placeholder string before
        // it is shown in tagView.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read course.attendClassTeacher.isEmpty() ? "暂未确定" : course.attendClassTeacher
                    coursetagViewAttendClassTeacher = ((coursetagViewAttendClassTeacherIsEmpty) ? ("暂未确定") : (coursetagViewAttendClassTeacher));
        }
        // The listeners are fixed objects that read the current fields at click time, so they need
        // attaching only on full invalidation and not on every setCourse.
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftButton.setOnClickListener(mCallback2);
            this.rightButton.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Runs on view-model changes as well, because the icon states and the cover URL depend on
        // both variables.
        if ((dirtyFlags & 0x7L) != 0) {

            com.zenvetia.core.binding.VisibilityUtils.bindState(this.leftButton, viewModelTypeCourse);
            com.zenvetia.core.binding.VisibilityUtils.bindState(this.rightButton, viewModelHomeStatusCourse);
            com.zenvetia.bbs.binding.AvatarBinder.loadImage(this.thumbnail, viewModelHomeCourseCoverCourse, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs after bindState on rightButton in the same pass, so the visibility that
            // the button keeps depends on whether the course has a non-empty homework id.
            this.rightButton.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(courseHasHomework));
            com.zenvetia.bbs.binding.AvatarBinder.loadImage(this.teacherPhoto, courseteacherPhotoKoTeacherBodyPicUrl, 0.0f, 0.0f, null);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, coursestatusIconDrawable);
            // statusIcon gets its drawable from the status but is made visible according to
            // isToday.
            this.statusIcon.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(courseisToday));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, coursetitleViewTeachUnitName);
            // timeView shows startDate + " (" + suffix + ")   " + the first five characters of
            // startTime; for example, startTime "19:30:00" contributes "19:30". startTime must be
            // null or at least five characters long, or substring throws.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, coursetagViewStartDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, coursetagViewAttendClassTeacher);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 3 (rightButton) calls onHomeworkClick, while id 2 (leftButton) and id 1 (root) both
        // call onCourseClick. Each case copies the fields into locals once and ignores the click
        // when no view model is set.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel viewModel = this.viewModel;
                // course
                com.zenvetia.core.entity.HomeLearnCourseEntity course = this.course;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onHomeworkClick(course);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel viewModel = this.viewModel;
                // course
                com.zenvetia.core.entity.HomeLearnCourseEntity course = this.course;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCourseClick(course);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // course
                com.zenvetia.core.entity.HomeLearnCourseEntity course = this.course;
                // viewModel
                com.melsanor.sdjg.lite.ui.newlearn.HomeCourseViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCourseClick(course);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
