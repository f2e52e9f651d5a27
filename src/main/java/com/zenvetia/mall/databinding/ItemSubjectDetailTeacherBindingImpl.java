/*
 * Fills a teacher row from a KoTeacherEntity with the avatar image, the name and the teaching
 * style text. setTeacher and property callbacks from the observed teacher only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads just
 * the properties whose bits are set and pushes them to the matching views. The avatar's oval
 * rounding is applied only on the initial-bind pass.
 */
package com.zenvetia.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSubjectDetailTeacherBindingImpl extends ItemSubjectDetailTeacherBinding {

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
    private final TextView nameView;
    @NonNull
    private final TextView styleView;
    // dirty flags: 0x1 teacher, 0x2 avatar, 0x4 name, 0x8 teachingStyle, 0x10 initial bind
    private long mDirtyFlags = -1;
    public ItemSubjectDetailTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 is the root layout, 1 is the avatar passed to the parent, 2 is the
        // name and 3 is the teaching style.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSubjectDetailTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds the teacher registered in setTeacher.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.styleView = (android.widget.TextView) bindings[3];
        this.styleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x13, 0x15, 0x19 and its
                // own test), so one pass reads every property and sets the rounding.
                mDirtyFlags = 0x10L;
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
        if (com.zenvetia.mall.BindingVariables.teacher == variableId) {
            setTeacher((com.zenvetia.core.entity.KoTeacherEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeacher(@Nullable com.zenvetia.core.entity.KoTeacherEntity Teacher) {
        // Registering before storing routes the teacher's property callbacks to onTeacherChange
        // through slot 0.
        updateRegistration(0, Teacher);
        this.mTeacher = Teacher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.mall.BindingVariables.teacher);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTeacherChange((com.zenvetia.core.entity.KoTeacherEntity) object, fieldId);
        }
        return false;
    }
    private boolean onTeacherChange(com.zenvetia.core.entity.KoTeacherEntity Teacher, int fieldId) {
        // Each observed property has its own bit: avatar 0x2, name 0x4 and teachingStyle 0x8. A
        // whole-object change sets the teacher bit, which every mask contains. Unknown ids return
        // false and schedule nothing.
        if (fieldId == com.zenvetia.mall.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.zenvetia.mall.BindingVariables.teachingStyle) {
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
        synchronized(this) {
            // Snapshot and reset under the lock, so changes that arrive mid-pass produce another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String teacherTeachingStyle = null;
        final com.zenvetia.core.entity.KoTeacherEntity Teacher = mTeacher;
        java.lang.String teacherAvatar = null;
        java.lang.String teacherName = null;
        // 0x1f is the union of all five bits. Each inner mask is teacher|initial plus one property
        // bit. For example, a name change sets 0x4: 0x4 & 0x15 is nonzero while 0x4 & 0x19 and 0x4
        // & 0x13 are zero, so only the name is read and only nameView updates.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read Teacher.teachingStyle
            if ((dirtyFlags & 0x19L) != 0) {
                if (Teacher != null) {
                teacherTeachingStyle = Teacher.getTeachingStyle();
                }
            }
            // read Teacher.name
            if ((dirtyFlags & 0x15L) != 0) {
                if (Teacher != null) {
                teacherName = Teacher.getName();
                }
            }
            // read Teacher.avatar
            if ((dirtyFlags & 0x13L) != 0) {
                if (Teacher != null) {
                teacherAvatar = Teacher.getAvatar();
                }
            }
        }
        // Runs for a new teacher, an avatar change or the initial bind. Both size arguments come
        // from the same dimen21 resource, and the avatar_square drawable is the last argument. A
        // missing teacher passes a null avatar string.
        if ((dirtyFlags & 0x13L) != 0) {
            final android.content.res.Resources avatarViewResources = this.avatarView.getResources();
            final float avatarViewDef = avatarViewResources.getDimension(com.zenvetia.mall.DimenIds.dimen21);
            final float avatarViewDef0 = this.avatarView.getResources().getDimension(com.zenvetia.mall.DimenIds.dimen21);
            final android.graphics.drawable.Drawable avatarViewAvatarSquareAvatarSquareAvatarSquare = getDrawableFromResource(this.avatarView, com.zenvetia.mall.DrawableIds.avatar_square);
            com.zenvetia.core.binding.VisibilityUtils.loadImage(this.avatarView, teacherAvatar, avatarViewDef, avatarViewDef0, avatarViewAvatarSquareAvatarSquareAvatarSquare);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These rounding arguments are constants, so they are applied once, in the
            // initial-bind pass, and never again.
            final boolean isOval = true;
            final int corner = 0;
            final float limit = 0.0f;
            com.zenvetia.core.binding.VisibilityUtils.setRounding(this.avatarView, isOval, corner, limit);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With no teacher the name text is set to null; the same holds for the style view
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, teacherName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.styleView, teacherTeachingStyle);
        }
    }
}
