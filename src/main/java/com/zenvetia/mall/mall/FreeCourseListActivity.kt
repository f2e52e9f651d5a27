/*
 * Lists the free courses and teachers returned for the user's region, plus an optional intro
 * video. onCreate sets the layout and obtains FreeCourseListViewModel, then runs initViews.
 * initViews wires the buttons and list decoration, subscribes SubjectObserver to wrapperData and
 * only then asks the view model to load. The observer pushes each emitted SubjectEntityWrapper
 * into the two RecyclerViews and the video cover, and navigation and statistics events are
 * recorded along the way.
 */
package com.zenvetia.mall.mall

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.mall.detail.adapter.MallDetailTeacherAdapter

@Route(path = "/mall/FreeCourseListActivity")
class FreeCourseListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initViews, which reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewmodel: FreeCourseListViewModel

    private fun initViews() {
        findViewById<TextView>(ViewIds.free_course_subject_all).setOnClickListener {
            val provinceHolder = ProvinceHolder.Holder.instance()
            // Opens the mall page for the region id and province name currently held by
            // ProvinceHolder, with a fixed destMall value.
            ARouter.getInstance().build("/mall/MallActivity")
                    .withLong("regionId", provinceHolder.regionId())
                    .withString("provinceName", provinceHolder.provinceName())
                    .withString("destMall", "本科")
                    .navigation()
            StatisticsUtils.recordAction(this@FreeCourseListActivity, "click_to_majorpage",
                    "public_course_detail_page")
        }
        findViewById<ImageView>(ViewIds.free_course_list_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(ViewIds.free_course_regular_list).isNestedScrollingEnabled = false

        // The edge is 10dp converted to pixels, e.g. 30 px on a screen with density 3.
        val decoration = SimpleItemDecoration.Builder().apply {
            axis(0)
            lastEdge(false)
            edge(DensityUtils.dipToPx(this@FreeCourseListActivity, 10f).toInt())
        }.build()
        findViewById<RecyclerView>(ViewIds.free_course_regular_list).addItemDecoration(decoration)
        // The observer is bound to this activity's lifecycle, so updates stop reaching it once the
        // activity is destroyed.
        viewmodel.wrapperData.observe(this, SubjectObserver(this@FreeCourseListActivity))
        viewmodel.loadSubjects()
        StatisticsUtils.recordAction(this, "pubcourse_page_show", "public_course_detail_page")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.activity_free_course_list)
        super.onCreate(savedInstanceState)
        viewmodel = ViewModelProviders.of(this).get(FreeCourseListViewModel::class.java)
        initViews()
    }

    /**
     * Holds the activity directly and rebuilds views on every emission. A non-empty subject or
     * teacher list gets a fresh adapter, while a null or empty one leaves whatever adapter was set
     * before.
     */
    class SubjectObserver(private val activity: FreeCourseListActivity)
        : Observer<FreeCourseListViewModel.SubjectEntityWrapper> {
        override fun onChanged(wrapper: FreeCourseListViewModel.SubjectEntityWrapper) {
            if (!wrapper.subjectList.isNullOrEmpty()) {
                val adapter = FreeCourseListAdapter(activity)
                adapter.replaceData(wrapper.subjectList!!)
                activity.findViewById<RecyclerView>(ViewIds.free_course_regular_list).adapter = adapter
            }
            if (!wrapper.teacherList.isNullOrEmpty()) {
                activity.findViewById<RecyclerView>(ViewIds.teacherRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                val teacherAdapter = MallDetailTeacherAdapter(activity, wrapper.teacherList, "")
                activity.findViewById<RecyclerView>(ViewIds.teacherRecyclerView).adapter = teacherAdapter
            }
            // The cover URI is set even when videoInfo is null, in which case null is passed to
            // the view.
            activity.findViewById<SimpleDraweeView>(ViewIds.video_cover).setImageURI(wrapper.videoInfo?.picUrl)

            // Inside apply, this is the video URL string, so the listener is attached only when a
            // URL exists and it plays that URL.
            wrapper.videoInfo?.videoUrl?.apply {
                activity.findViewById<SimpleDraweeView>(ViewIds.video_cover).setOnClickListener {
                    StatisticsUtils.recordAction(activity, "click_three_minutes", "public_course_detail_page")
                    UserNavigator.playVideo(this, "")
                }
            }
        }
    }
}
