/*
 * Runs the record-audio permission flow for GroupChatActivity through static calls.
 * requestRecordPermission either grants at once, hands the activity a rationale with a request
 * object, or asks the system under REQUEST_RECORD. The activity forwards results to
 * onRequestPermissionsResult, which acts only on that code. It tells "ask again" apart from
 * "denied for good" by whether a rationale is still advised.
 */
package com.zenvetia.message.ui.chat.sungroup;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The group chat's record-audio permission, in the way PermissionsDispatcher's generated
 * dispatchers ask: granted enables the record button; a rationale first when Android advises one;
 * denied asks again; denied for good explains how to allow it in the settings.
 */
final class AudioPermissionHelper {
    private static final int REQUEST_RECORD = 0;
    /**
     * A single permission, used for every check and request here.
     */
    private static final String[] PERMISSION_RECORD = new String[] {"android.permission.RECORD_AUDIO"};

    private AudioPermissionHelper() {
    }

    static void requestRecordPermission(GroupChatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORD)) {
            target.enableRecordPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECORD)) {
            target.showAudioRationale(new RecordPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_RECORD, REQUEST_RECORD);
        }
    }

    static void onRequestPermissionsResult(GroupChatActivity target, int requestCode, int[] grantResults) {
        // Other request codes are ignored, so the activity can forward all its results here.
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.enableRecordPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECORD)) {
            target.showAudioPermissionDialog();
        } else {
            target.retryRecordPermission();
        }
    }

    private static final class RecordPermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale doesn't hold the activity; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<GroupChatActivity> weakTarget;

        private RecordPermissionRequest(GroupChatActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            GroupChatActivity target = weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_RECORD, REQUEST_RECORD);
            }
        }

        @Override
        public void cancel() {
            GroupChatActivity target = weakTarget.get();
            if (target != null) {
                // Cancelling the rationale leads to the same retry path as a plain denial.
                target.retryRecordPermission();
            }
        }
    }
}
