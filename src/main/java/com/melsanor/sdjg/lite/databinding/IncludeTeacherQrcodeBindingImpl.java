/*
 * Concrete binding for the teacher QR code layout whose only bound value is the image URL, loaded
 * into qrCodeImage through AvatarBinder. setImageUrl and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes those bits under the instance lock and reloads the image
 * when either bit is set. No observable fields are tracked.
 */
package com.melsanor.sdjg.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.bbs.binding.AvatarBinder;
import com.melsanor.sdjg.lite.R;

public class IncludeTeacherQrcodeBindingImpl extends IncludeTeacherQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Six views with ids but no expressions get fixed slots 2 to 7; slots 0 and 1 are found
        // through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_qr, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.dotline, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.layout_title, 6);
        sViewsWithIds.put(R.id.layout_list, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits: 0x1 URL set, 0x2 full refresh. Starting at -1 makes the first bind load the image.
     */
    private long mDirtyFlags = -1L;

    public IncludeTeacherQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into 8 slots in one pass over the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IncludeTeacherQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // qrCodeImage is slot 1, and 0 local fields are tracked.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (View) bindings[4]
                , (SimpleDraweeView) bindings[1]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[3]
        );
        this.qrCodeImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, which is inside the 0x3 mask, so the image is loaded again.
            mDirtyFlags = 2;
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
        // 310 is the variable id for imageUrl; any other id returns false.
        if (310 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(310);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable is registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // Each set, even with the same URL or null, reloads the image, since no comparison with
        // the previous value is made.
        if ((dirtyFlags & 0x3L) != 0) {
            AvatarBinder.loadImage(this.qrCodeImage, imageUrl, 0.0f, 0.0f, null);
        }
    }
}
