/*
 * Keeps the QR image in step with mQrCodeUrl through a bit mask of pending changes. The setter and
 * invalidateAll set bits, and requestRebind schedules a pass. executeBindings then clears the mask
 * and pushes the URL into the image when a relevant bit is set. Every read and write of the mask
 * happens under the object's lock, because setters and the binding pass may run on different
 * threads.
 */
package com.melsanor.sdjg.lite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows the QR code at qrCodeUrl.
 */
public class ActivityTeacherQrCodeBindingImpl extends ActivityTeacherQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityTeacherQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 receives the root LinearLayout and slot 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityTeacherQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers left on these views for locating them, so they
        // don't linger as view tags.
        this.mboundView0.setTag(null);
        this.qrCodeImage.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass applies whatever URL is present, even if
        // setQrCodeUrl is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 already causes everything that bit 0x1
            // would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the URL can only be set through setQrCodeUrl.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setQrCodeUrl(@Nullable String QrCodeUrl) {
        this.mQrCodeUrl = QrCodeUrl;
        synchronized (this) {
            // Sets bit 0x1. The new URL reaches the image on the next executeBindings, not here.
            mDirtyFlags |= 0x1L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the local field count is 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the mask under the lock. A setter called during the pass then
            // sets bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        String qrCodeUrl = mQrCodeUrl;
        // Example: a setQrCodeUrl call after the first pass leaves 0x1. Since 0x1 & 0x3 is
        // nonzero, the image is reloaded. A null URL is passed through as well.
        if ((dirtyFlags & 0x3L) != 0) {
            this.qrCodeImage.setImageURI(qrCodeUrl);
        }
    }
}
