/*
 * Shows a teacher's profile screen. initViews reads the intent extras into TPFileActivityVModel,
 * observes its loading flag and teacherInfo, then asks it to load. When teacherInfo emits, the
 * activity builds four tab pages in a dynamic-height ViewPager and sets up the header video from
 * the first resourceUrl item. initViewPager and the page-change listener share the viewPager
 * field, which must be set before the listener can fire. The video player takes part in back
 * handling and is released when the activity is destroyed.
 */
package com.zenvetia.bbs.user.profile.teacher

import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.base.BaseBindingActivity
import com.zenvetia.bbs.databinding.ActivityTeacherProfileBinding
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherCommentFragment
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPFilePostFragment
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherPersonalInfoFragment
import com.zenvetia.bbs.user.profile.teacher.fragment.TeacherQaFragment
import com.zenvetia.bbs.user.profile.teacher.vmodel.TPFileActivityVModel
import com.zenvetia.core.ext.LiveDataUtils
import com.zenvetia.core.ui.customView.ViewPagerDynamicHeight
import com.zenvetia.core.utils.DensityUtils

/**
 * The TeacherPersonalInfoFragment, TeacherPFilePostFragment, TeacherCommentFragment and
 * TeacherQaFragment pages are built only after teacherInfo emits. Until then, only the toolbar
 * and the loading state are wired.
 */
@Route(path = "/bbs/teacherprofileactivity")
class TeacherProfileActivity : BaseBindingActivity<ActivityTeacherProfileBinding>() {
    private val layoutId = LayoutIds.activity_teacher_profile
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews() {
        binding!!.teacherProfileToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Obtained through ViewModelProviders, so it is scoped to this activity. vModel must be
        // assigned here before any observer or initViewPager reads it.
        vModel = ViewModelProviders.of(this).get(TPFileActivityVModel::class.java)
        // Missing extras fall back to defaults, so none of these view model fields is ever null.
        // The last one defaults to "0".
        vModel.teacherEmail = intent.getStringExtra("email263") ?: ""
        vModel.teacherName = intent.getStringExtra("majorName") ?: ""
        vModel.teacherDesc = intent.getStringExtra("teacherHeadImageUrl") ?: ""
        vModel.teacherAvatar = intent.getStringExtra("teacherZenvetiaUserId") ?: "0"

        // Runs on every emission of teacherInfo and rebuilds the pages and the video each time.
        // The emitted value itself is not read.
        vModel.teacherInfo.observe(this, Observer {
            initViewPager()
            handleVideoPlayer()
        })

        vModel.isShowLoading.observe(this, Observer {
                if (it) {
                    this.showLoading()
                } else {
                    this.hideLoading()
                }
        })
        // Starts the load that drives both observers above.
        vModel.loadTeacherInfo()
    }

    /**
     * Assigned only in initViewPager, so it stays uninitialized until teacherInfo first emits.
     */
    private lateinit var pagerAdapter : TeacherPFileVPagerAdapter
    private fun initViewPager() {
        // Titles are matched to pages by index, so this order must follow the when branches below.
        val titles = arrayOf("介绍","动态","评价","问答")
        val fragments = mutableListOf<Fragment>()
        // Each page gets its index as a string. The else branch is never taken for 0..3.
        for (i in 0..3) {
            val fragment:Fragment = when (i) {
                0 -> TeacherPersonalInfoFragment.newInstance(i.toString())
                1 -> TeacherPFilePostFragment.newInstance(vModel.teacherAvatar, i.toString())
                2 -> TeacherCommentFragment.newInstance(i.toString(), vModel.teacherEmail)
                3 -> TeacherQaFragment.newInstance(i.toString(), vModel.teacherEmail)
                else -> {
                    Fragment()
                }
            }
            fragments.add(fragment)
        }

        pagerAdapter = TeacherPFileVPagerAdapter(fragments, titles, supportFragmentManager)
        val teacherProfileViewPager = binding!!.teacherProfileViewPager
        // pageChangeListener reads this field, and setting the adapter below already selects the
        // page a recreated pager restores.
        viewPager = teacherProfileViewPager
        // The minimum child height is the screen height less DensityUtils.dip2px(this, 50f),
        // truncated to Int.
        teacherProfileViewPager.setMinChildHeight(DensityUtils.getScreenHeight(this) -
                DensityUtils.dip2px(this, 50f).toInt())
        // With four pages, no page has more than three neighbours, so a limit of 7 keeps every
        // page attached once it has been created.
        teacherProfileViewPager.offscreenPageLimit = 7
        teacherProfileViewPager.addOnPageChangeListener(pageChangeListener)
        teacherProfileViewPager.adapter = pagerAdapter
        // Runs after the adapter is set, because the tab layout builds its tabs from the pager's
        // adapter.
        binding!!.teacherProfileTabLayout.setupWithViewPager(teacherProfileViewPager)
    }

    private fun handleVideoPlayer() {
        // Only the first item of resourceUrl is used. When that yields null, no video is set up at
        // all.
        val videoUrl = LiveDataUtils.getFirstItem(vModel.resourceUrl)
        videoUrl?.let {
            LiveDataUtils.log("handleVideoPlayer: $it")
            if (DensityUtils.isWifi(this)) {
                // On Wi-Fi the player is prepared and then started at once by clicking its own
                // start button.
                binding!!.koDetailPlayer.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)
                binding!!.koDetailPlayer.startButton.performClick()
            } else {
                // Not on Wi-Fi: show a warning and wait for the user to continue
                binding!!.koDetailPlayer.visibility = FrameLayout.GONE
                binding!!.koDetailPlayerWarn.visibility = LinearLayout.VISIBLE
                // The player is prepared while hidden, so the continue button only has to start
                // it.
                binding!!.koDetailPlayer.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)
                binding!!.koDetailPlayContinue.setOnClickListener {
                    // The visibility check means only the first tap starts playback. Later taps
                    // find the warning already gone and do nothing.
                    if (binding!!.koDetailPlayerWarn.visibility == LinearLayout.VISIBLE) {
                        binding!!.koDetailPlayerWarn.visibility = LinearLayout.GONE
                        binding!!.koDetailPlayer.visibility = FrameLayout.VISIBLE
                        binding!!.koDetailPlayer.startVideo()
                    }
                }
            }
        }
    }

    /**
     * Set in initViewPager and read by pageChangeListener, which would throw if it fired before
     * then.
     */
    lateinit var viewPager: ViewPagerDynamicHeight
    lateinit var vModel: TPFileActivityVModel
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }
        override fun onPageSelected(position: Int) {
            // Has the pager recompute its height for the newly selected page.
            viewPager.resetHeight(position)
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }
    override fun onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any player still active, so playback does not outlive the screen.
        Jzvd.releaseAllVideos()
    }
}
