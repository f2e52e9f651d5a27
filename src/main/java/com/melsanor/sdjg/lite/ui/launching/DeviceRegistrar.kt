/*
 * Sends one registration request carrying the device number, its stored uuid, the channel code and
 * the OS and app versions, then hands the answer to the caller's callback without reading it.
 */
package com.melsanor.sdjg.lite.ui.launching

import android.content.Context
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.UserUtils

/**
 * Registers this device with the backend, which answers the device's uuid (a known device keeps
 * its uuid).
 */
object DeviceRegistrar {

    /**
     * Every value is read at call time, so the uuid already stored on the device goes along with
     * each registration. Both the answer and any failure are left entirely to callback.
     */
    fun register(context: Context, callback: ResultMessageCallback) {
        val builder = RequestFactory.newBuilder()
        builder.url(NetEnv.getZenvetiaApi(), "/login/userManage/registerDeviceUUID.action")
        builder.putParams("deviceNo", DensityUtils.getDeviceNo(context))
        builder.putParams("deviceUUID", UserUtils.getDeviceUUID(context))
        builder.putParams("channelCode", NetEnv.getAppKey())
        builder.putParams("osVersion", DensityUtils.getOsVersion())
        builder.putParams("appVersion", DensityUtils.getAppVersion(context))
        builder.tag(context)
        builder.build().execute(callback)
    }
}
