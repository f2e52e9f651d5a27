/*
 * Sends one click report for a feed ad and ignores the outcome. The request runs asynchronously
 * and both callbacks do nothing, so a failed report is neither retried nor shown.
 */
package com.zenvetia.bbs.feed.adplatform

import com.zenvetia.bbs.entity.adplatform.FeedAdFeedbackEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import okhttp3.Call
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tells the ad platform that a feed ad was clicked: which material, in which style, under which
 * strategy, by whom and when.
 */
object AdFeedbackReporter {

    fun report(index: String, styleCode: String, materialid: String, strategyId: String?, userId: Any?) {
        // The click time is taken when report runs, in the device's default time zone, and
        // formatted as year-month-day with a 24-hour clock.
        val clickTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        // A null strategy id is sent as an empty string.
        val feedback = FeedAdFeedbackEntity(clickTime, strategyId ?: "", index)
        // A null userId is sent as an empty string; any other value is sent as its toString().
        RequestFactory.newRequest().url(NetEnv.getZenvetiaApi() + "/bit16/ko/feedAd/feedback")
            .put("feedback", JsonUtils.toJson(feedback))
            .put("styleCode", styleCode)
            .put("materialid", materialid)
            .put("userId", userId?.toString() ?: "")
            .build()
            .execute(object : ResultMessageCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                }
            })
    }
}
