/*
 * Fills an open-course row by following a chain of nested observables: course, then its
 * itemDetail, then that item's extendInfo, then the first teacher in extendInfo's
 * teacherIntroduceList. Each link sits in its own observable slot (course 1, itemDetail 3,
 * extendInfo 0, teacher 2). Each link's slot is registered again whenever a binding pass reaches
 * it, so listeners follow whichever nested object is current at that moment. Field callbacks turn
 * property ids into dirty bits, and executeBindings reads only the values whose masks overlap
 * those bits before setting the avatar, enroll count, price note, name, introduction and teacher
 * text. A null at any link leaves every value below it null or zero.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.mall.BindingVariables;

public class ItemHomeOpenCourseBindingImpl extends ItemHomeOpenCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;
    @NonNull
    private final android.widget.TextView enrollCountView;
    @NonNull
    private final android.widget.TextView priceNoteView;

    public ItemHomeOpenCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven bound views: 0 is the root, 1 the avatar, 2 the name, 3 the teacher, 4 the
        // introduction, 5 the enroll count and 6 the price note.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeOpenCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observable slot for each link in the course → itemDetail → extendInfo
        // → teacher chain.
        super(bindingComponent, root, 4
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.enrollCountView = (android.widget.TextView) bindings[5];
        this.enrollCountView.setTag(null);
        this.priceNoteView = (android.widget.TextView) bindings[6];
        this.priceNoteView.setTag(null);
        this.nameView.setTag(null);
        this.introduceView.setTag(null);
        this.teacherView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 appears in every mask in executeBindings, so this one bit refreshes every
                // view and re-registers every link.
                mDirtyFlags = 0x1000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.course == variableId) {
            setCourse((com.zenvetia.mall.entity.ActivitiesCoursePackageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable com.zenvetia.mall.entity.ActivitiesCoursePackageEntity Course) {
        // Only the head of the chain is registered here; the nested slots are updated inside
        // executeBindings once the course has been read.
        updateRegistration(1, Course);
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.course);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id chooses the handler for its link, and ids with no matching case report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeExtendInfo((com.zenvetia.mall.entity.ExtendInfoEntity) object, fieldId);
            case 1 :
                return onChangeCourse((com.zenvetia.mall.entity.ActivitiesCoursePackageEntity) object, fieldId);
            case 2 :
                return onChangeTeacher((com.zenvetia.mall.entity.TeacherInfo) object, fieldId);
            case 3 :
                return onChangeItemDetail((com.zenvetia.mall.entity.ClassDetailEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps extendInfo property ids to bits: _all gives 0x1, thumbnailPicUrl gives 0x10 and
     * teacherIntroduceList gives 0x20.
     */
    private boolean onChangeExtendInfo(com.zenvetia.mall.entity.ExtendInfoEntity ExtendInfo, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.thumbnailPicUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.teacherIntroduceList) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * An itemDetail property change sets 0x8, the itemDetail object bit, because the whole subtree
     * below it may now point elsewhere; priceNote gives 0x40.
     */
    private boolean onChangeCourse(com.zenvetia.mall.entity.ActivitiesCoursePackageEntity Course, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemDetail) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.priceNote) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * teacherName gives 0x80; only the teacher text view depends on it.
     */
    private boolean onChangeTeacher(com.zenvetia.mall.entity.TeacherInfo Teacher, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.teacherName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * An extendInfo property change sets 0x1, the extendInfo object bit, so the thumbnail and
     * teacher branches read through the new object; the other fields each set their own bit.
     */
    private boolean onChangeItemDetail(com.zenvetia.mall.entity.ClassDetailEntity ItemDetail, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.extendInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.introduce) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.sales) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.defaultSales) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.itemName) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvetia.mall.entity.ExtendInfoEntity extendInfo = null;
        int itemDetailSales = 0;
        int defaultSales = 0;
        com.zenvetia.mall.entity.ActivitiesCoursePackageEntity course = mCourse;
        java.lang.String thumbnailPicUrl = null;
        java.lang.String courseEnrollCount = null;
        java.lang.String priceNote = null;
        com.zenvetia.mall.entity.TeacherInfo teacher = null;
        int itemDetailDefaultSales = 0;
        java.lang.String introduce = null;
        java.lang.String courseTeacherName = null;
        java.lang.String itemDetailItemName = null;
        java.util.List<com.zenvetia.mall.entity.TeacherInfo> teacherIntroduceList = null;
        com.zenvetia.mall.entity.ClassDetailEntity itemDetail = null;

        // 0x1fff covers all thirteen bits, so any dirty bit at all goes through the reading code.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1042 is course, priceNote or invalidate; the price note comes straight from the
            // course and needs none of the nested links.
            if (((dirtyFlags & 0x1042L) != 0)) {

                    if (course != null) {
                        // read course.priceNote
                        priceNote = course.getPriceNote();
                    }
            }
            // 0x1fbf is every bit except priceNote (0x40), so a price-note-only change skips
            // reading itemDetail and everything below it.
            if (((dirtyFlags & 0x1fbfL) != 0)) {


                    if (course != null) {
                        // read course.itemDetail
                        itemDetail = course.getItemDetail();
                    }

                // Slot 3 is re-registered even when itemDetail is null, which detaches the
                // listener from any earlier item.
                updateRegistration(3, itemDetail);


                // 0x10bf covers the bits for extendInfo, teacher and their fields, plus their
                // parents. For example, a teacherName change (0x80) passes here and at 0x10af but
                // fails 0x101b, so only the teacher text is set again.
                if (((dirtyFlags & 0x10bfL) != 0)) {

                        if (itemDetail != null) {
                            // read itemDetail.extendInfo
                            extendInfo = itemDetail.getExtendInfo();
                        }

                    updateRegistration(0, extendInfo);


                    // 0x101b is the thumbnail URL, or any of its parent links (extendInfo,
                    // itemDetail, course), or invalidate.
                    if (((dirtyFlags & 0x101bL) != 0)) {

                            if (extendInfo != null) {
                                // read extendInfo.thumbnailPicUrl
                                thumbnailPicUrl = extendInfo.getThumbnailPicUrl();
                            }
                    }
                    if (((dirtyFlags & 0x10afL) != 0)) {

                            if (extendInfo != null) {
                                // read extendInfo.teacherIntroduceList
                                teacherIntroduceList = extendInfo.getTeacherIntroduceList();
                            }


                            if (teacherIntroduceList != null) {
                                // read the first teacher, null when the list is empty
                                teacher = getFromList(teacherIntroduceList, 0);
                            }

                        // Slot 2 follows the first teacher of the current list; if the list is
                        // null or empty, teacher stays null and the listener is dropped.
                        updateRegistration(2, teacher);


                            if (teacher != null) {
                                // read teacher.teacherName
                                courseTeacherName = teacher.getTeacherName();
                            }
                    }
                }
                // 0x110a is introduce, itemDetail, course or invalidate.
                if (((dirtyFlags & 0x110aL) != 0)) {

                        if (itemDetail != null) {
                            // read itemDetail.introduce
                            introduce = itemDetail.getIntroduce();
                        }
                }
                // 0x160a is sales, defaultSales, itemDetail, course or invalidate. The text is
                // always built, so a null itemDetail gives 0 + 0 and the text still reads as
                // prefix, 0, suffix. With sales 3 and defaultSales 10 the count shown is 13. The
                // int sum wraps on overflow.
                if (((dirtyFlags & 0x160aL) != 0)) {

                        if (itemDetail != null) {
                            // read itemDetail.sales
                            itemDetailSales = itemDetail.getSales();
                            // read itemDetail.defaultSales
                            itemDetailDefaultSales = itemDetail.getDefaultSales();
                        }


                        // read (itemDetail.sales) + (itemDetail.defaultSales)
                        defaultSales = (itemDetailSales) + (itemDetailDefaultSales);


                        // read ("已报名" + ((itemDetail.sales) + (itemDetail.defaultSales)))
                        courseEnrollCount = ("已报名" + (defaultSales));


                        // read (("已报名" + ((itemDetail.sales) + (itemDetail.defaultSales)))) + ("人")
                        courseEnrollCount = ((courseEnrollCount) + ("人"));
                }
                // 0x180a is itemName, itemDetail, course or invalidate.
                if (((dirtyFlags & 0x180aL) != 0)) {

                        if (itemDetail != null) {
                            // read itemDetail.itemName
                            itemDetailItemName = itemDetail.getItemName();
                        }
                }
            }
        }
        if ((dirtyFlags & 0x101bL) != 0) {

            // Unlike the mall row, no placeholder drawable is passed, so a null URL leaves
            // loadImage with nothing to show.
            VisibilityUtils.loadImage(this.avatarView, thumbnailPicUrl, 0.0f, 0.0f, null);
        }
        if ((dirtyFlags & 0x160aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.enrollCountView, courseEnrollCount);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceNoteView, priceNote);
        }
        if ((dirtyFlags & 0x180aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemDetailItemName);
        }
        if ((dirtyFlags & 0x110aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduceView, introduce);
        }
        // This uses the same mask as the teacher-chain read, so the text is set from
        // courseTeacherName whenever that value may have changed, including to null.
        if ((dirtyFlags & 0x10afL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherView, courseTeacherName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extendInfo
        flag 1 (0x2L): course
        flag 2 (0x4L): teacher
        flag 3 (0x8L): itemDetail
        flag 4 (0x10L): extendInfo.thumbnailPicUrl
        flag 5 (0x20L): extendInfo.teacherIntroduceList
        flag 6 (0x40L): course.priceNote
        flag 7 (0x80L): teacher.teacherName
        flag 8 (0x100L): itemDetail.introduce
        flag 9 (0x200L): itemDetail.sales
        flag 10 (0x400L): itemDetail.defaultSales
        flag 11 (0x800L): itemDetail.itemName
        flag 12 (0x1000L): null (invalidateAll)
    flag mapping end*/
}
