/*
 * Implements the lessons binding by tracking changed inputs in a bit mask. executeBindings reads
 * and clears that mask, then updates only the views whose inputs changed. setSubjects and setTitle
 * set bits 16 and 8. The list entries at positions 0 to 2 are observed as local fields 0 to 2, and
 * their notices set bits 1, 2 or 4. Three included lesson item bindings each get one subject and a
 * fixed label from "01" to "03". Invalidation, lifecycle owner and pending checks are passed on to
 * them.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.entity.SubjectEntity;
import com.zenvetia.core.utils.ListUtils;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.LayoutIds;
import com.zenvetia.mall.ViewIds;

import java.util.ArrayList;

public class LayoutMallDetailLessonsBindingImpl extends LayoutMallDetailLessonsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final View divider1;
    @NonNull
    private final View divider2;
    /**
     * Bits 1, 2 and 4 mean a change inside the first, second or third subject. Bit 8 is the title,
     * 16 the subject list and 32 a full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll sets the mask to 32.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final ItemMallDetailLessonBinding lessonItem1;
    @Nullable
    private final ItemMallDetailLessonBinding lessonItem2;
    @Nullable
    private final ItemMallDetailLessonBinding lessonItem3;
    @NonNull
    private final LinearLayout lessonsContainer;
    @NonNull
    private final TextView mboundView3;

    public LayoutMallDetailLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 8 slots, using the include table
        // and the id map below. The private constructor then picks the views out of that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        // The local mask is read under the lock because setters and change notices may run on
        // other threads. The child bindings are asked only after the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lessonItem1.hasPendingBindings()) {
            return true;
        }
        if (this.lessonItem2.hasPendingBindings()) {
            return true;
        }
        return this.lessonItem3.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask that executeBindings tests. One full refresh therefore
            // reapplies the title, all three subjects, both dividers, the container visibility and
            // the fixed labels.
            this.mDirtyFlags = 32;
        }
        this.lessonItem1.invalidateAll();
        this.lessonItem2.invalidateAll();
        this.lessonItem3.invalidateAll();
        // The children are invalidated before the rebind is requested, so the coming pass also
        // runs their bindings through executeBindingsOn.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lessonItem1.setLifecycleOwner(lifecycleOwner);
        this.lessonItem2.setLifecycleOwner(lifecycleOwner);
        this.lessonItem3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId == 0) {
            return onFirstSubjectChanged((SubjectEntity) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onSecondSubjectChanged((SubjectEntity) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onThirdSubjectChanged((SubjectEntity) obj, fieldId);
    }

    private boolean onFirstSubjectChanged(SubjectEntity subjectEntity, int fieldId) {
        // Only a whole-object notice (_all) marks the row dirty. Notices about a single property
        // return false and trigger no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondSubjectChanged(SubjectEntity subjectEntity, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdSubjectChanged(SubjectEntity subjectEntity, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared in one locked step. A change that arrives while the
            // views are being updated sets fresh bits and is handled by the next pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        ArrayList<SubjectEntity> subjects = this.mSubjects;
        // 40 = 8 + 32, so the title is applied after setTitle or on a full refresh.
        long titleFlags = dirtyFlags & 40;
        SubjectEntity firstSubject;
        SubjectEntity secondSubject;
        SubjectEntity thirdSubject;
        boolean hasSecondSubject;
        boolean hasThirdSubject;
        boolean isEmpty;
        // 55 = 1 + 2 + 4 + 16 + 32: any change that affects a subject row or the container's
        // visibility.
        if ((dirtyFlags & 55) != 0) {
            // 49 = 1 + 16 + 32. getFromList returns null for an index past the end of the list. A
            // list with one entry therefore leaves rows two and three without a subject.
            if ((dirtyFlags & 49) != 0) {
                if (subjects != null) {
                    firstSubject = ViewDataBinding.getFromList(subjects, 0);
                } else {
                    firstSubject = null;
                }
                // Moves the observer for local field 0 onto the entry now at position 0. The
                // object that used to sit there no longer sets bit 1, and a null entry removes the
                // observer.
                updateRegistration(0, firstSubject);
            } else {
                firstSubject = null;
            }
            if ((dirtyFlags & 50) != 0) {
                if (subjects != null) {
                    secondSubject = ViewDataBinding.getFromList(subjects, 1);
                } else {
                    secondSubject = null;
                }
                updateRegistration(1, secondSubject);
                // Divider1 is shown only when a second entry exists. For example, a list of two
                // shows divider1 and hides divider2.
                hasSecondSubject = secondSubject != null;
            } else {
                secondSubject = null;
                hasSecondSubject = false;
            }
            if ((dirtyFlags & 52) != 0) {
                thirdSubject = subjects != null ? ViewDataBinding.getFromList(subjects, 2) : null;
                updateRegistration(2, thirdSubject);
                hasThirdSubject = thirdSubject != null;
            } else {
                thirdSubject = null;
                hasThirdSubject = false;
            }
            if ((dirtyFlags & 48) != 0) {
                // 48 = 16 + 32, so the emptiness check runs only when the list is replaced or on a
                // full refresh.
                isEmpty = ListUtils.isEmpty(subjects);
            } else {
                isEmpty = false;
            }
        } else {
            isEmpty = false;
            secondSubject = null;
            firstSubject = null;
            thirdSubject = null;
            hasThirdSubject = false;
            hasSecondSubject = false;
        }
        if ((dirtyFlags & 32) != 0) {
            // The fixed position labels change only on a full refresh.
            this.lessonItem1.setTitle("01");
            this.lessonItem2.setTitle("02");
            this.lessonItem3.setTitle("03");
        }
        if ((dirtyFlags & 49) != 0) {
            this.lessonItem1.setSubject(firstSubject);
        }
        if ((dirtyFlags & 48) != 0) {
            // The whole container is shown only when the list is not empty.
            this.lessonsContainer.setVisibility(VisibilityUtils.toVisibility(!isEmpty));
        }
        if ((dirtyFlags & 50) != 0) {
            this.lessonItem2.setSubject(secondSubject);
            this.divider1.setVisibility(VisibilityUtils.toVisibility(hasSecondSubject));
        }
        if ((dirtyFlags & 52) != 0) {
            this.lessonItem3.setSubject(thirdSubject);
            this.divider2.setVisibility(VisibilityUtils.toVisibility(hasThirdSubject));
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, title);
        }
        // The children run after the parent has handed them their title and subject, so their
        // views reflect this pass straight away.
        ViewDataBinding.executeBindingsOn(this.lessonItem1);
        ViewDataBinding.executeBindingsOn(this.lessonItem2);
        ViewDataBinding.executeBindingsOn(this.lessonItem3);
    }

    @Override // com.zenvetia.mall.databinding.LayoutMallDetailLessonsBinding
    public void setSubjects(@Nullable ArrayList<SubjectEntity> subjects) {
        // Only bit 16 is set here. The new entries are registered as observed fields during the
        // next executeBindings.
        this.mSubjects = subjects;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingVariables.subjects);
        super.requestRebind();
    }

    @Override // com.zenvetia.mall.databinding.LayoutMallDetailLessonsBinding
    
    public void setTitle(@Nullable String title) {
        // The title is a plain string that nothing observes, so bit 8 is set only through this
        // setter.
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingVariables.title);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Dispatches by variable id. An unknown id returns false, and a value of the wrong type
        // fails at the cast with ClassCastException.
        if (BindingVariables.title == variableId) {
            setTitle((String) value);
            return true;
        } else if (BindingVariables.subjects != variableId) {
            return false;
        } else {
            setSubjects((ArrayList) value);
            return true;
        }
    }

    private LayoutMallDetailLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 observed local fields, one for each shown subject. Slot 7, the button view, is passed
        // up as the container.
        super(bindingComponent, root, 3, (RelativeLayout) bindings[7]);
        this.lessonItem1 = (ItemMallDetailLessonBinding) bindings[4];
        setContainedBinding(this.lessonItem1);
        this.lessonsContainer = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings once the view has been picked up.
        this.lessonsContainer.setTag(null);
        this.lessonItem2 = (ItemMallDetailLessonBinding) bindings[5];
        setContainedBinding(this.lessonItem2);
        this.lessonItem3 = (ItemMallDetailLessonBinding) bindings[6];
        setContainedBinding(this.lessonItem3);
        this.divider1 = (View) bindings[1];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[2];
        this.divider2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the mask to 32, so the first executeBindings fills every view and child.
        invalidateAll();
    }

    static {
        // Three includes of the same item layout, placed under the root at slot 0 and bound into
        // slots 4, 5 and 6.
        String[] includeTags = new String[3];
        includeTags[0] = "item_mall_detail_lesson";
        includeTags[1] = "item_mall_detail_lesson";
        includeTags[2] = "item_mall_detail_lesson";
        int[] includeIndexes = new int[3];
        includeIndexes[0] = 4;
        includeIndexes[1] = 5;
        includeIndexes[2] = 6;
        int[] includeLayoutIds = new int[3];
        includeLayoutIds[0] = LayoutIds.item_mall_detail_lesson;
        includeLayoutIds[1] = LayoutIds.item_mall_detail_lesson;
        includeLayoutIds[2] = LayoutIds.item_mall_detail_lesson;
        includedLayouts.setIncludes(0, includeTags, includeIndexes, includeLayoutIds);
        viewIdMap.put(ViewIds.button, 7);
    }
}
