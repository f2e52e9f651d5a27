/*
 * Binds a teacher badge, an avatar image and a name text, from a teacher entity. setTeacher and
 * onChangeTeacher OR bits into mDirtyFlags: 0x1 teacher replaced or fully changed, 0x2 avatar, 0x4
 * name, 0x8 full rebind. executeBindings rereads only the properties whose bits are set. The
 * entity is watched in observable slot 0, so its property changes reach onChangeTeacher.
 */
package com.zenvetia.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvetia.core.binding.VisibilityUtils;
import com.zenvetia.core.entity.KoTeacherEntity;
import com.zenvetia.mall.BindingVariables;
import com.zenvetia.mall.DimenIds;
import com.zenvetia.mall.DrawableIds;

public class LayoutSubjectTeacherBindingImpl extends LayoutSubjectTeacherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout teacherRoot;
    @NonNull
    private final android.widget.TextView nameView;

    public LayoutSubjectTeacherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 avatar, 2 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutSubjectTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.teacherRoot = (android.widget.RelativeLayout) bindings[0];
        this.teacherRoot.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is the only bit that triggers the setViewState call, and it is also part of the name and
     * avatar masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BindingVariables.teacher == variableId) {
            setTeacher((KoTeacherEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the entity in slot 0 before storing it lets its avatar and name changes reach
     * onChangeTeacher. Bit 0x1 refreshes both views.
     */
    public void setTeacher(@Nullable KoTeacherEntity Teacher) {
        updateRegistration(0, Teacher);
        this.mTeacher = Teacher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.teacher);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTeacher((KoTeacherEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a name change sets 0x4, which matches 0xd but not 0xb, so only nameView is
     * rewritten and the avatar is not set again.
     */
    private boolean onChangeTeacher(KoTeacherEntity Teacher, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.avatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that changes during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // teacher
        KoTeacherEntity teacher = mTeacher;
        // teacher.getName()
        java.lang.String teacherGetName = null;
        // teacher.getAvatar()
        java.lang.String teacherGetAvatar = null;

        // A null teacher leaves both the name and the avatar URL null.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (teacher != null) {
                    // read teacher.getName()
                    teacherGetName = teacher.getName();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (teacher != null) {
                    // read teacher.getAvatar()
                    teacherGetAvatar = teacher.getAvatar();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The avatar URL is applied with the dimen21 dimension for both float arguments and
            // the avatar_square drawable.
            VisibilityUtils.setImageUrl(this.avatarView, teacherGetAvatar, this.avatarView.getResources().getDimension(DimenIds.dimen21), this.avatarView.getResources().getDimension(DimenIds.dimen21), getDrawableFromResource(avatarView, DrawableIds.avatar_square));
        }
        // Runs only on a full rebind, because its arguments are constants.
        if ((dirtyFlags & 0x8L) != 0) {

            VisibilityUtils.setViewState(this.avatarView, true, 0, 0.0f);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameView, teacherGetName);
        }
    }
}
