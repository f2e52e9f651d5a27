/*
 * Shows a class product's detail page and lets the user sign up for it. onCreate reads the product
 * number, activity id and source key from the launching intent and asks the presenter for details
 * only when the first two are both present. When data arrives in onDataLoaded, the page fills the
 * header, intro video and info fields, plus a sectioned RecyclerView whose tab titles come from
 * its adapter. Tabs and list follow each other: scrolling selects the tab of the first visible
 * item, and picking a tab collapses the app bar and scrolls to that item. Sign-up passes through a
 * confirmation dialog, and onSignupSuccess either shows a toast or goes home, depending on the
 * source key.
 */
package com.zenvetia.mall.ko.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.entity.KoClassDetailEntity
import com.zenvetia.mall.ko.dialog.ConfirmationDialogFragment
import com.zenvetia.mall.ko.dialog.NonSupportDialogFragment
import kotlinx.android.synthetic.main.activity_free_class_ko_detail.*

@Route(path = "/ko/KoClassDetailActivity")
class KoClassDetailActivity : BaseActivity(), KoClassDetailView, LecturesTabLayout.OnItemSelectListener {

    private lateinit var presenter: KoClassDetailPresenter
    // Carries the product number that newIntent puts under this key; both the detail request and
    // sign-up need it together with bundleDataExt.
    @Autowired(name = "bundleData")
    @JvmField
    var bundleData :String?= null
    @Autowired(name = "bundleDataExt")
    @JvmField
    var bundleDataExt :String?= null
    // Starts as an empty string, but onCreate overwrites it with the raw extra, which can be null;
    // onSignupSuccess maps null or unknown values to 0 and navigates home.
    @Autowired(name = "from_vlive_room_key")
    @JvmField
    var fromVliveRoomKey : String? = ""

    companion object {
        fun newIntent(mContext : Context,productNo: String,activityId: String,fromSource:String):Intent{
            return Intent().apply {
                setClass(mContext,KoClassDetailActivity::class.java)
                putExtra("bundleData",productNo)
                putExtra("bundleDataExt",activityId)
                putExtra("from_vlive_room_key",fromSource)
            }
        }
    }

    override fun getActivityContext(): Context {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_free_class_ko_detail)
        super.onCreate(savedInstanceState)
        presenter = KoClassDetailPresenterImpl(this)
        // These reads replace any values already injected into the fields; a missing extra becomes
        // null.
        bundleData = intent.getStringExtra("bundleData")
        bundleDataExt = intent.getStringExtra("bundleDataExt")
        fromVliveRoomKey = intent.getStringExtra("from_vlive_room_key")
        // If either id is missing, no request is made, so onDataLoaded never runs and the tabs and
        // list stay unfilled.
        bundleData?.let { data ->
            bundleDataExt?.let { ext ->
                presenter.requestClassDetail(data, ext)
            }
        }
        initView()
    }

    private fun initView() {
        setToolBarTitle("课程详情")
        lectures_recycleview.layoutManager = LinearLayoutManagerWithSmoothScroller(this@KoClassDetailActivity)
        // keeps the selected tab in sync with the first visible section
        lectures_recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts at 0 to match selectTab(0) in onDataLoaded. For example, if item 2 becomes
            // the first visible item, selectTabOnScroll(2) runs once, and later onScrolled calls
            // that still report 2 are skipped.
            private var lastSelectPosition = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = lectures_recycleview.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (lastSelectPosition != firstVisibleItemPosition) {
                        ko_tab_layout.selectTabOnScroll(firstVisibleItemPosition)
                        lastSelectPosition = firstVisibleItemPosition
                    }
                }
            }
        })

        // A second listener tells the tab layout when scrolling has fully stopped, separate from
        // the per-scroll tab sync above.
        lectures_recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ko_tab_layout.onScrollIdle()
                }
            }
        })

        ko_detail_signin_submit.setOnClickListener {
            // The click is recorded even when the ids are missing; the dialog opens only when both
            // are present.
            StatisticsUtils.recordActionWithValue(this@KoClassDetailActivity,"click_signup","kogoodsdetails_page_lite",bundleData)
            val data = bundleData
            if (data != null && bundleDataExt != null) {
                // bundleDataExt is a mutable property, so it is not smart-cast after the null
                // check and needs the !! here.
                showConfirmationDialog(data, bundleDataExt!!)
            }
        }
    }

    private fun showConfirmationDialog(productNo: String, activityId: String) {
        val dialog = ConfirmationDialogFragment()
        dialog.setListener(object : ConfirmationDialogFragment.ConfirmationListener {
            override fun onConfirm() {
                StatisticsUtils.recordAction(this@KoClassDetailActivity,"click_confirm_signup","kogoodsdetails_popup_lite")
                EventTracker.trackEvent(this@KoClassDetailActivity,"signup_ko_lessons")
                // The sign-up request is sent before the dialog is dismissed; its result comes
                // back through onSignupSuccess.
                presenter.signUp(productNo, activityId)
                dialog.dismissAllowingStateLoss()
            }

            override fun onCancel() {
                StatisticsUtils.recordAction(this@KoClassDetailActivity,"click_cancel","kogoodsdetails_popup_lite")
                dialog.dismissAllowingStateLoss()
            }
        })

        // The dialog is shown only while the activity is alive, and any exception from show is
        // swallowed, so in that case the dialog simply does not appear.
        if (!isFinishing && !isDestroyed) {
            try {
                dialog.show(supportFragmentManager, "confirm")
            } catch (ignored: Exception) {
            }
        }
    }

    override fun showNonSupportDialog(toast: String) {
        // The message passed in becomes the dialog's text; showing it follows the same
        // alive-check-and-swallow pattern as the confirmation dialog.
        val dialog = NonSupportDialogFragment(toast)
        dialog.setListener(object : NonSupportDialogFragment.AcknowledgeListener {
            override fun onAcknowledge() {
                StatisticsUtils.recordAction(this@KoClassDetailActivity,"click_iknow","kogoodsdetails_popup_lite")
                dialog.dismissAllowingStateLoss()
            }
        })
        if (!isFinishing && !isDestroyed) {
            try {
                dialog.show(supportFragmentManager, "alreaySignup")
            } catch (ignored: Exception) {
            }
        }
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun trackBackClick() {
        StatisticsUtils.recordAction(this@KoClassDetailActivity,"click_back","kogoodsdetails_page")
    }

    override fun onDataLoaded(data: KoClassDetailEntity) {
        ko_detail_top_title.visibility = View.VISIBLE
        ko_detail_bottom_relt.visibility = View.VISIBLE
        ko_detail_bottom_relt_division.visibility = View.VISIBLE
        showIntroVideo(data)
        showClassInfo(data)
        ko_detail_signin_count.text = "${data.realDealCnt}人已报名"
        // A new adapter is built on each load. Tab titles are taken from it only after setData, so
        // their order matches the list sections.
        val adapter = KoClassDetailAdapter(this)
        lectures_recycleview.adapter = adapter
        adapter.setData(data)
        ko_tab_layout.setListener(this)
        ko_tab_layout.setTabItems(adapter.getTabTitles())
        ko_tab_layout.setTabItemDivisionBg(DrawableIds.ko_tab_division_red_bg)
        ko_tab_layout.setTabItemTextColor(DrawableIds.ko_tab_textcolor_black)
        ko_tab_layout.setTabCheckedTextSize(18f)
        ko_tab_layout.setTabNormalTextSize(14f)
        adapter.notifyDataSetChanged()
        // The first tab is selected after the list is filled, which agrees with the scroll
        // listener's starting position of 0.
        ko_tab_layout.selectTab(0)
        ko_tab_layout.setOnTabClickListener(object : LecturesTabLayout.OnTabClickListener {
            override fun onTabClick(layout: LecturesTabLayout?, item: LecturesTabItem?) {
                item?.let {
                    // Clicks are told apart by the exact displayed title; any other title is not
                    // recorded.
                    if ("课程介绍" == item.text) {
                        StatisticsUtils.recordAction(this@KoClassDetailActivity, "click_lesson_intro", "kogoodsdetails_page_lite")
                    } else if ("讲师介绍" == item.text) {
                        StatisticsUtils.recordAction(this@KoClassDetailActivity, "click_teacher_intro", "kogoodsdetails_page_lite")
                    } else if ("课程表" == item.text) {
                        StatisticsUtils.recordAction(this@KoClassDetailActivity, "click_lessonlist", "kogoodsdetails_page_lite")
                    }
                }
            }
        })
    }

    private fun showIntroVideo(data: KoClassDetailEntity) {
        // isEmpty is true for both a null and an empty URL, so a missing video falls back to the
        // preview image.
        if (TextUtils.isEmpty(data.introVideo?.url)) {
            ko_detail_player_relt.visibility = View.GONE
            ko_detail_preview_img.visibility = View.VISIBLE
            ko_detail_preview_img.setImageURI(data.introPic?.url)
        } else {
            ko_detail_player_relt.visibility = View.VISIBLE
            ko_detail_preview_img.visibility = View.GONE
            // On Wi-Fi the player autoplays through a programmatic click on its start button.
            if (DensityUtils.isWifiConnected(this)) {
                ko_detail_player.setUp(data.introVideo?.url, "", 0)
                ko_detail_player.startButton.performClick()
            } else {
                // without autoplay, show a warning and let the user start playback
                ko_detail_player.visibility = View.GONE
                ko_detail_player_warn.visibility = View.VISIBLE
                // The player is set up even while hidden, so the continue button only has to
                // reveal it and call startVideo.
                ko_detail_player.setUp(data.introVideo?.url, "", 0)
                ko_detail_play_continue.setOnClickListener {
                    // The check keeps repeated taps from restarting playback once the warning has
                    // gone.
                    if (ko_detail_player_warn.visibility == View.VISIBLE) {
                        ko_detail_player_warn.visibility = View.GONE
                        ko_detail_player.visibility = View.VISIBLE
                        ko_detail_player.startVideo()
                    }
                }
            }
        }
    }

    private fun showClassInfo(data: KoClassDetailEntity) {
        ko_detail_class_name.text = data.name
        ko_detail_open_class_time.text = data.startTime
        ko_detail_signup_time.text = data.examDate
        ko_detail_all_class.text = "共${data.lessonCount}课时"
    }

    override fun onSignupSuccess() {
        // Maps the source key to a number: "from_ko_list" gives 1, "from_vlive_room" gives 2, and
        // "from_ko_home", null or anything else gives 0.
        StatisticsUtils.recordActionWithIntValue(applicationContext, "click_signup_suc", "fast_kogoodsdetails_popup",
            when (fromVliveRoomKey){
                "from_ko_home"->0
                "from_ko_list"->1
                "from_vlive_room"->2
                else->0
            }
        )
        // Only a launch from the vlive room stays on this page with a toast; every other source
        // goes to the home screen.
        if (fromVliveRoomKey == "from_vlive_room") {
            val toast = Toast.makeText(this, "报名成功", Toast.LENGTH_SHORT)
            toast.show()
        }else{
            UserNavigator.navigateToHome(1)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Recorded after super.onBackPressed, so it runs even while the activity is finishing.
        StatisticsUtils.recordAction(this@KoClassDetailActivity,"click_back","kogoodsdetails_page_lite")
    }

    override fun onStop() {
        super.onStop()
        // Stops and frees every player once the page is no longer visible, so the intro video does
        // not keep playing in the background.
        Jzvd.releaseAllVideos()
    }

    override fun onTabPositionChanged(layout: LecturesTabLayout, item: LecturesTabItem, position: Int) {
        // A position of -1 is ignored. Any other position collapses the app bar and scrolls the
        // list to the same index, because tab and section indexes match.
        if (position > -1) {
            ko_app_bar.setExpanded(false, true)
            lectures_recycleview.smoothScrollToPosition(position)
        }
    }
}
