/*
 * Fetches an answer record's result for the result screen. loadResult sends the user id, record id
 * and question status to RESULT_PATH on the API host and enqueues the call. The parsed entity goes
 * to showResult, and a failure goes to showError. Nothing is kept between calls, so each call
 * makes a new request.
 */
package com.zenvetia.questionbank

import android.content.Context
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.questionbank.examentity.ExamWorkResultEntity
import okhttp3.Call

/**
 * Loads the result of an answer record for the result screen.
 */
class ExamResultPresenter(private val context: Context, private val view: ExamResultView) {

    interface ExamResultView {
        fun showError(isError: Boolean)

        fun showResult(entity: ExamWorkResultEntity?)
    }

    fun loadResult(questionStatus: String, recordId: Int) {
        RequestFactory.newBuilder()
            .setUrl(NetEnv.getZenvetiaApi(), RESULT_PATH)
            .addParam("userId", AccountUtils.getUserId(context))
            .addParam("recordId", recordId)
            .addParam("questionStatus", questionStatus)
            .build().enqueue(object : JsonResponseCallback<ExamWorkResultEntity>() {
                override fun onResponse(response: ExamWorkResultEntity?, id: Int) {
                    // The response may be null, and it is passed on as is for the view to handle.
                    view.showResult(response)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // Every failure, of any kind, reports true here, and false is never sent.
                    view.showError(true)
                }
            })
    }

    companion object {
        const val RESULT_PATH = "/tiku/homework/result"
    }
}
