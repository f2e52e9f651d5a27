/*
 * Builds the home screen's bottom bar: four HomeTabButtons and a HomeLiveButton in one horizontal
 * row with equal weights. The tabs use this layout as their host; onTabClick moves the selection
 * and reports the index to a HomePageControlBarListener, while live-button taps are relayed to an
 * OnLiveButtonClickListener. currentTab follows currentIndex through its setter, so tabs must be
 * filled before the index is set. The message tab also gets a double-tap detector and a badge
 * setter.
 */
package com.zenvetia.bbs.home

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import com.zenvetia.bbs.AppConstants
import com.zenvetia.bbs.DrawableIds

class HomeControlTabLayout : LinearLayout, HomeTabHost,
    HomeLiveButton.OnLiveButtonClickListener {
    /**
     * Returns the array index 0..3, not the view position in the row.
     */
    override fun getSelectedIndex(): Int {
        return currentIndex
    }

    /**
     * Array order 0..3 matches each button's setIndex value, so onTabClick(index) can index
     * straight into it.
     */
    private var tabs: Array<HomeTabButton> = arrayOf()
    private lateinit var homeTab: HomeTabButton
    private lateinit var learnTab: HomeTabButton
    private lateinit var msgTab: HomeTabButton
    private lateinit var mineTab: HomeTabButton
    private lateinit var liveButton: HomeLiveButton
    /**
     * Both listeners are optional, and events are dropped while they are unset.
     */
    private var homePageControlBarOnClickListener: HomePageControlBarListener? = null
    private var onLiveButtonClickListener: OnLiveButtonClickListener? = null

    private lateinit var currentTab: HomeTabButton
    /**
     * A value outside 0..3 makes tabs[currentIndex] throw after field has already been changed.
     */
    var currentIndex = 0
        set(value) {
            field = value
            currentTab = tabs[currentIndex]
        }

    /**
     * initTabButtons has to run first because the array is built from its lateinit tabs, and
     * currentTab is set only once tabs holds them.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initTabButtons()
        val tabs = arrayOf(homeTab, learnTab, msgTab, mineTab)
        this.tabs = tabs
        addTabViews()
        currentTab = this.tabs[currentIndex]
    }

    // Positions 0, 1, 3 and 4 hold the tabs; the live button sits in the middle at position 2.
    private fun addTabViews() {
        orientation = HORIZONTAL
        for (i in 0..4) {
            if (i == 0 ||
                i == 1
            ) {
                val tabView = tabs[i]
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                lp.weight = 1f
                lp.gravity = Gravity.BOTTOM
                tabView.layoutParams = lp
                addView(tabView)
            } else if (i == 2) {
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                lp.weight = 1f
                lp.gravity = Gravity.BOTTOM
                // The live button is created here, so liveButton can be used only after the
                // constructor's addTabViews call.
                liveButton = HomeLiveButton(context)
                liveButton.setOnLiveButtonClickListener(this)
                liveButton.layoutParams = lp
                addView(liveButton)
            } else if (i == 3 || i == 4) {
                // Example: view position 3 takes tabs[2] (message) and position 4 takes tabs[3]
                // (mine), because position 2 went to the live button.
                val tabView = tabs[i - 1]
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                lp.weight = 1f
                lp.gravity = Gravity.BOTTOM
                tabView.layoutParams = lp
                addView(tabView)
            }
        }
    }

    private fun initTabButtons() {
        // setTabHost(this) hands each tab this layout, whose onTabClick, getSelectedIndex and
        // isAnimating implement HomeTabHost.
        homeTab =
            HomeTabButton.Builder(context)
                .setIndex(0)
                .setTitle("首页")
                .setCount(DrawableIds.tab_one_normal)
                .setAnimRes(AppConstants.home_page_btn)
                .setTabHost(this)
                .build()

        learnTab = HomeTabButton.Builder(context)
            .setIndex(1)
            .setTitle("学习")
            .setCount(DrawableIds.tab_two_normal)
            .setAnimRes(AppConstants.learn_btn)
            .setTabHost(this)
            .build()

        msgTab = HomeTabButton.Builder(context)
            .setIndex(2)
            .setTitle("消息")
            .setCount(DrawableIds.tab_three_normal)
            .setAnimRes(AppConstants.message_btn)
            .setTabHost(this)
            .build()

        mineTab = HomeTabButton.Builder(context)
            .setIndex(3)
            .setTitle("我的")
            .setCount(DrawableIds.tab_four_normal)
            .setAnimRes(AppConstants.mine_btn)
            .setTabHost(this)
            .build()

        val listener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Reports a double tap only while index 2 is selected, but returning true marks
                // every double tap as handled either way.
                if (2 == currentIndex) {
                    homePageControlBarOnClickListener?.onHomeTabDoubleTap()
                }
                return true
            }
        }

        val detector = GestureDetector(context, listener)
        // The detector is attached only to the message tab's content view, and it replaces any
        // touch listener already set on that view.
        msgTab.contentView.setOnTouchListener(GestureTouchListener(detector))
    }

    override fun onLiveButtonClick() {
        onLiveButtonClickListener?.onLiveButtonClick()
    }

    fun setHomePageControlBarOnClickListener(homePageControlBarOnClickListener: HomePageControlBarListener) {
        this.homePageControlBarOnClickListener = homePageControlBarOnClickListener
    }

    fun setOnLiveButtonClickListener(onLiveButtonClickListener: OnLiveButtonClickListener) {
        this.onLiveButtonClickListener = onLiveButtonClickListener
    }

    /**
     * Returns true if any of the four tabs is still animating; the live button is not checked.
     */
    override fun isAnimating(): Boolean {
        for (tab in tabs) {
            if (tab.isAnimating()) {
                return true
            }
        }
        return false
    }

    /**
     * Count and visibility are set separately, so a count can be kept while the badge is hidden.
     */
    fun setMessageTabBadge(count: Int, visible: Boolean) {
        msgTab.setBadgeCount(count)
        msgTab.setNoticeVisible(visible)
    }

    override fun onTabClick(index: Int) {
        // The old tab must be deselected before the index changes, because the currentIndex setter
        // swaps currentTab to the new tab. Tapping the selected tab deselects it, reselects it and
        // still notifies the listener.
        currentTab.deselect()
        this.currentIndex = index
        currentTab.select()
        homePageControlBarOnClickListener?.onTabSelected(index)
    }

    /**
     * isH5 matters only when status is 1, which is how HomeLiveButton.setLiveIcon chooses its
     * icon.
     */
    fun setLiveButtonStatus(status: Int, isH5: Boolean = false) {
        liveButton.setLiveIcon(status, isH5)
    }

    /**
     * Behaves like setLiveButtonStatus with isH5 left false.
     */
    fun setHasLive(status: Int) {
        setLiveButtonStatus(status)
    }


    companion object

    public interface HomePageControlBarListener {
        /**
         *
         * 双击tab
         */
        fun onHomeTabDoubleTap()

        /**
         *
         * 点击tab
         */
        fun onTabSelected(position: Int)
    }

    /**
     * This is separate from HomeLiveButton.OnLiveButtonClickListener: this layout implements that
     * one and relays each click to an implementation of this one.
     */
    interface OnLiveButtonClickListener {
        fun onLiveButtonClick()
    }
}
