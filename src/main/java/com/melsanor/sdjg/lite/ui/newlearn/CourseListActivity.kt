/*
 * Shows a tab's course list in a RecyclerView with a header and a footer, and lets a logged-in
 * user set study reminders. onCreate binds the layout, then initViewModel reads the "tab" extra,
 * builds HomeCourseViewModel through a factory and starts loading. If the extra is missing the
 * screen finishes before any other lateinit field is read. setupRecyclerView and
 * bindClickListeners rely on vmodel and tab being set. Tapping either tip control checks login and
 * opens SubjectTipDialog; confirming the dialog posts a subscription whose "rs" code decides which
 * toast appears.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.LoginRouterUtil
import com.zenvetia.core.LoginSource
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.JsonCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds
import com.melsanor.sdjg.lite.databinding.ActivityCourseListBinding

import okhttp3.Call

import org.json.JSONObject

class CourseListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityCourseListBinding
    /**
     * The same instance is handed to the header view and the adapter, so they share one source of
     * course data.
     */
    private lateinit var vmodel: HomeCourseViewModel
    private lateinit var adapter: HomeLearnAdapter
    private lateinit var headerView: CourseListHeaderView
    private lateinit var footerView: CourseListFooterView
    private lateinit var tab: TabEntity

    private fun initViewModel() {
        // Without a "tab" extra, nothing here is initialized, and the screen closes.
        if (intent?.getParcelableExtra<TabEntity>("tab") == null) return
        // The null check above means this !! cannot fail.
        tab = intent?.getParcelableExtra<TabEntity>("tab")!!
        // A custom factory is needed because the view model's constructor takes the activity and
        // the tab. ViewModelProviders gives back the instance already stored for this activity
        // when one exists.
        vmodel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return HomeCourseViewModel(this@CourseListActivity, tab) as T
            }
        }).get(HomeCourseViewModel::class.java)
        // The binding gets the view model before loading starts.
        binding.viewModel = vmodel

        vmodel.loadCourses()
    }

    private fun setupRecyclerView() {
        headerView = CourseListHeaderView(this, vmodel, tab)
        footerView = CourseListFooterView(this)
        adapter = HomeLearnAdapter(this, vmodel, tab)
        // The header and footer are added before the adapter is attached to the list.
        adapter.addHeader(headerView)
        adapter.addFooter(footerView)
        findViewById<RecyclerView>(ViewIds.rv_content_home_learn).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rv_content_home_learn).adapter = adapter
    }

    /**
     * 绑定各种点击事件
     */
    private fun bindClickListeners() {
        findViewById<TextView>(ViewIds.btn_subject_tip_tip).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.btn_subject_tip_change).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.tl_back).setOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View?) {
        // Both tip controls lead to the same flow; only the tracked event name differs.
        if (v == findViewById<LinearLayout>(ViewIds.btn_subject_tip_change) || v == findViewById<TextView>(ViewIds.btn_subject_tip_tip)) {
            // When checkLogin returns false, the dialog is not shown.
            if (!LoginRouterUtil.checkLogin(this, LoginSource.PUBLICCLASS)) {
                return
            } else {
                StatisticsUtils.track(this, if (v == findViewById<LinearLayout>(ViewIds.btn_subject_tip_change)) "click_change_time" else "click_option_push", "study_second_page")
            }
            // Built once per tap and used by the request that the dialog's confirmation sends.
            val handler = object : JsonCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.show(this@CourseListActivity, "网络错误，请稍后再试")
                }

                override fun onResponse(response: JSONObject?, id: Int) {
                    // A null body is handled like a network error.
                    if (response == null) {
                        onError(null, null, id)
                        return
                    }
                    // A missing "rs" defaults to 0 and shows the network-error toast. -1 shows the
                    // once-per-day toast. 1 refreshes the lock tip and confirms. Any other value
                    // shows nothing.
                    val flag = response.optInt("rs", 0)
                    when (flag) {
                        0 -> onError(null, null, id)
                        -1 -> {
                            ToastUtils.show(this@CourseListActivity, "每天仅能修改一次哦")
                        }
                        1 -> {
                            vmodel.requestLockTip()
                            ToastUtils.show(this@CourseListActivity, "设置成功")
                        }
                    }

                }
            }
            // The subscription request is built only inside onConfirm, using the frequency and
            // time chosen in the dialog.
            SubjectTipDialog(this, object : SubjectTipDialog.OnConfirmListener {
                override fun onConfirm(frequency: String, tipTime: String) {
                    val builder = RequestFactory.newBuilder()
                    builder.setFullUrl(NetEnv.getZenvetiaApi() + "/bit16/ko/subjectTeachUnit/subscribe")
                    val userId = AccountUtils.getUserId(this@CourseListActivity)
                    builder.addParam("zenvetiaUserId", userId)
                    builder.addParam("frequency", frequency)
                    builder.addParam("tipTime", tipTime)
                    builder.build().enqueue(handler)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_list)
        initViewModel()
        // Returns here so that setupRecyclerView never reads vmodel or tab when they are
        // uninitialized.
        if (!::tab.isInitialized) return finish()
        setupRecyclerView()
        bindClickListeners()
    }
}
