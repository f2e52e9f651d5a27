/*
 * Shows one major's detail page. On creation it reads the category, major and name extras and asks
 * MallDetailPresenter to load the major; the presenter answers through onMajorDetailLoaded or
 * onLoadFailed. When data arrives, each section is bound, sections with no data are removed from
 * the view tree, and the tab bar is told which tabs to show. A tab click scrolls to its section
 * and collapses the app bar, while scrolling selects the tab whose section contains the current
 * offset. Countdown timers are kept in their layouts' tags so that a new countdown or onDestroy
 * can cancel them, and a global live-data flag re-binds the subject and free-learn views when it
 * becomes 1.
 */
package com.zenvetia.mall.mall.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.ChatType
import com.zenvetia.core.GlobalLiveData
import com.zenvetia.core.entity.ClassTypeEntity
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.core.entity.MallTeacherEntity
import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.core.service.channelservice.SingleChannelService
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.customView.timer.SecondsCountDownTimer
import com.zenvetia.core.utils.AnimUtils
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.analytics.EventParams
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.R
import com.zenvetia.mall.mall.GroupPriviligeSucessDialog
import com.zenvetia.mall.mall.MallSubjectListActivity
import com.zenvetia.mall.mall.detail.adapter.MallDetailTeacherAdapter
import com.zenvetia.mall.mall.detail.series.FreeSeriesDialog
import com.zenvetia.mall.question.CommonQuestionLayout
import kotlinx.android.synthetic.main.activity_mall_detail.*
import org.jetbrains.anko.wrapContent

@Route(path = "/ko/MallDetailActivity")
class MallDetailActivity : BaseActivity(), MallDetailView, CardTabLayout.OnTabClickListener, NestedScrollView.OnScrollChangeListener {

    /**
     * ARouter injects this by name. It stays null if nothing is injected, and setupConsultButton
     * then falls through to the offline state.
     */
    @JvmField
    @Autowired(name = "/message/SingleChannelServiceImpl")
    var singleChannelService: SingleChannelService? = null

    /**
     * Built on the first click of the class-type button and reused after that, so later clicks
     * toggle the same instance.
     */
    private var classTypeLayout: SeeAllClassTypeLayout? = null
    private var presenter: MallDetailPresenter? = null
    private var seriesDialog: FreeSeriesDialog? = null
    /**
     * Read from the intent extras and 0 when absent. It goes into every statistics call and,
     * narrowed to Int, into the question list.
     */
    private var oldCategoryId: Long = 0
    private var majorName: String? = null
    /**
     * Set by each successful load so the live-data observer can re-bind views later. It is null
     * until the first load.
     */
    private var majorEntity: MajorEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_mall_detail)
        super.onCreate(savedInstanceState)
        // The placeholder stays visible until the presenter reports either success or failure.
        placeholderView.visibility = View.VISIBLE
        // The presenter must exist before loadIntentExtras runs, because that method calls it
        // through a safe call that would otherwise do nothing.
        presenter = MallDetailPresenter(this, this)
        loadIntentExtras()
        EventTracker.track(this, "look_major")

        // Registered after the load has started. A flag change before the major arrives binds
        // nothing, because majorEntity is still null.
        observeMajorReady()
    }

    /**
     * Missing long extras default to 0. The error view's refresh also calls this, so each retry
     * repeats the load and binds the student video again.
     */
    private fun loadIntentExtras() {
        val categoryId = intent?.getLongExtra("categoryId", 0) ?: 0L
        val majorId = intent?.getLongExtra("majorId", 0) ?: 0L
        majorName = intent.getStringExtra("majorName")
        oldCategoryId = intent?.getLongExtra("oldCategoryId", 0) ?: 0L
        presenter?.loadMajorDetail(categoryId, majorId, oldCategoryId)
        // The video listener shows or hides the student tab in the tab bar as the video section
        // becomes visible or hidden.
        layout_student.bindVideo(categoryId, majorId, object : VideoStateListener {
            override fun onVisible() {
                cardTabLayout.setMajorStudentVisible(true)
            }

            override fun onHidden() {
                cardTabLayout.setMajorStudentVisible(false)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume so that the red-envelope countdown restarts from the exposure
        // time the presenter reports.
        presenter?.loadRedEnvelope()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released and set to null, so later presenter?. calls become no-ops.
        presenter?.destroy()
        presenter = null

        seriesDialog?.refresh()

        // Detaches the observer registered in observeMajorReady.
        GlobalLiveData.isMallDetailActivityShow.getLiveData().removeObservers(this)

        (redEnvelopesLayout?.tag as? SecondsCountDownTimer)?.cancel()
        // Clearing the tag drops the reference to the cancelled timer, and a later
        // showRedEnvelopeCountDown finds nothing to cancel.
        redEnvelopesLayout?.tag = null

        (flash_buy_flyt?.tag as? SecondsCountDownTimer)?.cancel()
    }

    /**
     * Swaps the placeholder for the error view. Its refresh reruns loadIntentExtras with the same
     * intent extras.
     */
    override fun onLoadFailed(msg: String?) {
        super.onLoadFailed(msg)
        placeholderView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        errorView.setOnRefreshListener(object : ZenvetiaNoNetworkLayout.NoNetworkRefreshListener {
            override fun onRefresh() {
                loadIntentExtras()
            }
        })
    }

    /**
     * Binds every section from the loaded data. A setup helper that returns false has removed its
     * section from its parent, and onScrollChange depends on this through its parent checks. The
     * job, Q&A and teacher results decide which tabs the tab bar shows.
     */
    override fun onMajorDetailLoaded(majorEntity: MajorEntity, classTypeList: MutableList<ClassTypeEntity>, questionEntities: List<QuestionEntity>, questionNum: Int) {
        this.majorEntity = majorEntity
        placeholderView.visibility = View.GONE
        errorView.visibility = View.GONE
        majorNameHeader.text = intent.getStringExtra("majorName")
        layout_subject.setData(majorEntity)

        setupFreeLearn(majorEntity)
        setupCardLayout(majorEntity)
        val isJobShow = setupJobLayout(majorEntity)
        val isQAShow = setupQuestionLayout(questionEntities, questionNum)
        val isTeacherShow = setupTeacherList(majorEntity)
        cardTabLayout.setTabsVisible(isJobShow, isQAShow, isTeacherShow)
        if (isQAShow) {
            // The Q&A tab shows the total count. For example, questionNum 12 sets the text "12".
            cardTabLayout.setTabText(questionNum.toString())
        }
        cardTabLayout.setOnTabClickListener(this)
        scrollView.setOnScrollChangeListener(this)
        setupClassTypeButton(classTypeList)
        setupConsultButton()
        // Returns to the top, because sections above the current offset may have been removed or
        // may have changed height.
        scrollView.scrollTo(0, 0)

        presenter?.loadRedEnvelope()

        // 微信群入口
        tvGroup.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            GroupPriviligeSucessDialog.create("pageKey", 0, R.drawable.group_privilige_sucess_dialog_join_bg)
                    .show(supportFragmentManager, "")
            // 点击统计
            StatisticsUtils.recordAction(this, "click_to_wechatgro", "major_detail_page")
        }))
    }

    /**
     * The button is blue and opens the subject list only when the major has subjects and the user
     * is logged in. Otherwise it is grey and shows a toast. The live-data observer calls this
     * again, so the login state is checked again.
     */
    private fun setupFreeLearn(majorEntity: MajorEntity) {
        if (ListUtils.isNotEmpty(majorEntity.subjectList) && UserUtils.isLogin(this)) {
            freeLearn.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_3corner_005df1solid, null)
            freeLearn.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                val eventParams = EventParams()
                eventParams.put("id", majorEntity._major)
                EventTracker.track(this, "click_open_button", eventParams)
                MallSubjectListActivity.newIntent(this, majorEntity).run {
                    startActivity(this)
                }
            }))
        } else {
            freeLearn.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_3_corner_b4b4b4_solid, null)
            freeLearn.setOnClickListener {
                ToastUtils.showToast(baseContext, "课程准备中，敬请期待")
            }
        }
    }

    /**
     * When ifShowCard is false, the card is removed from its parent rather than hidden.
     * onMajorDetailLoaded ignores the return value.
     */
    private fun setupCardLayout(majorEntity: MajorEntity): Boolean {
        val ifShowCard = majorEntity.ifShowCard
        if (ifShowCard) {
            cardLayout.visibility = View.VISIBLE
            code.text = majorEntity.subjectNo
            education.text = majorEntity.educationalBackground
            degree.text = majorEntity.degree
            val examTimeStr = majorEntity.examinationPeriodList
            // Only the first two "-" parts are shown, in the top and bottom slots. For example,
            // "A-B-C" shows A and B and ignores C.
            val periods = examTimeStr.split("-")
            for ((i, period) in periods.withIndex()) {
                if (i > 1) {
                    break
                }
                var monthText = ExamTimeHelper.format(period)
                // The text is cut at the first "月", so only what comes before it is kept. If there
                // is no "月", the whole formatted text is kept.
                val index = monthText.indexOf("月")
                if (index != -1) {
                    monthText = monthText.substring(0, index)
                }
                val typeface = TypefaceCompat.createFromResourcesFontFile(this, resources, R.font.helvetica_lt_condensed, "", Typeface.NORMAL)
                if (i == 0) {
                    exam_time_top_tv.setTypeface(typeface, Typeface.NORMAL)
                    exam_time_top_tv.text = monthText
                }
                if (i == 1) {
                    // The bottom slot becomes visible only when a second period exists.
                    exam_time_bottom.visibility = View.VISIBLE
                    exam_time_bottom_tv.setTypeface(typeface, Typeface.NORMAL)
                    exam_time_bottom_tv.text = monthText
                }
            }
            // Splitting "" on ";" yields one empty element. The isEmpty check below prevents a
            // blank tag and hides the see-all toggle instead. Otherwise each school adds one tag
            // with a 10dp end margin and a 5dp bottom margin.
            val schoolArray = majorEntity.collegeExaminersName.split(";")
            if (majorEntity.collegeExaminersName.isEmpty()) {
                seeAllSchools.visibility = View.GONE
            } else {
                for (school in schoolArray) {
                    val schoolTagView = SchoolTagView(this)
                    schoolTagView.setSchoolName(school)
                    val layoutParams = ViewGroup.MarginLayoutParams(wrapContent, wrapContent)
                    layoutParams.marginEnd = DensityUtils.dp2px(this, 10f).toInt()
                    layoutParams.bottomMargin = DensityUtils.dp2px(this, 5f).toInt()
                    schoolsLayout.addView(schoolTagView, layoutParams)
                }
                schoolsLayout.setToggleView(seeAllSchools)
            }
        } else {
            // Once the card is removed, the synthetic lookup finds no view, so the safe calls make
            // a repeat removal do nothing.
            val parent = cardLayout?.parent as? ViewGroup
            parent?.removeView(cardLayout)
        }
        return ifShowCard
    }

    /**
     * When the list is empty, the section is removed so that onScrollChange skips it. The method
     * returns whether any questions exist.
     */
    private fun setupQuestionLayout(questionEntities: List<QuestionEntity>, questionNum: Int): Boolean {
        val commonQuestionLayout = findViewById<CommonQuestionLayout>(R.id.scrollQuestionLayout)
        if (questionEntities.isNotEmpty()) {
            commonQuestionLayout.setQuestions(questionEntities, questionNum, oldCategoryId.toInt())
        } else {
            val parent = commonQuestionLayout.parent as ViewGroup
            parent.removeView(commonQuestionLayout)
        }
        return questionEntities.isNotEmpty()
    }

    /**
     * The job layout is always bound. Its tab shows when either text is non-empty;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private fun setupJobLayout(majorEntity: MajorEntity): Boolean {
        layout_job.setData(majorEntity)
        return !TextUtils.isEmpty(majorEntity.jobOrientation) || !TextUtils.isEmpty(majorEntity.makingExplain)
    }

    /**
     * Only teachers with a non-empty banner are listed. The section is removed both when the raw
     * list is empty and when filtering leaves nobody. For example, 3 teachers of whom 1 has a
     * banner give a one-item horizontal list.
     */
    private fun setupTeacherList(majorEntity: MajorEntity): Boolean {
        val rawTeacherList = majorEntity.teacherInfoList
        if (ListUtils.isEmpty(rawTeacherList)) {
            val parentView = findViewById<View>(R.id.scrollTeacherLayout)
            val parent = parentView.parent as ViewGroup
            parent.removeView(parentView)
            return false
        }
        val finalTeacherList = ArrayList<MallTeacherEntity>()
        for (teacher in rawTeacherList) {
            if (!TextUtils.isEmpty(teacher.banner)) {
                finalTeacherList.add(teacher)
            }
        }
        if (ListUtils.isEmpty(finalTeacherList)) {
            val parentView = findViewById<View>(R.id.scrollTeacherLayout)
            val parent = parentView.parent as ViewGroup
            parent.removeView(parentView)
            return false
        }
        val recyclerView = findViewById<RecyclerView>(R.id.teacherRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = MallDetailTeacherAdapter(this, finalTeacherList, majorName)
        return true
    }


    /**
     * Puts the four extras that loadIntentExtras reads into the intent and starts the activity
     * from the given fragment.
     */
    companion object Launcher {
        fun launch(fragment: BaseFragment, categoryId: Long, oldCategoryId: Long, majorId: Long, majorName: String) {
            val intent = Intent(fragment.context, MallDetailActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("oldCategoryId", oldCategoryId)
            intent.putExtra("majorId", majorId)
            intent.putExtra("majorName", majorName)
            fragment.startActivity(intent)
        }
    }

    /**
     * Only the first session of the consult chat type is used. If the service is missing, the list
     * is empty or that entry is null, the button gets offline styling and a click only records the
     * action and shows a toast. The online click records the action and pushes the session by its
     * id.
     */
    private fun setupConsultButton() {
        val resource = baseContext.resources
        val consultEntities = singleChannelService?.getSessionsByChatType(ChatType.SKYNET_CONSULT)
        if (ListUtils.isNotEmpty(consultEntities)) {
            val consultEntity = consultEntities!![0]
            if (consultEntity != null) {
                val drawable = ResourcesCompat.getDrawable(resource, R.drawable.drawable_consult, null)
                tvConsult.run {
                    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    setTextColor(Color.parseColor("#005DF1"))
                    setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                        StatisticsUtils.recordAction(applicationContext, "click_advice", "major_detail_page", oldCategoryId.toString())
                        singleChannelService!!.pushConsultSession(consultEntity.sessionId, ChatType.SKYNET_CONSULT)
                    }))
                }
                // Returning here skips the offline styling below.
                return
            }
        }

        with(tvConsult) {
            val drawable = ResourcesCompat.getDrawable(resource, R.drawable.drawable_consult_offline, null)
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            setTextColor(Color.parseColor("#BCBCBC"))
            setOnClickListener {
                StatisticsUtils.recordAction(applicationContext, "click_advice", "major_detail_page", oldCategoryId.toString())
                ToastUtils.showToast(baseContext, "当前暂无老师在线")
            }
        }
    }

    /**
     * Animates the app bar to its collapsed state. Each tab click calls this after scrolling to
     * its section.
     */
    private fun collapseAppBar() {
        appBarLayout.setExpanded(false, true)
    }

    /**
     * With class types present, each click toggles the panel and records the click, but
     * "look_goods" is tracked only when the panel is shown. With an empty list, the button is grey
     * and a click only shows a toast.
     */
    private fun setupClassTypeButton(classTypeEntities: MutableList<ClassTypeEntity>) {
        val resource = baseContext.resources
        if (classTypeEntities.isNotEmpty()) {
            lookAllClassType.background = ResourcesCompat.getDrawable(resource, R.drawable.shape_3_corner_4f93f5_solid, null)
            lookAllClassType.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                if (classTypeLayout == null) {
                    // The panel is attached to the button's parent and keeps the list from the
                    // first click, even if a later load passes a different list.
                    classTypeLayout = SeeAllClassTypeLayout(this, classTypeEntities, view.parent as ViewGroup)
                }

                classTypeLayout!!.run {
                    if (!isShowing()) {
                        show()
                        EventTracker.track(applicationContext, "look_goods")
                    } else {
                        hide()
                    }
                }
                StatisticsUtils.recordAction(applicationContext, "click_look_class", "major_detail_page", oldCategoryId.toString())
            }))
        } else {
            lookAllClassType.background = ResourcesCompat.getDrawable(resource, R.drawable.shape_3_corner_b4b4b4_solid, null)
            lookAllClassType.setOnClickListener { ToastUtils.showToast(baseContext, "班型分配中，敬请期待") }
        }
    }


    /**
     * Checks the job, student, Q&A and teacher sections in that order. A section matches when
     * scrollY is within [top, bottom] inclusive, and a later match overrides an earlier one. For
     * example, with job at 0..800 and student at 800..1500, scrollY 800 selects the student tab.
     * Removed sections are null or have no parent and are skipped. Positions 0–3 pass through
     * getTabIndex before selection.
     */
    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (layout_job != null && layout_job.parent != null) {
            val top = layout_job.top
            val bottom = layout_job.bottom
            if (top <= scrollY && bottom >= scrollY) {
                cardTabLayout.selectTab(cardTabLayout.getTabIndex(0))
            }
        }
        if (layout_student != null && layout_student.parent != null) {
            val top = layout_student.top
            val bottom = layout_student.bottom
            if (top <= scrollY && bottom >= scrollY) {
                cardTabLayout.selectTab(cardTabLayout.getTabIndex(1))
            }
        }
        if (scrollQuestionLayout != null && scrollQuestionLayout.parent != null) {
            val top = scrollQuestionLayout.top
            val bottom = scrollQuestionLayout.bottom
            if (top <= scrollY && bottom >= scrollY) {
                cardTabLayout.selectTab(cardTabLayout.getTabIndex(2))
            }
        }
        if (scrollTeacherLayout != null && scrollTeacherLayout.parent != null) {
            val top = scrollTeacherLayout.top
            val bottom = scrollTeacherLayout.bottom
            if (top <= scrollY && bottom >= scrollY) {
                cardTabLayout.selectTab(cardTabLayout.getTabIndex(3))
            }
        }
    }

    /**
     * Scrolls so the job section's top sits at the scroll offset, then collapses the app bar and
     * records the click. The other three tab handlers below do the same for their own sections.
     */
    override fun onMajorIntroduceClick() {
        scrollView.scrollTo(0, layout_job.top)
        collapseAppBar()
        StatisticsUtils.recordAction(applicationContext, "click_intro_major", "major_detail_page", oldCategoryId.toString())
    }

    override fun onTeacherClick() {
        scrollView.scrollTo(0, scrollTeacherLayout.top)
        collapseAppBar()
        StatisticsUtils.recordAction(applicationContext, "click_intro_teacher", "major_detail_page", oldCategoryId.toString())
    }

    override fun onMajorStudentClick() {
        scrollView.scrollTo(0, layout_student.top)
        collapseAppBar()
        StatisticsUtils.recordAction(applicationContext, "click_intro _class", "major_detail_page", oldCategoryId.toString())
    }

    override fun onQuestionClick() {
        scrollView.scrollTo(0, scrollQuestionLayout.top)
        collapseAppBar()
        StatisticsUtils.recordAction(applicationContext, "click_common_problem", "major_detail_page", oldCategoryId.toString())
    }

    /**
     * Both back paths record the same "click_back" action. onBackPressed records it before calling
     * super.
     */
    override fun onBackButtonClick() {
        super.onBackButtonClick()
        StatisticsUtils.recordAction(applicationContext, "click_back", "major_detail_page", oldCategoryId.toString())
    }

    override fun onBackPressed() {
        StatisticsUtils.recordAction(applicationContext, "click_back", "major_detail_page", oldCategoryId.toString())
        super.onBackPressed()
    }

    /**
     * If the flag is already 1 at creation, nothing is observed. Otherwise every later change to 1
     * re-binds the subject layout and the free-learn button from the stored majorEntity, but only
     * while the activity is neither finishing nor destroyed.
     */
    private fun observeMajorReady() {
        if (GlobalLiveData.isMallDetailActivityShow.getLiveData().value == 1) {
            return
        }

        GlobalLiveData.isMallDetailActivityShow.getLiveData().observe(this, Observer {
            if (it != null && it == 1) {
                if (!isFinishing && !isDestroyed) {
                    majorEntity?.let {
                        layout_subject.setData(it)
                        setupFreeLearn(it)
                    }
                }
            }
        })
    }

    /**
     * The layout is hidden when exposeTime is negative or the flash-buy view is visible, so the
     * two never show together. Otherwise it counts down exposeTime seconds in 1 s ticks; for
     * example, 90 gives a 90000 ms timer. If the first child is not a TextView, the layout stays
     * visible with no timer. Any earlier timer is cancelled first so repeated resumes never run
     * two, and onFinish hides the layout.
     */
    override fun showRedEnvelopeCountDown(exposeTime: Long, id: Int) {
        if (exposeTime < 0 || flash_buy_flyt.visibility == View.VISIBLE) {
            redEnvelopesLayout?.visibility = View.GONE
            return
        }
        redEnvelopesLayout?.visibility = View.VISIBLE
        val isExposure = redEnvelopesLayout?.getChildAt(0) as? TextView
        if (isExposure == null) {
            return
        }

        (redEnvelopesLayout?.tag as? SecondsCountDownTimer)?.cancel()
        val countDownTimer = object : SecondsCountDownTimer(exposeTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isExposure.text = TimeUtils.formatCountDown(millisUntilFinished * 1000)
            }

            override fun onFinish() {
                redEnvelopesLayout?.visibility = View.GONE
            }
        }
        countDownTimer.start()
        redEnvelopesLayout?.tag = countDownTimer

        AnimUtils.startAnim(redEnvelopesLayout, this, AnimUtils.ANIM_SCALE)
    }
}
