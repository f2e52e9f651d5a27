/*
 * Shows the list of live rooms a viewer can switch to and returns the choice to the caller. launch
 * starts it with request code 4321, and when the view model's isSetResult turns true the screen
 * returns result 4322 with the room id and URL under switch_lesson_id and switch_live_url, then
 * finishes. Pull-to-refresh reloads with refresh = true, and the view model's loading flag drives
 * the loading indicator.
 */
package com.melsanor.sdjg.lite.ui.live

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.ActivityVLiveroomListBinding
import com.melsanor.sdjg.lite.ui.base.BaseBindingActivity
import com.melsanor.sdjg.lite.ui.customview.NpaStaggeredGridLayoutManager
import com.melsanor.sdjg.lite.ui.live.vmodel.VLiveRoomListViewModel
import com.melsanor.sdjg.lite.ui.live.vmodel.VerticalLiveVModelFactory

/**
 * 竖播切换页面
 */
class VerticalLiveRoomListActivity : BaseBindingActivity<ActivityVLiveroomListBinding>() {
    override val layoutId = R.layout.activity_v_liveroom_list

    lateinit var vModel: VLiveRoomListViewModel

    /**
     * A two-column vertical staggered grid layout manager.
     */
    val layoutManager = NpaStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    override fun initView() {
        val roomList = binding.vLiveroomList
        // This listener only fires on a user pull, by which time vModel below has been assigned.
        roomList.setOnRefreshListener { base->
            // 刷新回调
            vModel.loadRoomList(UserUtils.getUserId(this),refresh = true)
            //控制刷新动画消失
            if (roomList.isRefreshing) {
                roomList.onRefreshComplete()
            }
        }

        vModel = ViewModelProviders.of(this, VerticalLiveVModelFactory.obtain()).get(VLiveRoomListViewModel::class.java)

        vModel.loadRoomList(UserUtils.getUserId(this))

        // Only true sets the result and finishes; the extras are read from the view model at that
        // moment.
        vModel.isSetResult.observe(this, Observer {
            if (it){
                this.setResult(4322, Intent().apply {
                    this.putExtra("switch_lesson_id", vModel.roomId)
                    this.putExtra("switch_live_url", vModel.tencentRoomUrl)
                })
                StatisticsUtils.recordAction(this@VerticalLiveRoomListActivity, "click_change_live", "live_feed_page")
                this.finish()
            }
        })

        // True shows the loading indicator; false or null hides it.
        vModel.isLoading.observe(this, Observer {
            when(it){
                true->showLoading()
                else->hideLoading()
            }
        })

        setTitle("切换课程")
    }

    /**
     * Adds 9 dp on every side of each item, so adjacent items are 18 dp apart.
     */
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = DensityUtils.dpToPx(view.context, 9f).toInt()
            outRect.bottom = DensityUtils.dpToPx(view.context, 9f).toInt()
            outRect.left = DensityUtils.dpToPx(view.context, 9f).toInt()
            outRect.right = DensityUtils.dpToPx(view.context, 9f).toInt()
        }
    }

    companion object Launcher {
        /**
         * The lesson id goes in as "lesson_id"; 4321 is the request code
         * VerticalLiveRoomActivity.onActivityResult checks.
         */
        fun launch(act: FragmentActivity, lessonId: String?) {
            val intent = Intent(act, VerticalLiveRoomListActivity::class.java).apply {
                this.putExtra("lesson_id", lessonId)
            }
            act.startActivityForResult(intent, 4321)
            return
        }
    }

    /**
     * Logs the back action, then leaves without setting a result, so the caller keeps its current
     * room.
     */
    override fun onBackPressed() {
        StatisticsUtils.recordAction(this, "click_back", "live_feed_page")
        super.onBackPressed()
    }

}
