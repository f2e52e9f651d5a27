/*
 * Maps each question operation onto one POST helper. The path names the endpoint under a shared
 * base path, the params map becomes request parameters, and a parse lambda turns the resultMessage
 * value into the callback's type. Every operation shares post's result rules, so each request ends
 * in either onResult or one of the onError forms: the code -1, the code -2, or the server's
 * message text.
 */
package com.zenvetia.mall.question

import com.google.gson.Gson
import com.zenvetia.core.entity.CommentResultentity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import okhttp3.Call
import org.json.JSONObject

/**
 * The question requests against the backend. Each answer is {"rs":1,"resultMessage":data}; rs -1
 * means the target is gone and any other rs is a failure with rsdesp as its message.
 */
class DetailHostImpl : DetailHost {

    override fun loadQuestion(id: Int, uid: Int, callback: ResultCallback<QuestionEntity>) {
        post("questionDetail", mapOf("topicQuestionId" to id, "zenvetiaUserId" to uid), callback) {
            Gson().fromJson(it.toString(), QuestionEntity::class.java)
        }
    }

    override fun loadComments(questionId: Int, uid: Int, page: Int, callback: ResultCallback<CommentResultentity>) {
        post("commentList", mapOf("topicQuestionId" to questionId, "zenvetiaUserId" to uid, "page" to page), callback) {
            Gson().fromJson(it.toString(), CommentResultentity::class.java)
        }
    }

    override fun likeComment(questionId: Int, uid: Int, commentId: Int, callback: ResultCallback<Int>) {
        // Both like operations expect resultMessage to be an object and read its likeCount, which
        // is 0 when the key is absent.
        post("likeComment", mapOf("topicQuestionId" to questionId, "zenvetiaUserId" to uid, "commentId" to commentId), callback) {
            (it as JSONObject).optInt("likeCount")
        }
    }

    override fun likeQuestion(questionId: Int, uid: Int, callback: ResultCallback<Int>) {
        post("likeQuestion", mapOf("topicQuestionId" to questionId, "zenvetiaUserId" to uid), callback) {
            (it as JSONObject).optInt("likeCount")
        }
    }

    override fun sendComment(questionId: Int, uid: Int, content: String, callback: ResultCallback<Boolean>) {
        post("addComment", mapOf("topicQuestionId" to questionId, "zenvetiaUserId" to uid, "content" to content), callback) {
            // The answer's content is not read; any success counts as sent.
            true
        }
    }

    override fun sendReply(questionId: Int, uid: Int, content: String, toUid: Int, commentId: Int, callback: ResultCallback<ReplyEntity>) {
        post("addReply", mapOf("topicQuestionId" to questionId, "zenvetiaUserId" to uid, "content" to content,
                "toUid" to toUid, "commentId" to commentId), callback) {
            Gson().fromJson(it.toString(), ReplyEntity::class.java)
        }
    }

    /**
     * parse runs only on a success whose resultMessage is present and not JSON null.
     */
    private fun <T> post(path: String, params: Map<String, Any>, callback: ResultCallback<T>, parse: (Any) -> T) {
        val builder = RequestFactory.newBuilder()
        builder.setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/$path")
        params.forEach { (key, value) -> builder.addParam(key, value) }
        builder.build().enqueue(object : JsonCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                // -2 is the general failure code: no answer at all, or a refused answer that
                // carries no message.
                callback.onError(-2)
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                // A null response reads as rs 0.
                val rs = response?.optInt("rs") ?: 0
                val data = response?.opt("resultMessage")
                when {
                    // Example: {"rs":1,"resultMessage":null} is not a success and falls through to
                    // the rsdesp checks. {"rs":0,"rsdesp":""} gives onError(-2), and
                    // {"rs":0,"rsdesp":"text"} gives onError with that text.
                    rs == 1 && data != null && data != JSONObject.NULL -> callback.onResult(parse(data))
                    rs == -1 -> callback.onError(-1)
                    // A null response ends here, since its rsdesp reads as null, so the branch
                    // below only runs with a response.
                    response?.optString("rsdesp").isNullOrEmpty() -> callback.onError(-2)
                    else -> callback.onError(response!!.optString("rsdesp"))
                }
            }
        })
    }
}
