package com.zenvetia.core.net

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The identifiers the backend knows this device by.
 */
object DeviceIdentifier {

    /** The system's id of this device (ANDROID_ID), or an empty text when it has none. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The advertising id (OAID); no provider of it runs here, so it is empty. */
    fun getOaid(context: Context): String = ""
}
