/*
 * Pages through the received messages of one type for a PostMessageView and posts the user's
 * replies. Each loadMessages call asks for the page after pageIndex. Its answer records that page
 * and the server's pageCount, so repeated calls walk forward until the two meet. Both reply
 * methods go through reply, which sends every parameter as a string and reports the outcome by
 * toast.
 */
package com.zenvetia.bbs.message

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.PostMessageEntity
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.UserUtils
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

/**
 * Pages through the messages from the first page on; after the last page it only hides the footer.
 */
class PostMessagePresenterImpl(private val view: PostMessageView) : PostMessagePresenter {

    /**
     * The last page received, 0 before any answer; the error handler reads 0 as "nothing on screen
     * yet".
     */
    private var pageIndex = 0
    /**
     * The number of pages the server reported. It starts at 1 so the first call passes the guard
     * (0 < 1).
     */
    private var pageCount = 1

    override fun loadMessages(messageType: Int) {
        // For example, with pageIndex 3 and pageCount 3 no request goes out and only the footer is
        // hidden.
        if (pageIndex >= pageCount) {
            view.hideFooter()
            return
        }
        // The page number is captured for the callbacks, and pageIndex moves only when an answer
        // arrives. A failed page is therefore asked for again on the next call.
        val page = pageIndex + 1
        RequestFactory.newRequest().url("bbs/message/list")
            .put("userId", UserUtils.getUserId(view.getContext()))
            .putInt("type", messageType)
            .putInt("pageNo", page)
            .build().execute(object : ResultMessageCallback() {
                override fun onBefore(request: Request?, id: Int) {
                    view.showFooterLoading()
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // With no page loaded yet, the whole screen shows the network error. A later
                    // page fails only in the footer, and the rows already shown stay.
                    if (pageIndex == 0) view.showNetworkError() else view.showFooterRetry()
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                    val list = jsonObject?.optJSONArray("resultList")
                    // pageCount falls back to 1 when the field or the whole answer is missing.
                    // After a null answer for page 1, pageIndex 1 >= 1, so paging stops.
                    pageIndex = page
                    pageCount = jsonObject?.optInt("pageCount", 1) ?: 1
                    // A missing resultList counts as an empty page rather than a parse failure.
                    val messages: List<PostMessageEntity> = if (list == null) emptyList()
                    else Gson().fromJson(list.toString(), object : TypeToken<List<PostMessageEntity>>() {}.type)
                    // Only an empty first page shows the empty view. An empty later page goes to
                    // onSuccess like any other page.
                    if (page == 1 && messages.isEmpty()) {
                        view.hideFooter()
                        view.showEmptyView()
                        return
                    }
                    view.onSuccess(messages)
                    view.hideFooter()
                }
            })
    }

    override fun replyCommunity(toUserId: Any?, fromServiceId: Any?, userId: Any?, rootId: Any?, toServiceId: Any?, content: String) {
        reply("bbs/message/replyCommunity", mapOf("toUserId" to toUserId, "fromServiceId" to fromServiceId,
            "userId" to userId, "rootId" to rootId, "toServiceId" to toServiceId, "content" to content))
    }

    override fun replyQa(rootId: Any?, serviceId: Any?, content: String, toUserId: Any?, toServiceId: Any?) {
        reply("bbs/message/replyQa", mapOf("rootId" to rootId, "serviceId" to serviceId, "content" to content,
            "toUserId" to toUserId, "toServiceId" to toServiceId))
    }

    /**
     * Each value is sent as its toString(), and null is sent as an empty string; mapOf keeps the
     * key order written at the call site.
     */
    private fun reply(path: String, params: Map<String, Any?>) {
        val builder = RequestFactory.newRequest().url(path)
        for ((key, value) in params) {
            builder.put(key, value?.toString() ?: "")
        }
        builder.build().execute(object : ResultMessageCallback() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                view.showErrorToast("回复失败，请稍后再试")
            }

            override fun onResponse(jsonObject: JSONObject?, id: Int) {
                // Success is toasted whatever the answer body holds, and the view is not told
                // which reply it was.
                view.showSuccessToast("回复成功")
            }
        })
    }
}
