/*
 * Fetches the user's examination paper list, keeps the first paper in an observable field for data
 * binding, and opens that paper as a web page. loadPapers must have filled paper before openPaper
 * runs, because openPaper reads it with a non-null assertion. Login is checked only when opening a
 * paper, not when loading the list.
 */
package com.zenvetia.mall.ko

import android.content.Context

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.PageJumper
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonArrayCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.entity.PaperEntity

import org.json.JSONArray

class HomeKoViewModel(private val context: Context) : ViewModel() {
    /**
     * Holds at most one paper: the first one from the latest non-empty response. Empty or
     * unparseable responses leave the previous value in place.
     */
    val paper = ObservableField<PaperEntity>()

    fun loadPapers() {
        RequestFactory.instance.newRequest().apply {
            url(NetEnv.getZenvetiaApi(), "/bit16/ko/index/examinationQuestionList")
            putParam("zenvetiaUserId", AccountUtils.getUserId(context))
        }.build().execute(object: JsonArrayCallback() {
            override fun onResponse(jsonArray: JSONArray?, responseIndex: Int) {
                // A null array is routed to the callback's own onError, with null arguments and a
                // zero index.
                if (jsonArray == null) {
                    onError(null, null, 0)
                    return
                }

                val papers = parsePapers(jsonArray)
                if (ListUtils.isNotEmpty(papers)) {
                    paper.set(papers[0])
                }
            }
        })
    }

    /**
     * Converts the array to its string form so Gson can build typed entities from it; a null parse
     * result becomes an empty list.
     */
    private fun parsePapers(response: JSONArray): List<PaperEntity> {
        val jsonString = response.toString()
        return JsonUtils.fromJson<List<PaperEntity>>(
                jsonString, object : TypeToken<List<PaperEntity>>(){}) ?: emptyList()
    }

    fun openPaper() {
        if (!AccountUtils.isLogin(context)) {
            UserNavigator.toLogin(context)
            return
        }

        // Throws if no paper has been loaded yet.
        val id = paper.get()!!.id
        // The height sent is the screen height minus the status bar and 48dp. For example, a
        // 1920px screen with a 60px status bar at 3x density (48dp = 144px) gives a height of
        // 1716.
        val url = "http://exam.example/p/xbb/free/examination/index.html?" +
                "userId=${AccountUtils.getUserId(context)}&" +
                "screenwidth=${DensityUtils.getScreenWidth(context)}&" +
                "screenheight=${DensityUtils.getScreenHeight(context) -
                        DensityUtils.getStatusBarHeight(context) - DensityUtils.dip2px(context, 48f)}&" +
                "paperId=${id}"
        PageJumper().let {
            it.setUrl(url)
            it.navigate()
        }

        // The click is recorded only after navigation, never for the login redirect.
        StatisticsUtils.recordAction(context, "click_to_quuizzes", "home_page")
    }
}
