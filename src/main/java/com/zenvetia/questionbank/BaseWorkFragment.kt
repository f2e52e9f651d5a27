/*
 * A base fragment for one exam question page, hosted in ExamWorkActivity and possibly nested
 * inside another BaseWorkFragment. It loads its ExamQuestionEntity from CacheManager using a key
 * taken from its arguments. With no entity it hides its view; otherwise it shows the score and
 * follows the activity-scoped DayNightModel for dark mode. It times the answer: becoming
 * user-visible marks a start time, and time between onStop and the next onResume is added to
 * darkTime and subtracted. Submissions and navigation go to the parent BaseWorkFragment when the
 * page is nested, and to the activity otherwise.
 */
package com.zenvetia.questionbank

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.Utils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.questionbank.baseview.DayNightModel
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

abstract class BaseWorkFragment : BaseFragment(){

    private var cache: HashMap<Any?, Any?>? = null
    /**
     * Set in onCreate through initViewModel. Reading it before then, or under any other host
     * activity, throws UninitializedPropertyAccessException.
     */
    lateinit var dayNightModel: DayNightModel
    /**
     * Stays -1 until an entity loads; it is then read from the "bundleDataExt" argument, which
     * also defaults to -1.
     */
    var position = -1
    private var viewCreated = false
    var examFlag: Boolean = false
    private var userVisible: Boolean = false
    private var hiddenFromParent: Boolean = false
    private var startTime: Long = 0//起始计时时间
    /**
     * Milliseconds spent stopped since the last markStartTime; getElapsedTime subtracts this
     * value.
     */
    private var darkTime: Long = 0
    /**
     * Starts at construction time. onResume measures each pause from this value, and onStop
     * refreshes it.
     */
    private var lastStopTime = System.currentTimeMillis()
    lateinit var entity: ExamQuestionEntity
    private var entityLoaded: Boolean = false
    private var nightLocked: Boolean = false

    abstract val isSubmitEnabled: Boolean

    /**
     * A hook that a nested child's dispatchFinish calls on its parent when the child is told not
     * to advance.
     */
    open fun onParentNavigated(){}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // loadQuestionFromArguments runs in onViewCreated, which comes before onActivityCreated,
        // so entityLoaded is settled here. Without an entity the view is hidden and the dark-mode
        // observer is never registered.
        if (!entityLoaded) {
            val rootView = view ?: return
            rootView.visibility = View.GONE
            return
        }

        val score = entity.score
        showExamScore(Utils.getExamScore(score.toDouble()))

        // The context must be an ExamWorkActivity: dayNightModel is set only in that case. The
        // observer lives as long as the page's view.
        dayNightModel.getNightModeData().observe(viewLifecycleOwner, Observer {
            onDarkModeChanged(it)
        })

        // Setting the value after observe delivers the current night-mode setting to
        // onDarkModeChanged once the page's view has started.
        dayNightModel.getNightModeData().setValue(UserUtils.isNightMode(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * 初始化VM对象
     */
    private fun initViewModel() {
        // Under any other host, examFlag and nightLocked stay false. Scoping the view model to the
        // activity gives all pages one shared DayNightModel.
        if(context is ExamWorkActivity) {
            val activity = context as ExamWorkActivity
            examFlag = activity.isExamMode()
            nightLocked = activity.isExamAndAnalysis()
            dayNightModel = ViewModelProviders.of(activity).get(DayNightModel::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 亮色模式切换
     */
    open fun onDarkModeChanged(dark: Boolean){

    }

    override fun onResume() {
        super.onResume()
        // Only pages that are both created and user-visible count paused time. For example, a stop
        // at 10 000 ms and a resume at 13 000 ms add 3 000 ms to darkTime.
        if (isVisibleAndCreated()) {
            setDarkTime(getDarkTime() + (System.currentTimeMillis() - getLastStopTime()))
        }
    }

    override fun onStop() {
        super.onStop()
        setLastStopTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // This runs before the entity is loaded on the next line, so an onFragmentShown override
        // that reads entity must check isEntityLoaded first.
        refreshChildVisibility()
        loadQuestionFromArguments()
    }

    /**
     * Fragment启动时加载entity
     */
    open fun loadQuestionFromArguments() {
        val bundle = arguments
        // A null bundle or missing key still queries the cache. A null result leaves entityLoaded
        // false, and a cached value of another type makes the cast throw ClassCastException.
        val arg = bundle?.getString("bundleDataExt3") ?: ""
        val entity = CacheManager.getInstance().get(arg) as ExamQuestionEntity?
        if (entity != null) {
            this.entity = entity
            entityLoaded = true
            position = arguments?.getInt("bundleDataExt", -1) ?: -1

        }
    }

    protected open fun onFragmentShown() {

    }

    protected fun setupScrollListener() {
        val parent = parentFragment
        val activity = if(parent == null) (activity) else parent.activity
        val examWorkActivity = activity as? ExamWorkActivity

        // The guide animation shown here is released by the first scroll change through
        // onScrollEnd.
        examWorkActivity?.showGuideAnimation()

        val scrollView = view?.findViewById<NestedScrollView>(ViewIds.exam_scroll)
        // Every scroll change calls onScrollEnd, so the release runs again on each later scroll.
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            onScrollEnd()
        })
    }

    protected fun onScrollEnd() {
        val parent = parentFragment
        val activity = if(parent == null) (activity) else parent.activity
        val examWorkActivity = activity as? ExamWorkActivity

        examWorkActivity?.releaseGuideAnimation()
    }


    /**
     * forced skips the user's auto-next preference.
     */
    fun navigateIfAllowed(allow: Boolean, forced: Boolean = false) {
        if (forced || UserUtils.isAutoNextEnabled(context)) {
            dispatchFinish(allow)
        }
    }

    protected fun getElapsedSeconds(): Int {
        // A negative elapsed time clamps to 0. roundToInt rounds half up, so 2 499 ms gives 2 and
        // 2 500 ms gives 3.
        val interval = if(getElapsedTime()>=0) getElapsedTime() else 0L
        return (interval / 1000.0).roundToInt()
    }

    fun submitQuestion(question: ExamQuestionEntity) {
        if (!viewCreated)return
        val parentFragment = parentFragment
        // A top-level page records through the activity and returns early in exam mode; a nested
        // page hands the question to its parent's onChildQuestionSubmitted.
        if(parentFragment == null) {
            if (examFlag) return
            val questionTime = if(getElapsedTime()>=0) getElapsedTime() else 0L
            val costSec = (questionTime / 1000.0).roundToInt()
            // answerTime is written only for questions without sub-questions.
            if (question.subQuestion == null || question.subQuestion!!.isEmpty()) {
                question.answerTime = costSec
            }

            val activity = activity
            if (activity is ExamWorkActivity) {
                activity.recordAnswer(question)
            }
        } else if(parentFragment is BaseWorkFragment){
            parentFragment.onChildQuestionSubmitted(question)
        }
    }

    private fun dispatchFinish(allow: Boolean) {
        val parentFragment = parentFragment
        val parentIsActivity = parentFragment == null

        // The statistics event is recorded whether or not the page advances.
        StatisticsUtils.recordEvent(context, "click_nest_question_newex", "newexercise_page")

        // A nested page that is not allowed to advance notifies its parent instead. Otherwise it
        // moves on through the parent's activity if that is an ExamWorkActivity, or through its
        // own activity.
        if(!allow && !parentIsActivity) {
            if (parentFragment is BaseWorkFragment) {
                parentFragment.onParentNavigated()
            }
        } else {
            if(parentFragment != null && parentFragment.activity is ExamWorkActivity) {
                (parentFragment.activity as? ExamWorkActivity)?.goToNextQuestion()
                return
            }
            if(activity is ExamWorkActivity) (activity as? ExamWorkActivity)?.goToNextQuestion()
        }
    }

    /**
     * Called each time the page becomes user-visible. Resetting darkTime keeps pauses from earlier
     * visits out of the new measurement.
     */
    fun markStartTime() {
        startTime = System.currentTimeMillis()
        setDarkTime(0)
    }

    fun getElapsedTime(): Long {
        // With a start at 0, now at 65 000 and darkTime at 5 000, the result is 60 000 ms.
        return System.currentTimeMillis() - startTime - getDarkTime()
    }

    fun submitAnswer(postAllQuestion: Int, pageType: Int, recordId: Int, source: Int, questionType: String, answer: String, callback: ResultMessageCallback) {
        // Does nothing before the view exists or outside ExamWorkActivity; the time is sent as
        // rounded seconds.
        if(!viewCreated) return
        if(activity is ExamWorkActivity){
            val elapsedTime = if(getElapsedTime()>=0) getElapsedTime() else 0L
            val questionTime = (elapsedTime / 1000.0).roundToInt()
            (activity as ExamWorkActivity).submitQuestion(postAllQuestion, pageType, recordId, source, questionType, answer, questionTime, callback)
        }
    }

    fun forwardToActivity(show: Boolean) {
        if(activity is ExamWorkActivity) {
            val activity = activity as? ExamWorkActivity
            activity?.setResultButtonVisible(show)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * 子题提交完成
     */
    open fun onChildQuestionSubmitted(childQuestion: ExamQuestionEntity){}

    open fun clearCache() {
        cache?.clear()
    }

    /**
     * 刷新子fragment
     *
     */
    private fun refreshChildVisibility() {
        // isVisible is the Fragment property (added, not hidden, view attached) and is separate
        // from the userVisible flag.
        if(viewCreated && isVisible) {
            onFragmentShown()
            val fragmentManager = childFragmentManager
            val fragments = fragmentManager.fragments

            if (ListUtils.isEmpty(fragments)) {
                return
            }

            for (f in fragments) {
                if (f !is BaseWorkFragment) continue
                // Only children flagged hidden because their parent was not visible get
                // onFragmentShown, and clearing the flag keeps this to one call per flag.
                if (f.isVisibleAndCreated() && f.isHiddenFromParent()) {
                    f.hiddenFromParent = false
                    f.onFragmentShown()
                }
            }
        }
    }

    abstract fun showExamScore(score: String)

    private fun isHiddenFromParent(): Boolean{
       return hiddenFromParent
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // hiddenFromParent is set only for pages nested in a BaseWorkFragment. Each time the page
        // becomes visible, the timer restarts.
        if (userVisibleHint) {
            val parent = parentFragment
            if (parent != null && parent is BaseWorkFragment) {
                //如果父类不可见,就隐藏子类
                hiddenFromParent = !parent.isVisibleAndCreated()
            }
            userVisible = true
            markStartTime()
            refreshChildVisibility()
        } else {
            userVisible = false
        }
    }

    /**
     * onResume, markStartTime and getElapsedTime all go through these open accessors, so an
     * override changes the timing used by every one of them.
     */
    open fun getDarkTime(): Long {
        return darkTime
    }

    open fun setDarkTime(darkTime: Long) {
        this.darkTime = darkTime
    }

    open fun getLastStopTime(): Long {
        return lastStopTime
    }

    open fun setLastStopTime(lastStopTime: Long) {
        this.lastStopTime = lastStopTime
    }

    protected val isEntityLoaded: Boolean get() = this.entityLoaded

    protected val isNightLocked: Boolean get() = this.nightLocked

    protected val isViewReady: Boolean get() = this.viewCreated

    protected fun isVisibleFlag(): Boolean {
       return this.userVisible
    }

    fun isVisibleAndCreated(): Boolean {
        return viewCreated && userVisible
    }

}
