/*
 * Builds one request to the quiz answer endpoint with the user id and the three ids, and queues
 * it. The caller's callback receives the reply and any failure, since nothing here reads them. The
 * ids are sent as given and none is checked.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils

/**
 * Sends the option chosen for one question of a quiz paper; the answer carries its analysis.
 */
class AnswerSubmitter {

    fun submit(context: Context, paperId: Int, questionId: Int, optionId: Int, callback: ResultMessageCallback) {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/quiz/submitAnswer")
                .addParam("zenvetiaUserId", AccountUtils.getUserId(context))
                .addParam("paperId", paperId)
                .addParam("questionId", questionId)
                .addParam("optionId", optionId)
                .build()
                .enqueue(callback)
    }
}
