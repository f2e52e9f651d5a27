/*
 * Runs two independent requests for a major's detail page, both carrying the user id.
 * loadMajorDetail needs both resultMessage and its major. On success it gives the view the parsed
 * major, the major's itemList, the parsed questions and a question count. On failure it reports
 * onLoadFailed, with the server text or with null after a network error. loadRedEnvelope reports
 * only a usable answer and stays silent otherwise. The view is nullable and every call on it is
 * null-safe, which is how destroy cuts off late answers.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads a major's detail, {"rs":1,"resultMessage":{"major":{...},"questionList":[...],
 * "questionNum":n}}, and the red envelope on offer, {"rs":1,"resultMessage":{"exposeTime":s,
 * "id":n}}. After destroy() nothing reaches the view.
 */
class MallDetailPresenter(private val context: Context, private var view: MallDetailView?) {

    fun loadMajorDetail(categoryId: Long, majorId: Long, oldCategoryId: Long) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/majorDetail")
        builder.addParam("categoryId", categoryId)
        builder.addParam("majorId", majorId)
        builder.addParam("oldCategoryId", oldCategoryId)
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view?.onLoadFailed(null)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                val data = if (response?.optInt("rs") == 1) response.optJSONObject("resultMessage") else null
                val major = data?.optJSONObject("major")
                if (data == null || major == null) {
                    // A null response passes null. An rs-1 answer without a major passes rsdesp,
                    // which optString turns into "" when it is absent.
                    view?.onLoadFailed(response?.optString("rsdesp"))
                    return
                }
                val gson = Gson()
                val majorEntity = gson.fromJson(major.toString(), MajorEntity::class.java)
                // A missing questionList becomes an empty list rather than null.
                val questions: List<QuestionEntity> = data.optJSONArray("questionList")?.let {
                    gson.fromJson<List<QuestionEntity>>(it.toString(), object : TypeToken<List<QuestionEntity>>() {}.type)
                } ?: emptyList()
                // questionNum falls back to the size of the parsed list. Three listed questions
                // with no questionNum give 3, while a server count of 20 is passed as 20 even with
                // only 3 listed.
                view?.onMajorDetailLoaded(majorEntity, majorEntity.itemList, questions, data.optInt("questionNum", questions.size))
            }
        })
    }

    fun loadRedEnvelope() {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/redEnvelope/exposure")
        builder.addParam("zenvetiaUserId", AccountUtils.getUserId(context))
        builder.build().enqueue(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                val data = if (response?.optInt("rs") == 1) response.optJSONObject("resultMessage") else null
                if (data != null) {
                    // A missing exposeTime is passed as -1 and a missing id as 0.
                    view?.showRedEnvelopeCountDown(data.optLong("exposeTime", -1), data.optInt("id"))
                }
            }
        })
    }

    fun destroy() {
        // Clears the view so that answers arriving afterwards reach nothing.
        view = null
    }
}
