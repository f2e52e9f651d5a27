/*
 * Decides which promotion the mall screen shows by chaining up to three network requests, each
 * started from the previous one's callback. checkFlashBuyStatus runs first. If that call fails, or
 * returns no positive countdown, the chain falls back to the group activity query. That query, if
 * active, leads to the group VIP list request. Results reach observers through the two LiveData
 * fields. A single call publishes to at most one of them, because the group branch only starts
 * when the flash-buy result is not published. Callers start the chain with checkFlashBuyStatus;
 * the other steps are private.
 */
package com.zenvetia.mall.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvetia.core.entity.GroupListEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.mall.entity.FlashBuyEntity
import okhttp3.Call
import org.json.JSONObject

class MallActivityViewModel : ViewModel() {

    private val flashBuyLiveData = MutableLiveData<FlashBuyEntity>()
    private val groupListLiveData = MutableLiveData<GroupListEntity>()

    /**
     * Returns the mutable instance itself, so observers see every value this class posts.
     */
    fun getFlashBuyLiveData(): MutableLiveData<FlashBuyEntity> {
        return flashBuyLiveData
    }

    fun getGroupListLiveData(): MutableLiveData<GroupListEntity> {
        return groupListLiveData
    }

    fun checkFlashBuyStatus(userId: String) {
        val requester = RequestFactory.newBuilder()
                .setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/sunland/app/majorClassItemStatus")
                .addParam("zenvetiaUserId", userId)
                .prepare()
                .setFormType(RequestMode.FormType.MultipartFormType)
                .build()

        requester.enqueue(object : ListResponseCallback<FlashBuyEntity>() {
            override fun onResponse(entity: FlashBuyEntity?, statusCode: Int) {
                // A null entity, a null countdown or a countdown of 0 all take the fallback, and
                // flashBuyLiveData keeps whatever value it had.
                if (entity != null && entity.countDownSeconds != null && entity.countDownSeconds!! > 0) {
                    flashBuyLiveData.value = entity
                } else {
                    fetchGroupActivity(userId)
                }
            }

            override fun onError(call: Call, e: Exception, statusCode: Int) {
                super.onError(call, e, statusCode)
                // A failed flash-buy request takes the same fallback path as an expired one.
                fetchGroupActivity(userId)
            }
        })
    }

    private fun fetchGroupActivity(zenvetiaUserId: String) {
        val requester = RequestFactory.newBuilder()
                .setUrl(NetEnv.getZenvetiaApi(),"/bit16/ko/grouponGroupActivityQuery")
                .addParam("zenvetiaUserId", zenvetiaUserId)
                .prepare()
                .setFormType(RequestMode.FormType.MultipartFormType)
                .build()
        requester.enqueue(object : ResultMessageCallback() {
            override fun onResponse(response: JSONObject, statusCode: Int) {
                // The opt getters return false, 0 and an empty string for missing keys, so a
                // response lacking "isShow" or "countDown" ends the chain here without publishing
                // anything.
                val isShow = response.optBoolean("isShow")
                val countDownTime = response.optInt("countDown")
                val skipUrl = response.optString("linkUrl")
                if (isShow && countDownTime > 0) {
                    // The countdown and link come from this response and are passed along, because
                    // they are written onto the VIP list entity before it is published.
                    requestGroupVipList(zenvetiaUserId, countDownTime, skipUrl)
                }
            }
        })
    }

    private fun requestGroupVipList(
        zenvetiaUserId: String,
        countDownTime: Int,
        skipUrl: String
    ) {
        val requester = RequestFactory.newBuilder()
                .setUrl(NetEnv.getZenvetiaApi(), "/bit16/ko/grouponGroupVipList")
                .addParam("zenvetiaUserId", zenvetiaUserId)
                .prepare()
                .setFormType(RequestMode.FormType.MultipartFormType)
                .build()
        requester.enqueue(object : ListResponseCallback<GroupListEntity>() {
            override fun onResponse(entity: GroupListEntity?, statusCode: Int) {
                // A null entity publishes nothing, so groupListLiveData keeps its previous value.
                entity?.let {
                    it.countDownTime = countDownTime
                    it.skipUrl = skipUrl
                    groupListLiveData.value = it
                }
            }
        })

    }
}
