/*
 * Drives one request for storage write access on HomeActivity. requestStorage proceeds at once,
 * shows the rationale with a request object, or asks the system. The activity must pass its
 * permission results to onRequestPermissionsResult to learn the outcome. Request code 1 tells this
 * request's results apart from others.
 */
package com.melsanor.sdjg.lite.ui.main;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * HomeActivity's storage permission request, in the form PermissionsDispatcher's processor
 * generates: onPermissionCancelled runs once it is granted, showStoragePermissionRationale explains
 * it, onStoragePermissionDenied follows a denial and showStoragePermissionDialog a denial the system
 * will not ask about again.
 */
final class HomeActivityPermissionHelper {
    private static final int REQUEST_STORAGE = 1;

    private static final String[] PERMISSION_STORAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private HomeActivityPermissionHelper() {
    }

    static void requestStorage(@NonNull HomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.onPermissionCancelled();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showStoragePermissionRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }
    }

    /**
     * The activity can forward every result here, because other request codes are ignored.
     */
    static void onRequestPermissionsResult(@NonNull HomeActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.onPermissionCancelled();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showStoragePermissionDialog();
        } else {
            target.onStoragePermissionDenied();
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a request kept by the rationale UI does not keep a finished activity
         * alive; once the activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<HomeActivity> weakTarget;

        private StoragePermissionRequest(@NonNull HomeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same code as the direct request, so the answer comes back through the same
            // result path.
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            HomeActivity target = weakTarget.get();
            if (target == null) return;
            target.onStoragePermissionDenied();
        }
    }
}
