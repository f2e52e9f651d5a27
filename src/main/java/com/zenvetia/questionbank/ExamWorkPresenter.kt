package com.zenvetia.questionbank

import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.JsonResponseCallback
import com.zenvetia.core.net.request.RequestBuilder
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.questionbank.examentity.ExamAllQuestionEntity
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * The exam screen's backend calls: the paper of an answer record, the answers of a practice run
 * (sent as they come), an exam's answers (sent at the end) and the grading of one essay.
 */
class ExamWorkPresenter(private val view: ExamPaperView) {

    /**
     * Loads the paper: resetFlag 1 starts a new record, 0 goes on with the last one; type 2 is an
     * exam, 1 practice. A paper loaded for a result's analysis is kept under resultCacheKey, so
     * the analysis of each card reads it from there.
     */
    fun submitQuestion(paperCode: Int, teachUnitId: Int, resetFlag: Int, type: Int, resultCacheKey: String) {
        val cached = if (resultCacheKey.isEmpty()) null else CacheManager.getInstance().get(resultCacheKey)
        if (cached is ExamAllQuestionEntity) {
            view.onPaperLoaded(cached)
            return
        }
        request(PAPER_PATH)
            .addParam("paperCode", paperCode)
            .addParam("teachUnitId", teachUnitId)
            .addParam("resetFlag", resetFlag)
            .addParam("type", type)
            .build().enqueue(object : JsonResponseCallback<ExamAllQuestionEntity>() {
                override fun onResponse(response: ExamAllQuestionEntity?, id: Int) {
                    if (response != null && resultCacheKey.isNotEmpty()) {
                        CacheManager.getInstance().put(resultCacheKey, response)
                    }
                    view.onPaperLoaded(response)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    view.showEmptyState(false)
                }
            })
    }

    /**
     * A practice run's answers; type PARTIAL (every ten answers), COMPLETE (the last question
     * answered) or RETURNED (the screen closed).
     */
    fun submitAnswers(nodeId: Int, recordId: Int, type: String, answers: List<JSONObject>, questionStatus: String) {
        request(SUBMIT_ANSWERS_PATH)
            .addParam("nodeId", nodeId)
            .addParam("recordId", recordId)
            .addParam("submitType", type)
            .addParam("questionStatus", questionStatus)
            .addParam("answers", JSONArray(answers).toString())
            .build().enqueue(null)
    }

    /**
     * Hands in an exam: every answer and the time taken in seconds; the backend grades them.
     */
    fun submitExam(recordId: Int, answerTime: Int, answers: List<JSONObject>, questionStatus: String) {
        request(SUBMIT_EXAM_PATH)
            .addParam("recordId", recordId)
            .addParam("answerTime", answerTime)
            .addParam("questionStatus", questionStatus)
            .addParam("answers", JSONArray(answers).toString())
            .build().enqueue(object : ResultMessageCallback() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    view.onExamSubmitted()
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    ToastUtils.showToast(view.getContext(), "提交失败，请重试")
                }
            })
    }

    /**
     * Has the backend grade an essay answer (a part subQuestionId of questionId); the callback
     * gets {"correct": code, "score": points}.
     */
    fun submitSingleAnswer(paperCode: Int, questionId: Int, subjectId: Int, subQuestionId: Int, questionType: String,
                           answer: String, answerTime: Int, recordId: Int, callback: ResultMessageCallback) {
        request(JUDGE_ESSAY_PATH)
            .addParam("paperCode", paperCode)
            .addParam("questionId", questionId)
            .addParam("subjectId", subjectId)
            .addParam("subQuestionId", subQuestionId)
            .addParam("questionType", questionType)
            .addParam("answer", answer)
            .addParam("answerTime", answerTime)
            .addParam("recordId", recordId)
            .build().enqueue(callback)
    }

    private fun request(path: String): RequestBuilder {
        return RequestFactory.newBuilder()
            .setUrl(NetEnv.getZenvetiaApi(), path)
            .addParam("userId", AccountUtils.getUserId(view.getContext()))
    }

    companion object {
        const val PAPER_PATH = "/tiku/homework/paper"
        const val SUBMIT_ANSWERS_PATH = "/tiku/homework/submitAnswers"
        const val SUBMIT_EXAM_PATH = "/tiku/homework/submitExam"
        const val JUDGE_ESSAY_PATH = "/tiku/homework/judgeEssay"
    }
}
