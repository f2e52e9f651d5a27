package com.zenvetia.bbs.homefragment

import androidx.fragment.app.Fragment
import com.zenvetia.core.net.ApiConfig
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * Sends a feed post's praise changes for the fragment that shows the feed: count is +1 to praise
 * and -1 to take the praise back; source tells who asked (the user, or a share channel).
 */
class PostPraiseController(private val fragment: Fragment) {

    fun praise(postMasterId: Int, count: Int, source: String?) {
        val context = fragment.context ?: return
        RequestFactory.newRequest().url(ApiConfig.PRAISE_POST)
            .putInt("postMasterId", postMasterId)
            .putInt("isPraise", count)
            .put("userId", UserUtils.getUserId(context).toString())
            .put("source", source ?: "")
            .build()
            .execute(object : ResultMessageCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    if (fragment.isAdded) {
                        ToastUtils.showShort(context, "点赞失败，请稍后再试")
                    }
                }

                override fun onResponse(jsonObject: JSONObject?, id: Int) {
                }
            })
    }
}
