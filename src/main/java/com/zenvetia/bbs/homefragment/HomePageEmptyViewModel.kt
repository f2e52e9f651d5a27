/*
 * Decides what the home page shows when the post list is empty and what its button then does.
 * refresh picks a state from the current tab, the location flags and whether loading is enabled.
 * It then fills message, buttonText, showButton and visible, and resets postVM.loadState to 0. It
 * re-runs on list insertions, removals and whole-list changes, and when location or loading flags
 * change. onButtonClick acts on the last state refresh chose.
 */
package com.zenvetia.bbs.homefragment

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModel
import com.zenvetia.core.utils.IntentUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.LocationManager
import com.zenvetia.core.utils.LocationSettingDialog
import com.zenvetia.core.utils.StatisticsUtils
import org.json.JSONObject

class HomePageEmptyViewModel(private val context: Context, private val postVM: HomePageViewModel, private val locationVM: HomePageLocationViewModel) : ViewModel() {

    /**
     * 1 means location is off, 2 location failed, 3 a plain empty message, and 4 a network error;
     * at 0 or 3 the button does nothing.
     */
    private val state = ObservableInt(0)

    val message = ObservableField("")


    val buttonText = ObservableField("")
    val showButton = ObservableBoolean(false)
    val visible = ObservableBoolean(false)

    init {
        registerCallbacks()
    }

    private fun showNetworkError() {
        state.set(4)
        message.set("Sorry！网络出问题了")
        buttonText.set("重新加载")
        showButton.set(true)
        visible.set(true)
        postVM.loadState.set(0)
    }

    fun onButtonClick() {
        when (state.get()) {
            1 -> {
                // Shows the dialog and opens the app settings screen in the same click, then
                // records the action.
                LocationSettingDialog(context).show()
                val intent = IntentUtils.getAppSettingsIntent(context.packageName)
                context.startActivity(intent)
                StatisticsUtils.recordAction(context, "click_open_lbs", "home_page")
            }
            2 -> {
                // After the new request, refreshLocation updates the flags, and any change to them
                // re-runs refresh.
                LocationManager.getInstance().requestLocation(context)
                locationVM.refreshLocation()
                postVM.loadPage(1, 1)
            }
            4 -> {
                // Loading is re-enabled first so the reload and the next refresh no longer land on
                // the network error.
                postVM.getEnabled().set(true)
                postVM.loadPage(1, 1)
            }
        }
    }

    /**
     * Example: tab 3 with location on but no fix gives state 2 with a retry button, and tab 1 with
     * loading enabled and no posts gives state 3 without one. Any tab other than 1, 2 or 3 hides
     * the view.
     */
    fun refresh() {
        if (!ListUtils.isEmpty(postVM.posts)) { //列表非空，不显示
            visible.set(false)
            return
        }
        when (postVM.currentTab.get()) {
            1 -> {
                if (postVM.getEnabled().get())
                    showEmptyMessage("暂时没有最热帖子...")
                else showNetworkError()
            }
            2 -> {
                if (postVM.getEnabled().get()) showEmptyMessage("暂时没有最新帖子...")
                else showNetworkError()
            }
            3 -> {
                // Checked in order, so location being off wins over a failed fix, and both win
                // over a network error.
                when {
                    !locationVM.locationEnabled.get() -> {
                        state.set(1)
                        message.set("开启定位才能找到您附近的同学哦～")
                        buttonText.set("开启定位")
                        showButton.set(true)
                        visible.set(true)
                        postVM.loadState.set(0)
                    }
                    !locationVM.located.get() -> {
                        state.set(2)
                        message.set("Sorry！我们没能找到您的位置...")
                        buttonText.set("重新定位")
                        showButton.set(true)
                        visible.set(true)
                        postVM.loadState.set(0)
                    }
                    postVM.getEnabled().get() -> showEmptyMessage("我们没能在附近找到您的同学...")
                    else -> showNetworkError()
                }
            }
            else -> visible.set(false)
        }
    }

    private fun showEmptyMessage(s: String) {
        state.set(3)
        message.set(s)
        buttonText.set("")
        showButton.set(false)
        visible.set(true)
        postVM.loadState.set(0)
    }

    /**
     * Range changes and moves leave the number of posts unchanged, so only insertions, removals
     * and full changes re-run refresh.
     */
    fun registerCallbacks() {
        postVM.posts.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<JSONObject>>() {
            override fun onChanged(sender: ObservableList<JSONObject>) {
                refresh()
            }

            override fun onItemRangeChanged(sender: ObservableList<JSONObject>, positionStart: Int, itemCount: Int) {}

            override fun onItemRangeInserted(sender: ObservableList<JSONObject>, positionStart: Int, itemCount: Int) {
                refresh()
            }

            override fun onItemRangeMoved(sender: ObservableList<JSONObject>, fromPosition: Int, toPosition: Int, itemCount: Int) {}

            override fun onItemRangeRemoved(sender: ObservableList<JSONObject>, positionStart: Int, itemCount: Int) {
                refresh()
            }

        })

        // One callback is shared by three fields, since each can change which state refresh picks.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                refresh()
            }
        }
        locationVM.locationEnabled.addOnPropertyChangedCallback(callback)
        locationVM.located.addOnPropertyChangedCallback(callback)
        postVM.isLoading.addOnPropertyChangedCallback(callback)
    }

}
