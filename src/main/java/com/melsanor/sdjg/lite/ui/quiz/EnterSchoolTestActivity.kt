/*
 * Shows the entrance test screen: it asks EnterSchoolViewModel for a paper, builds one question
 * view per returned question, and submits the chosen answers. The activity reacts only through two
 * LiveData values, requestSuccess for loading and submitResult for submitting, and each observer
 * hides the loading indicator that was shown before the matching ViewModel call. A finished
 * submission and a confirmed quit both go to exitTest, which calls loadPrivateClassWechatQr and
 * hands the outcome to UserNavigator.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.net.ResultCallback
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.activity_enter_school_test.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

@Route(path = "/app/EnterSchoolTestActivity")
class EnterSchoolTestActivity : BaseActivity(), EnterSchoolQuitDialog.OnQuitListener {

    private lateinit var viewModel: EnterSchoolViewModel

    /**
     * Built on the first back press, with this activity as both context and quit listener.
     */
    private val dialog: EnterSchoolQuitDialog by lazy {
        EnterSchoolQuitDialog(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_school_test)
        viewModel = ViewModelProviders.of(this)[EnterSchoolViewModel::class.java]
        bindListeners()
        // The paper is requested only when the ViewModel holds no questions yet.
        if (viewModel.questionList.isNullOrEmpty()) {
            fetchPaper()
        }
        StatisticsUtils.onEvent(this, "join_test_show", "join_test_page")
    }

    override fun onBackPressed() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun bindListeners() {
        // The close button goes through the same quit confirmation as the system back key.
        close.setOnClickListener {
            onBackPressed()
        }
        viewModel.requestSuccess.observe(this, Observer {
            if (it) {
                val questionList = viewModel.questionList
                showQuestions(questionList)
            } else {
                showNetworkError()
            }
            hideLoading()
        })
        // Codes come from submitAnswers: -1 when a question has no checked option, 0 on a failed
        // request, 1 on success; loading is hidden first in every case.
        viewModel.submitResult.observe(this, Observer {
            hideLoading()
            if (it == -1) {
                ToastUtils.show(this, "请完成所有题目后提交")
                return@Observer
            }
            if (it == 0) {
                ToastUtils.show(this, "网络问题，请稍后重试")
                return@Observer
            }
            if (it == 1) {
                exitTest()
            }
        })
        submit.setOnClickListener {
            showLoading()
            viewModel.submitAnswers()
            StatisticsUtils.onEvent(this, "click_submit_test", "join_test_page")
        }
    }

    private fun fetchPaper() {
        showLoading()
        viewModel.fetchPaper()
    }

    private fun exitTest() {
        viewModel.loadPrivateClassWechatQr(PaperSubmitCallback())
    }

    private fun showNetworkError() {
        errorView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        errorView.setOnRefreshListener { fetchPaper() }
    }

    private fun showQuestions(questionList: List<QuizQuestionEntity>?) {
        if (questionList == null || questionList.isEmpty()) {
            return
        }
        questionList.forEachIndexed { index, quizQuestionEntity ->
            val i = index + 1
            val questionView = EnterSchoolQuestionView(applicationContext)
            // Icon keys start at 1, so the first question takes key 1; a missing key falls back to
            // the first icon.
            val resource = viewModel.sequenceIcon[i]
                    ?: R.drawable.ic_enter_school_question1
            questionView.bindQuestion(resource, quizQuestionEntity)
            questionLayout.addView(questionView, LinearLayout.LayoutParams(
                    matchParent, wrapContent
            ).apply {
                topMargin = DensityUtils.dpToPx(applicationContext, 30f).toInt()
            })
            // Dividers go only between consecutive questions, so three questions add three
            // question views and two dividers.
            if (index != questionList.lastIndex) {
                val lineView = View(applicationContext)
                lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                lineView.backgroundResource = R.drawable.enter_school_test_question_divider_line
                questionLayout.addView(lineView, LinearLayout.LayoutParams(
                        matchParent, DensityUtils.dpToPx(this, 1f).toInt()))
            }
        }
        errorView.visibility = View.GONE
        normalView.visibility = View.VISIBLE
        submit.isEnabled = true
    }

    /**
     * The dialog is cancelled either way; only a confirmed quit leaves the test, by the same path
     * as a successful submission.
     */
    override fun onQuit(dialog: Dialog, isQuit: Boolean) {
        dialog.cancel()
        if (isQuit) {
            exitTest()
        }
    }

    /**
     * On success the returned string is forwarded to UserNavigator; on failure it is called with 0
     * instead.
     */
    private class PaperSubmitCallback : ResultCallback<String> {
        override fun onSuccess(result: String) {
            UserNavigator.navigate(result)
        }

        override fun onFailed(e: Exception) {
            UserNavigator.navigate(0)
        }
    }
}
