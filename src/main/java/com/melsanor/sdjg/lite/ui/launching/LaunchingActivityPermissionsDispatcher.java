/*
 * Routes LaunchingActivity through a single permission request for coarse location, fine location
 * and phone state, all under request code 0. requestWithPermissionCheck picks one of three paths:
 * run recheckPermissions at once, show the rationale dialog with a pending request, or ask the
 * system directly. onRequestPermissionsResult must receive the activity's results, and it settles
 * the system's answer the same way. The pending request holds the activity weakly, so once the
 * activity is gone, proceed or cancel from a dialog does nothing.
 */
package com.melsanor.sdjg.lite.ui.launching;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * LaunchingActivity's permission requests, in the form PermissionsDispatcher's processor generates:
 * recheckPermissions needs the location and phone-state permissions, showPermissionDialog explains
 * them, retryLaunch goes on when they are denied and showPermissionErrorDialog when the system will
 * not ask again.
 */
final class LaunchingActivityPermissionsDispatcher {
    /**
     * Only results carrying this code are handled; onRequestPermissionsResult returns at once for
     * any other code.
     */
    private static final int REQUEST_RECHECKPERMISSIONS = 0;

    private static final String[] PERMISSION_RECHECKPERMISSIONS = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};

    private LaunchingActivityPermissionsDispatcher() {
    }

    static void requestWithPermissionCheck(@NonNull LaunchingActivity target) {
        // All three permissions must already be granted. If even one is missing, the flow moves on
        // to the rationale check.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECHECKPERMISSIONS)) {
            target.recheckPermissions();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECHECKPERMISSIONS)) {
            target.showPermissionDialog(new RecheckPermissionsPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECHECKPERMISSIONS, REQUEST_RECHECKPERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(@NonNull LaunchingActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_RECHECKPERMISSIONS) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.recheckPermissions();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECHECKPERMISSIONS)) {
            target.showPermissionErrorDialog();
        } else {
            target.retryLaunch();
        }
    }

    private static final class RecheckPermissionsPermissionRequest implements PermissionRequest {
        private final WeakReference<LaunchingActivity> weakTarget;

        private RecheckPermissionsPermissionRequest(@NonNull LaunchingActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LaunchingActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_RECHECKPERMISSIONS, REQUEST_RECHECKPERMISSIONS);
        }

        @Override
        public void cancel() {
            LaunchingActivity target = weakTarget.get();
            if (target == null) return;
            target.retryLaunch();
        }
    }
}
