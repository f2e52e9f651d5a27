/*
 * Holds one FeedEntityType6, parsed from JSON, in LiveData for data binding, and turns clicks into
 * a jump to its clickUrl. Every click path ends in jumpAndFeedback. For a logged-in user it opens
 * the URL and sends feedback; otherwise it starts login. Only the listener path also tracks a
 * click event.
 */
package com.zenvetia.bbs.feed.adplatform

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.zenvetia.bbs.entity.adplatform.FeedEntityType6
import com.zenvetia.core.IViewModel
import com.zenvetia.core.PageJumper
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ext.currentValue
import com.zenvetia.core.ext.updateValue
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.GsonUtil
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.tracking.trackEvent
import org.json.JSONObject

class FeedType6ViewModel(
    private val context: Context
) : IViewModel {

    val entity: MutableLiveData<FeedEntityType6> by lazy {
        MutableLiveData<FeedEntityType6>()
    }

    /**
     * Click target for data binding. It does nothing when no entity is set or its clickUrl is
     * null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onLayoutClick(view: View) = entity.currentValue()?.clickUrl?.let(this::jumpAndFeedback)

    val onLayoutClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The event is tracked before the null checks, so a click is counted even when there
            // is no URL to open.
            trackEvent(context, "click_feed_ad")
            entity.currentValue()?.clickUrl?.let(this@FeedType6ViewModel::jumpAndFeedback)
        }
    }


    @Suppress("UNUSED_PARAMETER")
    fun jumpToUrl(view: View) = entity.currentValue()?.clickUrl?.let(this::jumpAndFeedback)

    private fun jumpAndFeedback(url: String) {
        // Logged-out users get the login screen instead, and no feedback is sent for that click.
        if (AccountUtils.isLoggedIn(context)) {
            PageJumper().apply {
                setJumpUrl(url)
            }.jump()
            feedback()
        } else {
            UserNavigator.startLogin(context)
        }
    }

    fun parse(jsonObject: JSONObject) {
        // The JSON is serialised to a string so Gson can map its fields onto FeedEntityType6.
        val value = GsonUtil.jsonToObj(jsonObject.toString(), FeedEntityType6::class.java)
        entity.updateValue(value)
    }

    private fun feedback() = entity.currentValue()?.let {
        StatisticsUtils.recordAction(context, "click_ad", "home_page", it.materialid)
        // The report needs all three values non-null. strategyId may be null and is passed through
        // unchanged, while the recordAction call above runs in every case.
        if (
            it.index != null
            && it.styleCode != null
            && it.materialid != null
        ) {
            AdFeedbackReporter.report(
                it.index,
                it.styleCode,
                it.materialid,
                it.strategyId,
                AccountUtils.getUserId(context)
            )
        }
    }
}
