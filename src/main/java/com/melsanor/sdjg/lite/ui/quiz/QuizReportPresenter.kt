/*
 * Sends two independent requests to the API host and hands their results to the activity. One
 * fetches the report for a given account and paper; the other fetches a payment address for the
 * stored user. Each request is queued, and the activity's methods are called from the callbacks.
 */
package com.melsanor.sdjg.lite.ui.quiz

import com.zenvetia.core.greendao.entity.QuizReportEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.JsonUtils
import com.melsanor.sdjg.lite.R
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads the quiz report and the paid consultation's offer for the report page.
 */
class QuizReportPresenter(private val view: QuizReportActivity) {

    fun loadReport(authId: String, paperId: Int) {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/quiz/report")
                .addParam("zenvetiaUserId", authId)
                .addParam("paperId", paperId)
                .build()
                .enqueue(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // A failed report load only shows a toast; showReport is not called.
                        view.showToast(view.getString(R.string.quiz_report_load_failed))
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null reply passes null to showReport, so the activity must accept a
                        // missing report.
                        view.showReport(response?.let { JsonUtils.fromJson(it.toString(), QuizReportEntity::class.java) })
                    }
                })
    }

    fun loadPayInfo() {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/quiz/payInfo")
                .addParam("zenvetiaUserId", AccountUtils.getUserId(view))
                .build()
                .enqueue(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        // A null reply or a missing url key gives an empty string rather than
                        // null.
                        view.showPayPrompt(response?.optString("url") ?: "")
                    }
                })
    }
}
