/*
 * Checks whether the current user owns a VIP course and stores the answer through UserUtils.
 * loadUserPackages sends the request only while the stored flag is false, and the shared callback
 * writes the flag back: true only for a non-empty response with rs equal to 1 and isHavedCourse
 * equal to "1", false for every other response and on a request error.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zenvetia.core.net.http.HttpClient
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.utils.UserUtils

import okhttp3.Call

import org.json.JSONObject

class UserPackageViewModel(val context: Context) : ViewModel() {
    private val callback: JsonCallback = object : JsonCallback() {
        override fun onResponse(response: JSONObject?, id: Int) {
            if (response == null || response.length() < 1) {
                UserUtils.setHasVipCourse(context, false)
                return
            }
            if (response.optInt("rs") == 1) {
                val isHavedCourse = response.optString("isHavedCourse")
                UserUtils.setHasVipCourse(context, isHavedCourse == "1")
            } else {
                UserUtils.setHasVipCourse(context, false)
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            UserUtils.setHasVipCourse(context, false)
        }
    }

    fun loadUserPackages() {
        // Once the flag is true, later calls return without a request, so a stored true value is
        // never rechecked here.
        if (UserUtils.hasVipCourse(context)) {
            return
        }
        val builder = HttpClient.newBuilder()
        builder.url("mobile_uc/my_lesson/getUserPackages.action")
        builder.putParam("userId", UserUtils.getUserId(context))
        builder.build().enqueue(callback)
    }


}
