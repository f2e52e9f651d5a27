/*
 * Binds a subject list row to a SubjectEntity and to the first teacher in its koTeacherList. Two
 * observable slots are kept: slot 0 is the subject, registered in setSubject, and slot 1 is that
 * first teacher, re-registered on each pass that reads the list. Property callbacks from either
 * object set bits in mDirtyFlags. executeBindings snapshots those bits, recomputes only the
 * affected values (cover, account name, class hours, study count, teacher name and the action
 * button's look) and writes them to the views.
 */
package com.zenvetia.mall.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenvetia.core.entity.KoTeacherEntity;

import java.util.ArrayList;

public class ItemSubjectListBindingImpl extends ItemSubjectListBinding {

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
    private final TextView teacherNameView;
    @NonNull
    private final View teacherDivider;
    @NonNull
    private final TextView classHourView;
    @NonNull
    private final TextView studyNumberView;
    // dirty flags: 0x1 subject, 0x2 first teacher, 0x8 cover, 0x10 accountName, 0x20 classHour,
    // 0x40 koTeacherList, 0x80 studyNumber, 0x100 ifHave, 0x200 teacher name, 0x400 initial bind
    private long mDirtyFlags = -1;
    public ItemSubjectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight view slots: 0 root, 1 cover, 2 account name, 3 teacher name, 4 divider, 5 class
        // hours, 6 study count and 7 action button. Slots 7, 1 and 2 go to the parent constructor
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSubjectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the subject and its first teacher.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.coverView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.teacherNameView = (android.widget.TextView) bindings[3];
        this.teacherNameView.setTag(null);
        this.teacherDivider = (android.view.View) bindings[4];
        this.teacherDivider.setTag(null);
        this.classHourView = (android.widget.TextView) bindings[5];
        this.classHourView.setTag(null);
        this.studyNumberView = (android.widget.TextView) bindings[6];
        this.studyNumberView.setTag(null);
        this.accountNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x400, so the first pass after this
                // computes and writes every view.
                mDirtyFlags = 0x400L;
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
        if (com.zenvetia.mall.BindingVariables.endTime == variableId) {
            setEndTime((java.lang.String) variable);
        }
        else if (com.zenvetia.mall.BindingVariables.subject == variableId) {
            setSubject((com.zenvetia.core.entity.SubjectEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubject(@Nullable com.zenvetia.core.entity.SubjectEntity Subject) {
        // Subject property callbacks arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Subject);
        this.mSubject = Subject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.mall.BindingVariables.subject);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSubjectChange((com.zenvetia.core.entity.SubjectEntity) object, fieldId);
            case 1 :
                // Slot 1 holds whichever teacher was first in the list on the last pass.
                return onTeacherChange((com.zenvetia.core.entity.KoTeacherEntity) object, fieldId);
        }
        return false;
    }
    private boolean onSubjectChange(com.zenvetia.core.entity.SubjectEntity Subject, int fieldId) {
        // Each subject property has its own bit. The whole-subject bit 0x1 is in every mask, so
        // replacing or fully changing the subject refreshes every view.
        if (fieldId == com.zenvetia.mall.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.cover) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.accountName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.classHour) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.koTeacherList) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.studyNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.ifHave) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTeacherChange(com.zenvetia.core.entity.KoTeacherEntity Teacher, int fieldId) {
        // A whole-teacher change sets 0x2 and a name change sets 0x200. Both lie in mask 0x643, so
        // either one recomputes the teacher name and its visibility.
        if (fieldId == com.zenvetia.mall.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        boolean subjectIfHave = false;
        java.lang.String subjectAccountName = null;
        java.lang.String teacherNameIsEmpty0 = null;
        java.lang.String subjectClassHourEmpty = null;
        java.lang.String subjectCover = null;
        java.lang.String subjectStudyNumberText = null;
        java.lang.String actionButtonTextIfHave = null;
        Drawable actionButtonBackground = null;
        boolean TeacherNamenullnullFalse = false;
        final com.zenvetia.core.entity.SubjectEntity Subject = mSubject;
        // 0x7fb covers every bit from 0x1 to 0x400 except 0x4.
        if ((dirtyFlags & 0x7fbL) != 0) {
            // 0x643 is subject 0x1, teacher 0x2, koTeacherList 0x40, teacher name 0x200 and
            // initial 0x400. A new list, a new first teacher or a renamed teacher all recompute
            // this block.
            if ((dirtyFlags & 0x643L) != 0) {
                // first teacher of the subject
                ArrayList<KoTeacherEntity> subjectKoTeacherList = null;
                if (Subject != null) {
                subjectKoTeacherList = Subject.getKoTeacherList();
                }
                KoTeacherEntity Teacherbindableindex0 = null;
                if (subjectKoTeacherList != null) {
                Teacherbindableindex0 = getFromList(subjectKoTeacherList, 0);
                }
                // Registering on every pass moves the observer to the current first teacher, so
                // name changes on that teacher dirty this row.
                updateRegistration(1, Teacherbindableindex0);
                String Teachername = null;
                if (Teacherbindableindex0 != null) {
                Teachername = Teacherbindableindex0.getName();
                }
                // TextUtils.isEmpty is true for both null and zero-length names, so the visibility
                // flag is false in both cases. A non-empty name gives true.
                boolean TeachernameEmpty0 = TextUtils.isEmpty(Teachername);
                teacherNameIsEmpty0 = Teachername + "";
                TeacherNamenullnullFalse = !TeachernameEmpty0;
            }
            if ((dirtyFlags & 0x481L) != 0) {
                // A missing subject counts as 0, so the text is never null; for example, a count
                // of 25 becomes "25".
                subjectStudyNumberText = (Subject != null ? Subject.getStudyNumber() : 0) + "";
            }
            if ((dirtyFlags & 0x421L) != 0) {
                // Like the study count, a missing subject gives "0", and a class hour of 12
                // becomes "12".
                final String classHourEmpty = "" + (Subject != null ? Subject.getClassHour() : 0);
                subjectClassHourEmpty = classHourEmpty + "";
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (Subject != null) {
                subjectAccountName = Subject.getAccountName();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (Subject != null) {
                subjectCover = Subject.getCover();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (Subject != null) {
                subjectIfHave = Subject.getIfHave();
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags |= subjectIfHave ? 0x1000L : 0x800L;
                    dirtyFlags |= subjectIfHave ? 0x4000L : 0x2000L;
                }
                actionButtonTextIfHave = subjectIfHave ? "" : "";
                // A true ifHave picks the gray background and false picks the blue one. A missing
                // subject leaves ifHave false and so gets blue.
                actionButtonBackground = getDrawableFromResource(this.actionButton, subjectIfHave ? com.zenvetia.mall.DrawableIds.item_subject_list_bcg_button_gray : com.zenvetia.mall.DrawableIds.item_subject_list_bcg_button_blue);
            }
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Mask 0x501 is subject, ifHave and initial bind, the same mask that computed these
            // two values.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonTextIfHave);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // The cover is loaded with zero sizes and no placeholder drawable.
            final float coverViewDef0 = 0;
            final float limit5 = 0;
            final android.graphics.drawable.Drawable coverViewPlaceholder = null;
            com.zenvetia.core.binding.VisibilityUtils.loadImage(this.coverView, subjectCover, coverViewDef0, limit5, coverViewPlaceholder);
        }
        if ((dirtyFlags & 0x643L) != 0) {
            // The teacher name view and the divider share one flag, so they are always shown or
            // hidden together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameView, teacherNameIsEmpty0);
            this.teacherNameView.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(TeacherNamenullnullFalse));
            this.teacherDivider.setVisibility(com.zenvetia.core.binding.VisibilityUtils.toVisibility(TeacherNamenullnullFalse));
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classHourView, subjectClassHourEmpty);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studyNumberView, subjectStudyNumberText);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameView, subjectAccountName);
        }
    }

    @Override
    public void setEndTime(@Nullable String endTime) {}
}
