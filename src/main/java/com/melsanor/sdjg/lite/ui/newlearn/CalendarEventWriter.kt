package com.melsanor.sdjg.lite.ui.newlearn

import android.Manifest
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * Writes a live course's reminder into the calendar once the calendar permissions are granted: with
 * them the fragment subscribes at once; otherwise it explains the request first (when the system
 * asks for a rationale) or asks for them, and the answer comes back through
 * onRequestPermissionsResult.
 */
object CalendarEventWriter {

    private const val REQUEST_ADD_EVENT = 0

    private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    private var pendingRequest: GrantableRequest? = null

    fun addEvent(target: HomeLearnFragment, live: HomeLearnLiveCourseEntity) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), *PERMISSIONS)) {
            target.subscribeLiveCourse(live)
            return
        }
        val request = AddEventRequest(target, live)
        pendingRequest = request
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSIONS)) {
            target.showCalendarPermissionDialog(request)
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_ADD_EVENT)
        }
    }

    fun onRequestPermissionsResult(target: HomeLearnFragment, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_ADD_EVENT) {
            return
        }
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.grant()
        } else {
            target.checkLazyLoad()
        }
        pendingRequest = null
    }

    private class AddEventRequest(target: HomeLearnFragment, private val live: HomeLearnLiveCourseEntity) : GrantableRequest {
        private val weakTarget = WeakReference(target)

        override fun proceed() {
            weakTarget.get()?.requestPermissions(PERMISSIONS, REQUEST_ADD_EVENT)
        }

        override fun cancel() {
            weakTarget.get()?.checkLazyLoad()
        }

        override fun grant() {
            weakTarget.get()?.subscribeLiveCourse(live)
        }
    }
}
