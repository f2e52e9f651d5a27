package com.zenvetia.bbs.tiktok

import com.zenvetia.core.entity.CommentResultentity
import com.zenvetia.core.entity.ReplyEntity
import com.zenvetia.core.entity.VideoEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * The backend calls of a video question and its comments: the video, its likes, the comment pages,
 * new comments and replies. An answer without its data reports error -2; a reply to a comment that
 * is gone reports -1.
 */
class CommentRepository {

    fun loadVideo(questionId: Int, userId: Any?, callback: ResultCallback<VideoEntity>) {
        send("/bit16/ko/sunland/app/questionDetail", mapOf("topicQuestionId" to questionId, "uid" to userId), callback) {
            JsonUtils.fromJson(it.toString(), VideoEntity::class.java)
        }
    }

    fun likeVideo(questionId: Int, userId: Any?, callback: ResultCallback<Int>) {
        send("/bit16/ko/sunland/app/questionLikeAdd", mapOf("topicQuestionId" to questionId, "uid" to userId), callback) {
            it.optInt("likeCount")
        }
    }

    fun loadComments(questionId: Int, userId: Any?, page: Int, callback: ResultCallback<CommentResultentity>) {
        val params = mapOf("topicQuestionId" to questionId, "uid" to userId, "pageNum" to page)
        send("/bit16/ko/sunland/app/questionCommentList", params, callback) {
            JsonUtils.fromJson(it.toString(), CommentResultentity::class.java)
        }
    }

    fun sendComment(questionId: Int, userId: Any?, content: String, callback: ResultCallback<Boolean>) {
        val params = mapOf("topicQuestionId" to questionId, "uid" to userId, "content" to content)
        send("/bit16/ko/sunland/app/questionCommentAdd", params, callback) { true }
    }

    fun sendReply(
        questionId: Int, userId: Any?, content: String, toUid: Int, parentId: Int,
        callback: ResultCallback<ReplyEntity>
    ) {
        val params = mapOf(
            "topicQuestionId" to questionId, "uid" to userId, "content" to content,
            "parentId" to parentId, "toUid" to toUid
        )
        send("/bit16/ko/sunland/app/questionReplyAdd", params, callback) {
            JsonUtils.fromJson(it.toString(), ReplyEntity::class.java)
        }
    }

    fun likeComment(questionId: Int, userId: Any?, commentId: Int, callback: ResultCallback<Int>) {
        val params = mapOf("topicQuestionId" to questionId, "uid" to userId, "commentId" to commentId)
        send("/bit16/ko/sunland/app/commentLikeAdd", params, callback) { it.optInt("likeCount") }
    }

    private fun <T> send(path: String, params: Map<String, Any?>, callback: ResultCallback<T>, parse: (JSONObject) -> T?) {
        val builder = RequestFactory.newRequest().url(NetEnv.getZenvetiaApi() + path)
        for ((key, value) in params) {
            builder.put(key, value?.toString() ?: "")
        }
        builder.build().execute(object : ResultMessageCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                callback.onError(-2)
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                if (jsonObject == null) {
                    callback.onError(-2)
                    return
                }
                if (jsonObject.optInt("deleted") == 1) {
                    callback.onError(-1)
                    return
                }
                val result = parse(jsonObject)
                if (result == null) callback.onError(-2) else callback.onResult(result)
            }
        })
    }
}
