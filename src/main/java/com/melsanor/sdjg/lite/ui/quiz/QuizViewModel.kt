/*
 * Holds the observable state of the quiz question screen: the current question, the chosen answer,
 * its analysis, the risk grade and level, and the display flags. submitAnswer sends the chosen
 * option through AnswerSubmitter, and its callback fills in the answer, analysis, grade and
 * riskLevel. The listener added in init then derives riskText and riskColor from riskLevel. Both
 * methods return early while paper is null.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.app.Application

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel

import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils

import org.json.JSONObject

class QuizViewModel(val app:Application) : AndroidViewModel(app){

   private val submitter = AnswerSubmitter()

    private val currentIndex = ObservableInt(0)

    val currentQuestion: ObservableField<QuizQuestionEntity> = ObservableField()

    val analysis : ObservableField<QuizAnalysisEntity> = ObservableField()

    val answerContent : ObservableField<String> = ObservableField()

    /**
     * 风险值，默认0
     */
    val grade: ObservableInt = ObservableInt(0)

    /**
     * 风险评估等级: low 低；middle 中；high 高
     */
    val riskLevel: ObservableField<String> = ObservableField("low")

    /**
     * 风险评估文本
     */
    val riskText: ObservableField<String> = ObservableField("风险评估：低")

    /**
     * 展示或隐藏下一题
     */
    private val showNext = ObservableBoolean(false)

    /**
     * 展示或隐藏解析
     */
    val showAnalysis: ObservableBoolean = ObservableBoolean(false)

    /**
     * 展示或隐藏提示
     */
    val showHint: ObservableBoolean = ObservableBoolean(false)

    /**
     * 风险等级颜色
     */
    val riskColor = ObservableInt(RiskColors.lowColors()[4])

    private val finished = ObservableBoolean(false)

    private var paper: QuizPaperEntity? = null

    init {
        // ObservableField only notifies when the new value differs, so this fires only on a real
        // level change. That is why riskText and riskColor start out already matching "low".
        riskLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Any unknown or null level is shown as low.
                riskText.set("风险评估：" + when (riskLevel.get()) {
                    "low" -> "低"
                    "middle" -> "中"
                    "high" -> "高"
                    else -> "低"
                })

                // Uses palette index 4, while QuizTitleTextView draws its band with index 3 of the
                // same palette.
                riskColor.set(when (riskLevel.get()) {
                    "low" -> RiskColors.lowColors()[4]
                    "middle" -> RiskColors.middleColors()[4]
                    "high" -> RiskColors.highColors()[4]
                    else -> RiskColors.lowColors()[4]
                })


            }
        })

    }

        fun checkIsLastQuestion(){
            if (paper == null) {
                return
            }
            // Compares against the last index. With 5 questions, index 4 sets finished, and index
            // 2 sets showNext instead.
            if (currentIndex.get() == paper!!.questionList.size-1) {
                finished.set(true)
                return
            }
            showNext.set(true)
        }


        fun submitAnswer(option: QuizOptionEntity){

            // Recorded on every tap, even when the check below then skips the submission.
            StatisticsUtils.recordAction(app,"click_an_answer", "test_question_page")

            if (paper == null || currentQuestion.get() == null) {
                return
            }
            val myCallback :ResultMessageCallback = object :ResultMessageCallback() {
                override fun onResponse(response: JSONObject?, id: Int) {

                    // A null response goes to onError, so none of the fields below change.
                    if (response == null) {
                        onError(null,Exception("response is null"),id)
                        return

                    }
                    // The chosen content is stored only once the server has answered.
                    answerContent.set(option.content)
                    val result = JsonUtils.fromJson<QuizAnalysisEntity>(response,QuizAnalysisEntity::class.java)
                    analysis.set(result)
                    grade.set(result.grade)
                    // Setting riskLevel triggers the init listener, which updates riskText and
                    // riskColor.
                    riskLevel.set(result.riskLevel)
                    //展示解析
                    showAnalysis.set(true)
                    // A wrong answer shows a toast with the added risk value, for example +5 when
                    // questionGrade is 5.
                    if (!result.isCorrect){
                        val showString = "⚡️风险值+${result.questionGrade}⚡️"
                        ToastUtils.show(app,showString)
                    }

                }

            }

            // Sends the paper, question and option ids, and relies on the null checks above for
            // the !! operators.
            submitter.submit(app, paper!!.paperId,currentQuestion.get()!!.id, option.id, myCallback)
        }

}
