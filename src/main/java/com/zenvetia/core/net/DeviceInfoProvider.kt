package com.zenvetia.core.net

import android.content.Context

/**
 * DeviceIdentifier for callers that reach it through a companion.
 */
class DeviceInfoProvider {

    companion object {
        /** The device's id, or the fallback when it has none. */
        fun getDeviceId(context: Context?, fallback: String): String =
            context?.let { DeviceIdentifier.getDeviceId(it) }.takeUnless { it.isNullOrEmpty() } ?: fallback

        fun getOaid(context: Context?): String = context?.let { DeviceIdentifier.getOaid(it) } ?: ""
    }
}
