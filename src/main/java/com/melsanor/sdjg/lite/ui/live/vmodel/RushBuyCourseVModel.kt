/*
 * Holds the state of a timed purchase offer and exposes it to the UI as LiveData.
 * fetchRushBuyCourseData posts the lesson and user ids, hides the view, stores the parsed reply in
 * rushEntity and rushExtra, and fills remainsList. It then calls startCountdown, which publishes
 * the countdown in milliseconds and shows the view. payForRush reads the current rushEntity and
 * posts a deposit request. Unless the reply's flag blocks the purchase, it publishes the returned
 * deposit number to orderNo, so a fetch must succeed before payment can send anything.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvetia.core.greendao.entity.RushBuyCourseEntity
import com.zenvetia.core.greendao.entity.RushExtraEntity
import com.zenvetia.core.ext.preciseApply
import com.zenvetia.core.ext.preciseCopy
import com.zenvetia.core.ext.showLog
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.ui.base.BaseApplication

import okhttp3.Call

import org.json.JSONObject

class RushBuyCourseVModel : ViewModel() {

    ///////// 直播抢课相关

    val remainsList = mutableListOf<String>()

    val orderNo by lazy { MutableLiveData<String>() }

    val isShowRushBuyCourseView by lazy { MutableLiveData<Boolean>() }

    val rushCountdownTextTime by lazy { MutableLiveData<Long>() }

    val rushEntity by lazy { MutableLiveData<RushBuyCourseEntity>() }

    private var rushExtra: RushExtraEntity? = null

    fun getRushExtra() = rushExtra

    fun setRushExtra(rushExtra: RushExtraEntity?) {
        this.rushExtra = rushExtra
    }

    /**
     * Acts only when the current entity has a non-blank countDownSeconds. For example, "30"
     * publishes 30000 ms to rushCountdownTextTime and then shows the view.
     */
    private fun startCountdown() {
        rushEntity.preciseCopy()?.run {
            val countDownSec = countDownSeconds
            if (countDownSec.isNullOrBlank().not()) {
                rushEntity.preciseCopy().let {
                    val seconds = it?.countDownSeconds?.toLong() ?: 0L
                    rushCountdownTextTime.preciseApply(seconds * 1000)
                    isShowRushBuyCourseView.preciseApply(true)
                }
            }
        }
    }

    /**
     * Only logs when stuMobile is null or no entity has been fetched yet. activityId and ruleId
     * come from the most recently fetched entity.
     */
    fun payForRush(stuMobile: String?, stuId : String) {
        val rushBuy = rushEntity.preciseCopy()
        if (stuMobile != null && rushBuy != null) {
            RequestFactory.postJson().apply {
                url(NetEnv.getZenvetiaApi(), "/promotion/api/activity/join/deposit")
                addParameters("stuMobile", stuMobile)
                addParameters("stuId", stuId)
                addParameters("activityId", rushBuy.activityId)
                addParameters("ruleId", rushBuy.ruleId)
                skipBodyEncryption()
                prepare()
            }
                    .build()
                    .execute(object : JsonCallback() {
                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            "payForRush: ${e?.message}".showLog()
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            "payForRush: ${response?.toString()}".showLog()
                            // flag 为 2 或 1 时提示无法购买，其余情况取 depositNo 作为订单号
                            val data = response?.optJSONObject("data")
                            // A missing data object leaves flag null, so control falls to the last
                            // branch. There orderId is null and orderNo is left unchanged.
                            val flag = data?.optInt("flag")
                            if (flag == 2) {
                                ToastUtils.showToast(BaseApplication.instance, "Sorry 无法重复购买哦...")
                            } else if (flag == 1) {
                                ToastUtils.showToast(BaseApplication.instance, "Sorry，您暂时不能购买此商品")
                            } else {
                                // org.json's optString returns an empty string when depositNo is
                                // absent, and that empty string is still published to orderNo.
                                val orderId =  data?.optString("depositNo")
                                orderId?.run {
                                    orderNo.preciseApply(orderId)
                                }
                            }
                        }
                    })
        } else {
            "payForRush stuMobile is null".showLog()
        }
    }

    fun fetchRushBuyCourseData(lessonId: String, zenvetiaUserId: String) {
        RequestFactory.post().apply {
            url(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/livePurchaseLesson")
            addParameters("lessonId", lessonId)
            addParameters("zenvetiaUserId", zenvetiaUserId)
            skipBodyEncryption()
        }
                .build()
                .execute(object : ResultMessageCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        "getRushBuyCourseData: ${e?.message}".showLog()
                        super.onError(call, e, id)
                    }

                    override fun onResponse(response: JSONObject?, id: Int) {
                        "getRushBuyCourseData: $response".showLog()
                        // Hides the view before parsing, so it reappears only if startCountdown
                        // finds a countdown value in the new reply.
                        isShowRushBuyCourseView.preciseApply(false)
                        if (response != null) {
                            val rushBuyCourse = JsonUtils.fromJson(response.toString(), RushBuyCourseEntity::class.java)
                            setRushExtra(rushBuyCourse?.extra)
                            // Must run before startCountdown, which reads the entity back from
                            // rushEntity.
                            rushEntity.preciseApply(rushBuyCourse)
                            rushBuyCourse.fillRemains()
                            startCountdown()
                        }

                    }
                })
    }

    private fun  RushBuyCourseEntity.fillRemains() {
        val mRemainsList = mutableListOf<String>()
        // The range below is inclusive. For example, remains "3" yields "0", "1", "2", "3".
        val lastRemain = Integer.parseInt(remains)
        for (i in 0..lastRemain) {
            mRemainsList.add(i.toString())
        }
        // The sort is by numeric value, so "2" stays before "10".
        mRemainsList.sortBy { it.toInt() }
        // Builds the new list first, then swaps it into the shared list.
        remainsList.clear()
        remainsList.addAll(mRemainsList)
    }

    companion object

}
