/*
 * Binds a home course item to a subject entity and to the first teacher in that subject's teacher
 * list. The subject occupies observable slot 1 and the teacher slot 0. The teacher is registered
 * inside executeBindings because it is derived from the subject's list rather than set by callers.
 * Each setter or property event ORs one bit into mDirtyFlags, and executeBindings consumes the
 * bits to refresh only the cover image and text views whose masks intersect them. invalidateAll
 * sets bit 0x200, present in every mask, to force a full pass.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.mall.BindingVariables;

public class ItemHomeFreeOpenCourseBindingImpl extends ItemHomeFreeOpenCourseBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView5;

  public ItemHomeFreeOpenCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are collected: root 0, cover 1, account name 2, teacher name 3, instruction 4,
    // study number 5 and price note 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemHomeFreeOpenCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses two observable slots, 0 for the teacher and 1 for the subject.
    super(bindingComponent, root, 2
        , (android.widget.RelativeLayout) bindings[0]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.accountNameText.setTag(null);
    this.coverImage.setTag(null);
    this.instructionText.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.priceNoteText.setTag(null);
    this.rootLayout.setTag(null);
    this.teacherNameText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x200 belongs to every mask in executeBindings, so every view is rewritten.
        mDirtyFlags = 0x200L;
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
    if (BindingVariables.subject == variableId) {
      setSubject((com.zenvetia.core.entity.SubjectEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubject(@Nullable com.zenvetia.core.entity.SubjectEntity Subject) {
    // Slot 1 listens to the new subject and drops the old one, so its property events reach
    // onChangeSubject.
    updateRegistration(1, Subject);
    this.mSubject = Subject;
    synchronized(this) {
      // Bit 0x2 is also in every mask, so a new subject refreshes all views.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.subject);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the derived teacher and slot 1 is the subject.
    switch (localFieldId) {
      case 0 :
        return onChangeTeacher((com.zenvetia.core.entity.KoTeacherEntity) object, fieldId);
      case 1 :
        return onChangeSubject((com.zenvetia.core.entity.SubjectEntity) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTeacher(com.zenvetia.core.entity.KoTeacherEntity Teacher, int fieldId) {
    // _all on the teacher sets 0x1 and a name change sets 0x4, and both fall only in the
    // teacher-name mask 0x227.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.name) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubject(com.zenvetia.core.entity.SubjectEntity Subject, int fieldId) {
    // Each subject property maps to one bit, and each bit appears only in the mask of the view
    // that shows that property; for example, priceNote sets 0x100, found only in 0x302. Property
    // ids not listed return false and cause no rebind.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.cover) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.accountName) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.koTeacherList) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.accountInstuction) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.studyNumber) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.priceNote) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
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
    com.zenvetia.core.entity.KoTeacherEntity teacher = null;
    int subjectStudyNumber = 0;
    java.lang.String teacherName = null;
    java.lang.String subjectAccountName = null;
    java.lang.String subjectCover = null;
    com.zenvetia.core.entity.SubjectEntity subject = mSubject;
    java.lang.String subjectAccountInstuction = null;
    java.lang.String subjectPriceNote = null;
    java.lang.String stringValueOfSubjectStudyNumberEnroll = null;
    java.util.ArrayList<com.zenvetia.core.entity.KoTeacherEntity> subjectKoTeacherList = null;

    // 0x3ff covers every flag bit, so a pass with no bits set skips all reads.
    if ((dirtyFlags & 0x3ffL) != 0) {

        // Each inner mask is 0x200 | 0x2 plus one property bit; here that bit is 0x40 for
        // accountInstuction.
        if ((dirtyFlags & 0x242L) != 0) {
            if (subject != null) {
                // read subject.accountInstuction
                subjectAccountInstuction = subject.getAccountInstuction();
            }
        }

        if ((dirtyFlags & 0x212L) != 0) {
            if (subject != null) {
                // read subject.accountName
                subjectAccountName = subject.getAccountName();
            }
        }

        if ((dirtyFlags & 0x302L) != 0) {
            if (subject != null) {
                // read subject.priceNote
                subjectPriceNote = subject.getPriceNote();
            }
        }

        // For example, a study number of 25 gives 25 followed by the fixed suffix, and a null
        // subject gives 0 with the suffix.
        if ((dirtyFlags & 0x282L) != 0) {
            if (subject != null) {
                // read subject.studyNumber
                subjectStudyNumber = subject.getStudyNumber();
            }
            // read (subject.studyNumber + "人已报名")
            stringValueOfSubjectStudyNumberEnroll = (subjectStudyNumber) + ("人已报名");
        }

        if ((dirtyFlags & 0x20aL) != 0) {
            if (subject != null) {
                // read subject.cover
                subjectCover = subject.getCover();
            }
        }

        // 0x227 mixes subject bits (0x2, plus 0x20 for list changes) with teacher bits (0x1, 0x4),
        // because the teacher name depends on both.
        if ((dirtyFlags & 0x227L) != 0) {
            if (subject != null) {
                // read subject.koTeacherList
                subjectKoTeacherList = subject.getKoTeacherList();
            }

            // first teacher of the list, observed for name changes
            if(subjectKoTeacherList != null) {
                // getFromList returns null for an empty list, so a subject without teachers leaves
                // the name null.
                teacher = ViewDataBinding. <com.zenvetia.core.entity.KoTeacherEntity>getFromList(subjectKoTeacherList, 0);
            }
            // Registering here follows the list: the old first teacher stops being observed and
            // the new one starts, while a null teacher just clears slot 0.
            updateRegistration(0, teacher);

            if (teacher != null) {
                // read teacher.name
                teacherName = teacher.getName();
            }
        }
    }
    if ((dirtyFlags & 0x20aL) != 0) {
        // The cover string, possibly null, goes to the VisibilityUtils image helper under 0x20a,
        // which is the cover bit 0x8 plus the subject and invalidate bits.
        com.zenvetia.core.binding.VisibilityUtils.loadImage(this.coverImage, subjectCover, 0.0f, 0.0f, null);
    }
    if ((dirtyFlags & 0x282L) != 0) {

        // The study-number view has no public field and is reached only through mboundView5.
        TextViewBindingAdapter.setText(this.mboundView5, stringValueOfSubjectStudyNumberEnroll);
    }
    if ((dirtyFlags & 0x212L) != 0) {

        TextViewBindingAdapter.setText(this.accountNameText, subjectAccountName);
    }
    if ((dirtyFlags & 0x242L) != 0) {

        TextViewBindingAdapter.setText(this.instructionText, subjectAccountInstuction);
    }
    if ((dirtyFlags & 0x302L) != 0) {

        TextViewBindingAdapter.setText(this.priceNoteText, subjectPriceNote);
    }
    if ((dirtyFlags & 0x227L) != 0) {

        TextViewBindingAdapter.setText(this.teacherNameText, teacherName);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): teacher
      flag 1 (0x2L): subject
      flag 2 (0x4L): teacher.name
      flag 3 (0x8L): subject.cover
      flag 4 (0x10L): subject.accountName
      flag 5 (0x20L): subject.koTeacherList
      flag 6 (0x40L): subject.accountInstuction
      flag 7 (0x80L): subject.studyNumber
      flag 8 (0x100L): subject.priceNote
      flag 9 (0x200L): null
    flag mapping end*/
}
