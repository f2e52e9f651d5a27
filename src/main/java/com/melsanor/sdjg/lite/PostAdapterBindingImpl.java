/*
 * Implements the adapter_post binding by forwarding its three variables into the two included
 * child bindings. Each setter marks one shared dirty bit and requests a rebind; executeBindings
 * then pushes every variable to the children and runs their bindings at once. Pending state and
 * invalidation both cascade to the two children, and no observable fields are watched.
 */
package com.melsanor.sdjg.lite;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PostAdapterBindingImpl extends PostAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at index 0, which includes adapter_post_content at slot 1
        // and layout_userinfo at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"adapter_post_content", "layout_userinfo"}, new int[] {1, 2}, new int[] {com.zenvetia.bbs.LayoutIds.adapter_post_content, com.zenvetia.bbs.LayoutIds.layout_userinfo});
        // Empty: no view other than the includes is bound by id.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PostAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PostAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (com.zenvetia.bbs.databinding.AdapterPostContentBinding) bindings[1]
            , (com.zenvetia.bbs.databinding.LayoutUserinfoBinding) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated as well, so an invalidation rebinds the whole row and not
        // only the parent.
        includeContent.invalidateAll();
        userinfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (userinfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a known id given a value of the wrong type throws
        // ClassCastException at the cast.
        if (com.zenvetia.bbs.BindingIds.vmodel == variableId) {
            setVmodel((com.zenvetia.bbs.PostAdapterViewModel) variable);
            return true;
        }
        else if (com.zenvetia.bbs.BindingIds.post == variableId) {
            setPost((com.zenvetia.core.greendao.entity.PostDetailEntity) variable);
            return true;
        }
        else if (com.zenvetia.bbs.BindingIds.settingVM == variableId) {
            setSettingVM((com.zenvetia.bbs.PostSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVmodel(@Nullable com.zenvetia.bbs.PostAdapterViewModel Vmodel) {
        this.mVmodel = Vmodel;
        synchronized(this) {
            // All three setters share bit 0x1, so changing any one variable rebinds all three.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.vmodel);
        super.requestRebind();
    }

    @Override
    public void setPost(@Nullable com.zenvetia.core.greendao.entity.PostDetailEntity Post) {
        this.mPost = Post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.post);
        super.requestRebind();
    }

    @Override
    public void setSettingVM(@Nullable com.zenvetia.bbs.PostSettingViewModel SettingVM) {
        this.mSettingVM = SettingVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenvetia.bbs.BindingIds.settingVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        includeContent.setVmodel(mVmodel);
        includeContent.setPost(mPost);
        includeContent.setSettingVM(mSettingVM);
        userinfo.setPost(mPost);
        // With no view model, avatar clicks stay enabled and customUrl is null; for example, a row
        // bound with only a post shows a clickable avatar.
        userinfo.setIsEnableClickAvatar(mVmodel == null || mVmodel.isEnableClickAvatar);
        userinfo.setCustomUrl(mVmodel == null ? null : mVmodel.customUrl);
        // Runs the children's bindings now instead of waiting for their own scheduled pass, so
        // both hold these values before this call returns.
        executeBindingsOn(includeContent);
        executeBindingsOn(userinfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
