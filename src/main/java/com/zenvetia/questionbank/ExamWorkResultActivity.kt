/*
 * Shows the result of a finished exam record. The presenter started in onCreate calls back into
 * showResult or showError, which switch between the result views and a no-data view. showResult
 * regroups the student's answers by type into the answer-card list and fills the header through
 * bindResult. Tapping a card reopens the exam screen in analysis mode at that question, passing a
 * cache key built from the user and record ids; the cache entry under that key is removed when the
 * activity is destroyed. Re-exercise is confirmed through a dialog, and a ReExerciseEvent from the
 * event bus also closes the screen.
 */
package com.zenvetia.questionbank

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.BaseDialog
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.questionbank.baseview.MyScrollView
import com.zenvetia.questionbank.databinding.ActivityExamWorkResultBinding
import com.zenvetia.questionbank.examdialogs.ExamAnswerCardAdapter
import com.zenvetia.questionbank.examdialogs.ExamTypeAdapter
import com.zenvetia.questionbank.examentity.ExamWorkResultEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/questionbank/ExamWorkResultActivity")
class ExamWorkResultActivity : BaseActivity(), ExamResultPresenter.ExamResultView, ExamAnswerCardAdapter.CardClickListener {


    /**
     * Intent values default to -1 or an empty status; the navigation code below acts only on the
     * homework status.
     */
    private var recordId: Int = -1
    private var questionStatus: String = ""
    private var examCards: MutableList<ExamCardEntity> = mutableListOf()
    private var groups: List<GroupEntity> = mutableListOf()

    private var paperCode: Int = -1
    private var teachUnitId: Int = -1
    private lateinit var presenter: ExamResultPresenter
    private lateinit var adapter: ExamTypeAdapter
    private lateinit var binding: ActivityExamWorkResultBinding
    /**
     * Set by bindResult and forwarded by onCardClick as isExamModelAndAnalysis.
     */
    private var isExamAndAnalysis = false
    /**
     * Becomes "<userId>_<recordId>" once a result arrives; it is passed to the analysis screen and
     * cleared from CacheManager in onDestroy.
     */
    private var resultCacheKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exam_work_result)
        binding.isCorrect = UserUtils.getCorrectState(this)
        binding.lifecycleOwner = this
        // Registered here and unregistered in onDestroy, so onReExercise fires only while the
        // activity exists.
        EventBus.getDefault().register(this)
        readIntentExtras()
        initResultList()
        bindClickListeners()
    }

    private fun readIntentExtras() {
        this.intent?.let { intent ->
            recordId = intent.getIntExtra("recordId", -1)
            questionStatus = intent.getStringExtra("questionStatus") ?: ""
            paperCode = intent.getIntExtra("paperCode", -1)
            teachUnitId = intent.getIntExtra("teachUnitId", -1)
        }
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_re_exercise).setOnClickListener {
            StatisticsUtils.recordAction(this@ExamWorkResultActivity, "click_restart_result", "newexercise_result_page")
            showExitDialog()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * The list starts from groups built from the initial examCards, with no selected position
     * (-1); showResult later swaps in the real groups through refreshData.
     */
    private fun initResultList() {
        presenter = ExamResultPresenter(this, this)
        presenter.loadResult(questionStatus, recordId)
        findViewById<RecyclerView>(R.id.rv_result_list).apply {
            layoutManager = LinearLayoutManager(this@ExamWorkResultActivity)
            isNestedScrollingEnabled = false
        }
        groups = AnswerGroupHelper.groupByType(examCards)
        adapter = ExamTypeAdapter(this@ExamWorkResultActivity, groups, -1, this@ExamWorkResultActivity, false)
        findViewById<RecyclerView>(R.id.rv_result_list).adapter = adapter
    }

    /**
     * Guards presenter callbacks that arrive after the screen has started closing, so views are
     * not touched then.
     */
    private fun isActivityGone() = isFinishing || isDestroyed

    private fun showExitDialog() {
        val builder = BaseDialog.Builder(this@ExamWorkResultActivity)
        builder.setTitleText(getString(R.string.chapter_dialog_tv_title))
        builder.setContentText(getString(R.string.chapter_dialog_tv_content))
        builder.setLeftButtonText("取消")
        builder.setRightButtonText("确定")
        // Only the homework status restarts the exercise, passing 1 as the last argument; every
        // status closes this screen once the user confirms.
        builder.setRightButtonListener(View.OnClickListener {
            when (questionStatus) {
                "QUESTION_EXAM_HOMEWORK" -> {
                    UserNavigator.startExamWork(paperCode.toString(), teachUnitId, 1)
                }
            }
            finish()
        })
        val baseDialog = builder.create()
        baseDialog.show()
    }


    /**
     * Hides the result content and the re-exercise button, and shows the no-data view without its
     * button.
     */
    override fun showError(isError: Boolean) {
        if (isActivityGone()) {
            return
        }
        findViewById<MyScrollView>(R.id.nest).visibility = View.GONE
        findViewById<TextView>(R.id.tv_re_exercise).visibility = View.GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.no_data).apply {
            visibility = View.VISIBLE
            setButtonVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears whatever CacheManager holds under the key shared with the analysis screen, tying
        // that entry to this screen's lifetime.
        CacheManager.getInstance().remove(resultCacheKey)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance refreshes the correction state and the status but keeps the same
        // recordId, then reloads the result.
        binding.isCorrect = UserUtils.getCorrectState(this)
        intent?.let {
            questionStatus = it.getStringExtra("questionStatus") ?: ""
        }
        presenter.loadResult(questionStatus, recordId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReExercise(event: ReExerciseEvent) {
        // Finishing only when not already finishing or destroyed avoids a second finish on a
        // screen that is closing.
        if (!this.isFinishing && !this.isDestroyed) {
            finish()
        }
    }

    override fun showResult(entity: ExamWorkResultEntity?) {
        if (isActivityGone()) {
            return
        }
        if (entity == null) {
            showError(true)
            return
        } else {
            // For example, user id "12" and record 345 give the key "12_345".
            resultCacheKey = UserUtils.getUserId(this) + "_${entity.recordId}"
        }
        findViewById<MyScrollView>(R.id.nest).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_re_exercise).visibility = View.VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.no_data).apply {
            visibility = View.GONE
        }
        // An empty or missing answer list leaves the groups already shown in place, but the header
        // is still bound.
        entity.studentAnswerInfo?.let { values ->
            if (values.isNotEmpty()) {
                groups = AnswerGroupHelper.groupByType(values)
                adapter.refreshData(groups)
            }
        }
        bindResult(entity)
    }

    // modeType 2 shows the score, otherwise the right rate
    @SuppressLint("SetTextI18n")
    fun bindResult(result: ExamWorkResultEntity) {

        isExamAndAnalysis = result.modeType == 2
        if (isExamAndAnalysis) {
            findViewById<TextView>(R.id.tv_right).text = "${DensityUtils.formatScore(result.totalScore)}"
            findViewById<TextView>(R.id.tv_right_unit).text = "分"
            // In score mode the tip pairs the right rate with the full paper score, while the
            // headline shows the earned total.
            findViewById<TextView>(R.id.tv_tips).text = "正确率${result.rightRate}%，共${DensityUtils.formatScore(result.paperScore)}分"
        } else {
            findViewById<TextView>(R.id.tv_right).text = "${result.rightRate}"
            findViewById<TextView>(R.id.tv_right_unit).text = "%"
            // The question count is the size of studentAnswerInfo, the same list used to build the
            // answer cards.
            findViewById<TextView>(R.id.tv_tips).text = "共${result.studentAnswerInfo?.size}道题，答对${result.rightQuestionNumber}道题"
        }
        // The header image depends on the right rate in both modes. Below 60 gives level 1, 60 up
        // to below 80 gives level 2, and 80 or more gives level 3, so a rate of 75 shows level 2.
        val id = when {
            result.rightRate < 60 -> R.drawable.exam_result_level1
            result.rightRate < 80 -> R.drawable.exam_result_level2
            else -> R.drawable.exam_result_level3
        }
        findViewById<ImageView>(R.id.iv_head).setBackgroundResource(id)
    }

    override fun onCardClick(entity: ExamCardEntity) {
        StatisticsUtils.recordAction(this@ExamWorkResultActivity, "click_questionnum_result", "newexercise_result_page")
        // Only homework results navigate. The exam screen opens with exam mode off, resetFlag 0,
        // positioned at the tapped question and marked as coming from analysis.
        when (questionStatus) {
            "QUESTION_EXAM_HOMEWORK" -> {
                ARouter.getInstance().build("/questionbank/ExamWorkActivity")
                        .withInt("paperCode", paperCode)
                        .withBoolean("isExamModel", false)
                        .withString("questionStatus", "QUESTION_EXAM_HOMEWORK")
                        .withInt("resetFlag", 0)
                        .withInt("teachUnitId", teachUnitId)
                        .withInt("selectQuestionId", entity.questionId)
                        .withBoolean("isExamModelAndAnalysis", isExamAndAnalysis)
                        .withString("resultCacheKey", resultCacheKey)
                        .withBoolean("fromAnalysis", true)
                        .navigation()
            }
            else -> {
            }
        }
    }
}
