/*
 * Fetches one remote config entry and publishes it to observers as a list of achievement card
 * strings. loadAchievementCards enqueues a request that asks only for the
 * learn_page.achievement_card key, and the callback reads that same key back from the response
 * object to replace the LiveData value.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import okhttp3.Call
import org.json.JSONObject

class MyAchievementViewModel(application: Application) : AndroidViewModel(application) {

    val achievementCardList: MutableLiveData<List<String>> by lazy(AchievementCardListInitializer)

    fun loadAchievementCards() {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/ko/config/get")
                .putParams("keys", "learn_page.achievement_card")
                .prepare()
                .build()
                .enqueue(object : ResultMessageCallback() {
                    // Failures are ignored, so the list keeps whatever value it last held, or
                    // stays unset.
                    override fun onError(call: Call?, e: Exception?, id: Int) {}

                    override fun onResponse(response: JSONObject?, id: Int) {
                        response?.run {
                            // the config value is a ";"-separated list of cards
                            achievementCardList.value = optString("learn_page.achievement_card")
                                    ?.split(";")
                        }
                    }
                })
    }

    private object AchievementCardListInitializer : () -> MutableLiveData<List<String>> {
        override fun invoke() = MutableLiveData<List<String>>()
    }
}
