/*
 * Runs one question-bank session screen: it reads launch extras, asks ExamWorkPresenter for the
 * paper, fills the ViewPager through ExamWorkAdapter and keeps the toolbar, guides and result
 * button in step with the page shown. The order of setup is fixed: onCreate binds the layout,
 * registers with EventBus, parses the intent, wires listeners and then requests questions, and the
 * presenter's onPaperLoaded callback fills questionEntityList, which almost every other method
 * indexes into. In practice mode answers pile up in toSubmitAnswerListMap and are sent in batches
 * tagged PARTIAL, COMPLETE or RETURNED. In exam mode the whole list is submitted at once with the
 * elapsed time, and the result screen opens from onExamSubmitted.
 */
package com.zenvetia.questionbank

import android.animation.ValueAnimator
import android.graphics.ColorFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.BaseDialog
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.questionbank.baseview.DayNightModel
import com.zenvetia.questionbank.baseview.ExamToolbarView
import com.zenvetia.questionbank.databinding.ActivityExamWorkBinding
import com.zenvetia.questionbank.examdialogs.AnswerCardDialog
import com.zenvetia.questionbank.examdialogs.HintDialog
import com.zenvetia.questionbank.examdialogs.SettingsDialog
import com.zenvetia.questionbank.examentity.ExamAllQuestionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import kotlinx.android.synthetic.main.activity_exam_work.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.TreeMap
import kotlin.math.roundToInt

/**
 * Routed screen that acts as paper view, toolbar listener and navigation target, so the presenter,
 * ExamToolbarView and the answer card all call back into this one instance.
 */
@Route(path = "/questionbank/ExamWorkActivity")
class ExamWorkActivity : BaseActivity(), ExamPaperView, ExamToolbarView.ToolbarTitleListener,
                        ExamNavigationView {

    /**
     * Assigned only in onPaperLoaded; currentFragment and runDeferredAction read it, so they must
     * not run before a paper has loaded.
     */
    private lateinit var viewPagerAdapter: ExamWorkAdapter
    /**
     * Created in loadQuestions; submitAnswers reaches it only when there is at least one entity to
     * send.
     */
    private lateinit var presenter: ExamWorkPresenter
    private var currentEntity: ExamQuestionEntity? = null
    private var homeworkOpType = 0

    /**
     * Resume point from the paper: sequence is 1-based and 0 means no saved position.
     */
    private var lastPositionSequence: Int = 0
    private var lastPositionSubSequence: Int = 0

    private var isExamModel: Boolean = false
    private lateinit var nightModel: DayNightModel
    private var isExamModelAndAnalysis: Boolean = false
    private var isFromAnalysis: Boolean = false

    private var guideAnimation: LottieAnimationView? = null

    private var recordId: Int = -1
    private var questionEntityList = mutableListOf<ExamQuestionEntity>()
    /**
     * Pending practice answers keyed by questionId; a repeat answer replaces the earlier one, and
     * the map is emptied on every submitAnswers call.
     */
    private val toSubmitAnswerListMap = TreeMap<Int, ExamQuestionEntity>()
    private var selectQuestionId: Int = -1

    private var totalQuestionCount = -1

    private var lastLevelNodeId = -1
    private var questionStatus = ""

    /**
     * Type names registered as true and handed to GuideHelper.showQuestionGuide with the current
     * question type.
     */
    private val answerTypes = HashMap<String, Boolean>()
    private var paperCode = -1
    private var teachUnitId = -1
    private var resultCacheKey = ""

    /**
     * Only the homework status relaunches the session; the screen finishes in every case.
     */
    private fun restartExercise() {
        questionStatus.runIf("QUESTION_EXAM_HOMEWORK") {
            UserNavigator.toExamWork(paperCode.toString(), teachUnitId, 1)
        }
        finish()
    }

    private fun goResultActivity() {
        questionStatus.runIf("QUESTION_EXAM_HOMEWORK") {
            UserNavigator.toExamResult(paperCode, teachUnitId, recordId)
        }
        finish()
    }

    /**
     * Linear search by questionId; when nothing matches, index stays 0 and the first page is
     * shown. currentEntity is set here, so onPageSelected sees a matching sequence and skips its
     * own update.
     */
    override fun jumpToQuestion(id: Int) {
        selectQuestionId = id
        var index = 0
        for (i in questionEntityList.indices) {
            if (questionEntityList[i].questionId == id) {
                index = i
                break
            }
        }
        vp_exam_work?.setCurrentItem(index, false)
        currentEntity = questionEntityList[index]
        updateToolbar()
    }

    private fun updateToolbar() {
        exam_tool_bar.updateIndex(currentEntity?.sequence ?: 0, totalQuestionCount)
    }

    /**
     * In exam mode a visible empty state means there is nothing to lose, so the screen closes at
     * once; otherwise the user must confirm. Practice mode flushes pending answers as RETURNED
     * before finishing.
     */
    override fun confirmExit() {
        if (isExamModel) {
            if (no_data.visibility != View.GONE) {
                finish()
            } else {
                confirmDialog("还未提交，退出后将不保存做题记录，确认退出？") {
                    finish()
                }
            }

        } else {
            submitAnswers("RETURNED")
            finish()
        }
    }

    /**
     * Builds one card entry per question and tracks the last question whose correct value is
     * neither 0 nor 4.
     */
    override fun showAnswerCard() {
        if (questionEntityList.isNullOrEmpty()) return
        if (vp_exam_work.currentItem > questionEntityList.size - 1) return

        val cardDataList = mutableListOf<ExamCardEntity>()
        var lastComplexQuestion: ExamQuestionEntity? = null
        for (entity in questionEntityList) {
            cardDataList.add(ExamCardEntity(entity.questionId, entity.sequence, entity.correct,entity.questionType?:""))
            if (entity.correct != 0 && entity.correct != 4){
                lastComplexQuestion = entity
            }
        }

        // If that question has sub-questions, every one must also avoid 0 and 4; e.g. three
        // sub-questions with one at 0 gives false. A last question without sub-questions, or none
        // at all, gives true.
        val isLastAnswered = if (hasSubQuestions(lastComplexQuestion)) {
            lastComplexQuestion!!.subQuestion.all { it.correct != 0 && it.correct != 4 }
        } else {
            true
        }

        // Safe to index because the guard above rejects a current item past the list end; a dialog
        // failure is swallowed and no card appears.
        val currentItem = cardDataList[vp_exam_work.currentItem]
        try {
            AnswerCardDialog(this, cardDataList,currentItem,this,isLastAnswered,isExamModel).show()
        }catch (e:Exception){

        }

    }

    override fun showSettingsDialog() {
        try {
            SettingsDialog(this,isExamModel,isFromAnalysis).show()
        }catch (e:Exception){

        }

    }

    /**
     * Practice mode moves on only once the current question has a correct value other than 0 or 4;
     * exam mode always moves on. On the last page ViewPager clamps the new item, so the list index
     * below stays valid.
     */
    fun goToNextQuestion() {
        hideSoftKeyboard()
        val correct = questionEntityList[vp_exam_work.currentItem].correct
        if (!((correct != 0 && correct != 4) || isExamModel)) return
        vp_exam_work.currentItem = vp_exam_work.currentItem + 1
        currentEntity = questionEntityList[vp_exam_work.currentItem]
        updateToolbar()
        showGuide(0)
        // Hides the result button unless the new page qualifies for showing it.
        runDeferredAction {
            tv_go_result.visibility = View.GONE
        }
    }

    private fun initViews() {
        registerAnswerType()
        initListeners()
    }

    private fun registerAnswerType() {
        answerTypes["MULTI_CHOICE"] = true
        answerTypes["ORDER_FILL_BLANK"] = true
        answerTypes["COMPREHENSIVE"] = true
        answerTypes["MANY_TO_MANY"] = true
        answerTypes["ESSAY"] = true
        answerTypes["JUDGE_ESSAY"] = true
    }

    private fun initListeners() {
        // An empty listener makes the guide image clickable, so taps on it do not reach the views
        // underneath.
        iv_question_guide.setOnClickListener { }
        exam_tool_bar.setTitleListener(this)
        tv_go_result.setOnClickListener { onFinishClicked() }
        // Dismissing the settings guide is persisted, and the resume tip that scrollToPage held
        // back is shown now.
        iv_setting_guide.setOnClickListener {
            UserUtils.setShowSettingGuide(this@ExamWorkActivity, false)
            iv_setting_guide.visibility = View.GONE
            showLocationTip()
        }
        vp_exam_work.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {


            // Sequence is position + 1, so a page already set by jumpToQuestion or
            // goToNextQuestion is not processed twice.
            override fun onPageSelected(position: Int) {
                if (currentEntity == null || currentEntity?.sequence != (position + 1)) {
                    currentEntity = questionEntityList[position]
                    runDeferredAction{
                        tv_go_result.visibility = View.GONE
                    }
                    updateToolbar()
                }
            }

            // Any scroll, even a partial drag, tears down the swipe-hint animation.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                releaseGuideAnimation()
            }

        })
    }

    /**
     * Has effect only in exam mode; practice mode leaves the button to recordAnswer and
     * runDeferredAction.
     */
    fun setResultButtonVisible(isVisible: Boolean) {
            if (isExamModel) {
                if (isVisible) {
                    tv_go_result.text = "提交"
                    tv_go_result.visibility = View.VISIBLE
                } else {
                    tv_go_result.visibility = View.GONE
                }
            }
    }

    fun isExamMode() :Boolean{
        return isExamModel
    }

    fun isExamAndAnalysis() :Boolean{
        return isExamModelAndAnalysis
    }
    /**
     * Stores an answer and decides whether it triggers a submission. When the map already holds a
     * parent with sub-questions, the incoming entity carries one answered sub-question at index 0.
     * That sub-question replaces the stored one with the same questionId or is appended.
     */
    fun recordAnswer(hasDoneEntity: ExamQuestionEntity) {
        val entityFromMapRecord: ExamQuestionEntity? = toSubmitAnswerListMap[hasDoneEntity.questionId]
        var isSameAnswer = false

        if (hasSubQuestions(entityFromMapRecord)) {
            val subQuestions = entityFromMapRecord!!.subQuestion
            var updated = false
            for (i in subQuestions.indices) {
                if (subQuestions[i].questionId == hasDoneEntity.subQuestion[0].questionId) {
                    subQuestions[i] = hasDoneEntity.subQuestion[0]
                    updated = true
                    break
                }
            }

            if (!updated) {
                subQuestions.add(hasDoneEntity.subQuestion[0])
            }

        } else {
            // Plain questions, and parents not yet in the map, are stored or replaced whole.
            toSubmitAnswerListMap[hasDoneEntity.questionId] = hasDoneEntity
        }

        if (questionEntityList.isNullOrEmpty()) return
        val lastQuestion = questionEntityList.last()
        val isLast = lastQuestion.questionId == hasDoneEntity.questionId
        // The session is complete when the answer is for the last question and carries no
        // sub-questions.
        val isExerciseAnswer = isLast && ListUtils.isEmpty(hasDoneEntity.subQuestion)
        val hasSubQ = !hasDoneEntity.subQuestion.isNullOrEmpty() && !lastQuestion.subQuestion.isNullOrEmpty()
        if (hasSubQ) {
            // For a last question with sub-questions, completion requires the answer to be for its
            // final sub-question; answering an earlier sub-question of the last question does not
            // count.
            val subQId = lastQuestion.subQuestion?.last()?.questionId == hasDoneEntity.subQuestion?.last()?.questionId
            if (isLast && subQId) isSameAnswer = true //当前作答的是最后一道题的最后一个小题
        }

        if (isExerciseAnswer || isSameAnswer) {
            if (isExamModel) {
                tv_go_result.text = "提交"
                tv_go_result.visibility = View.VISIBLE
            } else {
                //作答的是最后一道题，直接提交
                tv_go_result.visibility = View.VISIBLE

                // Practice mode sends everything pending at once when the last item is answered.
                submitAnswers("COMPLETE")

            }

        } else if (toSubmitAnswerListMap.size >= 10) {
            //默认做题10提交一次答案
            if (!isExamModel) {
                // Batch threshold: ten or more distinct pending questions send a PARTIAL batch,
                // and clearing the map restarts the count. Exam mode never submits here.
                submitAnswers("PARTIAL")
            }
        }
    }

    /**
     * The field is cleared first, so a second call does nothing and showGuideAnimation can build a
     * fresh view. The driving ValueAnimator kept in the tag is cancelled, and the view is detached
     * 50 ms later.
     */
    fun releaseGuideAnimation() {
        guideAnimation?.let {
            guideAnimation = null
            (it.tag as? ValueAnimator)?.cancel()
            it.tag = null
            it.cancelAnimation()
            it.removeAllUpdateListeners()
            it.removeAllAnimatorListeners()
            it.postDelayed({ (it.parent as? ViewGroup)?.removeView(it) }, 50L)
        }
    }

    /**
     * Builds at most one swipe-hint animation at a time, tinted for night or day mode. KeyPath
     * "**" applies the colour filter to every layer.
     */
    fun showGuideAnimation() {
        if (guideAnimation == null) {
            guideAnimation = LottieAnimationView(applicationContext)
            val guideColor = if (UserUtils.isNightMode(this)) {
                R.color.color_value_t50_ffffff
            } else {
                R.color.color_value_666666
            }
            val guideLottieColor = SimpleColorFilter(resources.getColor(guideColor))
            val anyLevel = KeyPath("**")
            val callback = LottieValueCallback<ColorFilter>(guideLottieColor)
            guideAnimation?.setAnimation(R.raw.json_exam_choose_error_option_make_user_scroll_top_tip)
            guideAnimation?.addValueCallback(anyLevel, LottieProperty.COLOR_FILTER, callback)
            // 25×40 dp, centred horizontally and 55 dp above the bottom. It is added only when the
            // content root's first child is a RelativeLayout.
            val animationParams = RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 25f).toInt(), DensityUtils.dip2px(this, 40f).toInt())
            animationParams.bottomMargin = DensityUtils.dip2px(this, 55f).toInt()
            animationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            animationParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            (((findViewById<View>(android.R.id.content) as? ViewGroup)
                ?.getChildAt(0)) as? RelativeLayout)
                ?.addView(guideAnimation, animationParams)
            // Progress is driven manually from 0 to 1 every 2000 ms, repeating, and the hint is
            // torn down after 5 seconds.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.duration = 2000
            guideAnimation?.tag = animator
            animator.addUpdateListener { animation -> guideAnimation?.progress = animation.animatedValue as Float }
            animator.start()
            Handler().postDelayed({ releaseGuideAnimation() }, 5000L)
        }
    }

    /**
     * The map is cleared even when the built list is empty, so those entries are dropped rather
     * than retried; the presenter is called only for a non-empty list.
     */
    private fun submitAnswers(type: String) {
        val entities = AnswerSubmitHelper.buildSubmitList(toSubmitAnswerListMap.values, isExamModel)
        toSubmitAnswerListMap.clear()
        if (entities.isNotEmpty()) {
            presenter.submitAnswers(lastLevelNodeId, recordId, type, entities, questionStatus)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReExercise(event: ReExerciseEvent) {
        restartExercise()
    }

    /**
     * Pushes the new mode into the bound ViewModel; the guide is dropped because its tint was
     * chosen for the old mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColorModeEvent(event: ColorModeEvent) {
        nightModel.nightMode.value = UserUtils.isNightMode(this@ExamWorkActivity)
        releaseGuideAnimation()
    }

    /**
     * If binding the layout throws, the remaining setup is skipped: no EventBus registration,
     * intent parsing or loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            bindLayout()
        } catch (e: Exception) {
            return
        }

        EventBus.getDefault().register(this)
        parseIntent()
        initViews()
        loadQuestions()
    }

    private fun bindLayout() {
        val binding = DataBindingUtil.setContentView<ActivityExamWorkBinding>(this, R.layout
            .activity_exam_work)
        // The ViewModel comes from ViewModelProviders, so it outlives configuration changes, and
        // the binding observes it through lifecycleOwner.
        nightModel = ViewModelProviders.of(this).get(DayNightModel::class.java)
        binding.dayNightModel = nightModel
        binding.lifecycleOwner = this
    }

    /**
     * Missing extras fall back to -1, false, 0 or an empty string.
     */
    private fun parseIntent() {
        val intent = intent ?: return
        lastLevelNodeId = intent.getIntExtra("lastLevelNodeId", -1)
        isFromAnalysis = intent.getBooleanExtra("fromAnalysis", false)
        homeworkOpType = intent.getIntExtra("resetFlag", 0)
        questionStatus = intent.getStringExtra("questionStatus") ?: ""
        selectQuestionId = intent.getIntExtra("selectQuestionId", -1)
        paperCode = intent.getIntExtra("paperCode", -1)
        teachUnitId = intent.getIntExtra("teachUnitId", -1)
        intent.getIntExtra("roundId", -1)
        intent.getIntExtra("groupId", -1)
        isExamModel = intent.getBooleanExtra("isExamModel", false)
        isExamModelAndAnalysis = intent.getBooleanExtra("isExamModelAndAnalysis", false)
        resultCacheKey = intent.getStringExtra("resultCacheKey") ?: ""


    }

    /**
     * Request type 2 covers exam and exam-with-analysis, 1 covers practice; only the homework
     * status sends a request at all.
     */
    private fun loadQuestions() {
        presenter = ExamWorkPresenter(this)
        val type = if(isExamModel || isExamModelAndAnalysis) 2 else 1
        questionStatus.runIf("QUESTION_EXAM_HOMEWORK") {
            presenter.submitQuestion(paperCode, teachUnitId, homeworkOpType,type, resultCacheKey)
        }
    }

    /**
     * Practice mode flushes pending answers and opens results straight away. Exam mode submits
     * directly when all questions are answered and asks for confirmation otherwise.
     */
    private fun onFinishClicked() {
        if (!isExamModel) {
            submitAnswers("RETURNED")
            goResultActivity()
            StatisticsUtils.recordAction(this, "click_finish_question", "newexercise_page")
        } else {
            if (AnswerSubmitHelper.isAllAnswered(questionEntityList)) {
                onSubmitEvent(null)
                StatisticsUtils.recordAction(this, "click_finish_question", "newexercise_page")
            } else {
                // 提示未完成
                confirmDialog("检测到您还有未答的题目，确认是否提交？") {onSubmitEvent(null)}
            }
        }

    }

    /**
     * The event is nullable because onFinishClicked calls this directly. Elapsed milliseconds are
     * rounded to seconds: 61499 becomes 61 and 61500 becomes 62.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitEvent(event: SubmitEvent?) {
        if (!isExamModel) return
        val entities = AnswerSubmitHelper.buildSubmitList(questionEntityList, isExamModel)
        val longTime = (exam_tool_bar.answerTime / 1000f).roundToInt()//秒为单位
        presenter.submitExam(recordId, longTime, entities, questionStatus)
    }

    /**
     * The presenter may answer after the screen has closed, hence the guard.
     */
    override fun onExamSubmitted() {
        if (!isFinishing && !isDestroyed && isExamModel) {
            goResultActivity()
        }
    }

    private fun hasSubQuestions(entity: ExamQuestionEntity?): Boolean {
        return !ListUtils.isEmpty(entity?.subQuestion)
    }


    /**
     * Runs the action when no fragment exists, its submit is not enabled or the current entity
     * does not qualify. Otherwise it keeps the result button visible, labelled for submitting in
     * exam mode and for viewing results in practice.
     */
    private fun runDeferredAction(action: () -> Unit) {
        val fragment = currentFragment()
        if (fragment == null || !fragment.isSubmitEnabled || !shouldShowResult(currentEntity)) {
            action()
            return
        }
        tv_go_result.visibility = View.VISIBLE
        tv_go_result.text = if (isExamModel) {
            "提交"
        } else {
            "查看结果"
        }

    }

    /**
     * Always true in exam mode; every caller passes currentEntity.
     */
    private fun shouldShowResult(entity: ExamQuestionEntity?): Boolean {
        return (entity?.correct != 0 && currentEntity?.correct != 4)
            || isExamModel
    }
    private fun currentFragment() = viewPagerAdapter.getFragment(vp_exam_work.currentItem)

    private fun isActivityGone(): Boolean {
        return isFinishing || isDestroyed
    }

    /**
     * Leaves the screen for an empty state if the paper or its list is empty. The exam timer
     * starts only in exam mode.
     */
    override fun onPaperLoaded(questionEntity: ExamAllQuestionEntity?) {
        if (isActivityGone()) return
        if (questionEntity == null || questionEntity.questionList.isNullOrEmpty()) {
            showEmptyState(true)
            return
        }

        if (isExamModel) exam_tool_bar.startTimer()

        loadPaper(questionEntity)

        // A saved sub-position equal to the sub-question count means that question was finished.
        // Sequence 3 with sub 4 of 4 resets sub to 0, so scrollToPage lands on the next question.
        if ((lastPositionSubSequence != 0) && (lastPositionSequence != 0)
            && questionEntityList[lastPositionSequence - 1].subQuestion.isNotEmpty() && lastPositionSubSequence == questionEntityList[lastPositionSequence - 1].subQuestion.size
        ) {
            lastPositionSubSequence = 0
        }
        viewPagerAdapter = ExamWorkAdapter(questionEntityList, totalQuestionCount, supportFragmentManager, lastPositionSubSequence,-1,-1)
        vp_exam_work.setQuestions(questionEntityList, isExamModel)
        vp_exam_work?.adapter = viewPagerAdapter

        if (selectQuestionId != -1) {
            jumpToQuestion(selectQuestionId)
        } else {
            scrollToPage(lastPositionSequence, lastPositionSubSequence)
        }

        // Delayed 300 ms so the adapter has created the first fragment before runDeferredAction
        // looks it up.
        vp_exam_work?.postDelayed({ runDeferredAction { tv_go_result.visibility = View.GONE } }, 300L)
    }

    private fun loadPaper(questionEntity: ExamAllQuestionEntity) {
        questionEntityList = questionEntity.questionList
        recordId = questionEntity.recordId
        totalQuestionCount = questionEntityList.size
        lastPositionSequence = questionEntity.lastPositionSequence
        lastPositionSubSequence = questionEntity.lastPositionSubSequence
    }

    /**
     * Maps the saved position to a 0-based page. Sequence 3 with sub 2 gives page 2, the same
     * question; sequence 3 with sub 0 gives page 3, the next one. A sequence of 0 or not below the
     * list size gives page 0.
     */
    private fun scrollToPage(rawSequence: Int, rawSubSequence: Int) {
        var position = if (rawSequence != 0 && rawSequence < questionEntityList.size) {
            if (rawSubSequence != 0) rawSequence - 1 else rawSequence
        } else {
            0
        }
        vp_exam_work?.setCurrentItem(position, false)
        // While the settings guide is still due, the resume tip waits until that guide is
        // dismissed.
        if (UserUtils.isShowSettingGuide(this)) {
            iv_setting_guide.visibility = View.VISIBLE
        } else {
            iv_setting_guide.visibility = View.GONE
            showLocationTip()
        }
        currentEntity = questionEntityList[vp_exam_work?.currentItem ?: 0]
        updateToolbar()

    }

    /**
     * A mid-paper resume shows a toast and delays the question guide by 3 seconds; otherwise the
     * guide may show at once.
     */
    private fun showLocationTip() {
        if (lastPositionSequence == 0 || lastPositionSequence >= questionEntityList.size) {
            showGuide(0)
        } else {
            ToastUtils.showCenterShort(this, "已定位至上次做题位置，继续练习")
            showGuide(3000)
        }
    }

    private fun showGuide(delayMillis: Long) {
        // Returns unless there is a current entity whose correct value is 0 or 4.
        if (currentEntity == null || currentEntity?.correct != 0 && currentEntity?.correct != 4) return
        val questionTypeName = currentEntity?.questionType ?: ""
        GuideHelper.showQuestionGuide(iv_question_guide, questionTypeName, this, answerTypes, delayMillis)
    }

    /**
     * Hides the paper UI and shows the no-data view. The message depends on whether the caller
     * reports an empty chapter or a failure.
     */
    override fun showEmptyState(isChapter: Boolean) {
        if (isActivityGone()) return
        iv_question_guide.visibility = View.GONE
        tv_go_result.visibility = View.GONE
        vp_exam_work.visibility = View.GONE
        exam_tool_bar.visibility = View.GONE
        no_data.visibility = View.VISIBLE
        no_data.setButtonVisible(false)
        val text = if (isChapter) {
            "该知识点下暂时没有题，换个知识点练习吧~"
        } else {
            "好像出了点问题，请重新试下~"
        }
        no_data.setNoNetworkTips(text)
    }

    override fun getContext() = this

    /**
     * Back is routed through the same exit rules as the toolbar.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Unregisters before super.onDestroy, so no EventBus event reaches a destroyed screen.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        exam_tool_bar.stopTimer()
        super.onDestroy()
    }

    /**
     * Sends one answer at once, tagged with the current recordId. The paper code is forwarded only
     * for homework and is -1 otherwise.
     */
    fun submitQuestion(paperCode: Int, qid: Int, isCorrect: Int, parentQuestionId: Int, questionType: String, answer: String, correctRate: Int, callback: ResultMessageCallback) {
        val homeworkPaperCode = if (questionStatus == "QUESTION_EXAM_HOMEWORK") paperCode else -1
        presenter.submitSingleAnswer(homeworkPaperCode, qid, parentQuestionId, isCorrect, questionType, answer, correctRate, recordId, callback)
    }
    /**
     * Runs the action only when the receiver string equals the given status.
     */
    private fun String.runIf(status: String, action: () -> Unit) {
        if (this == status) {
            action()
        }
    }
    /**
     * Only the positive button is given a listener; it runs the action.
     */
    private fun confirmDialog(msg:String,action:()->Unit){
        val builder = BaseDialog.Builder(this)
        builder.setTitle("确认退出")
        builder.setMessage(msg)
        builder.setNegativeText("取消")
        builder.setPositiveText("确定")
        builder.setPositiveListener { action() }
        builder.create().show()
    }
    /**
     * The message id is passed straight to HintDialog, and a failure to show it is swallowed.
     */
    fun showHintDialog(message: Int) {
        try {
            HintDialog(this,message).show()
        }catch (e:Exception){

        }


    }
}
