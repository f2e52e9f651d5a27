/*
 * Loads the entrance test paper for the current user, keeps its questions and paper id, and sends
 * the checked answers back. fetchPaper fills questionList, paperId and sequenceIcon before setting
 * requestSuccess, so observers can read them at once. submitAnswers relies on paperId and
 * questionList from that earlier call and reports through submitResult. Both requests are
 * multipart forms carrying the user id from AccountUtils.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.http.callback.ListResponseCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.net.request.RequestMode
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.mall.order.AppPayPrivateClassViewModel
import com.melsanor.sdjg.lite.R
import okhttp3.Call
import org.json.JSONObject

class EnterSchoolViewModel(application: Application) : AppPayPrivateClassViewModel(application) {

    val requestSuccess: MutableLiveData<Boolean> by lazy(RequestSuccessInitializer)
    val submitResult: MutableLiveData<Int> by lazy(SubmitResultInitializer)
    val sequenceIcon: HashMap<Int, Int> by lazy(SequenceIconInitializer)

    /**
     * Stays -1 until a paper arrives, and falls back to -1 when the response has no entity.
     */
    private var paperId = -1
    var questionList: List<QuizQuestionEntity>? = null

    fun fetchPaper() {
        RequestFactory.newBuilder()
                .url(NetEnv.getZenvetiaApi(), "/bit16/entranceTest/get")
                .putParams("zenvetiaUserId", AccountUtils.getUserId(getApplication<Application>()))
                .setFormType(RequestMode.FormType.MultipartFormType)
                .prepare()
                .build()
                .enqueue(object : ListResponseCallback<QuizPaperEntity>() {

                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        super.onError(call, e, id)
                        requestSuccess.value = false
                    }

                    override fun onResponse(entity: QuizPaperEntity?, id: Int) {
                        paperId = entity?.paperId ?: -1
                        val tempList = entity?.questionList ?: emptyList()
                        // at most nine questions, one per sequence icon
                        questionList = if (tempList.size <= 9) tempList else {
                            tempList.subList(0, 9)
                        }
                        // Keys 1 to 9 match the 1-based numbering the activity uses when picking
                        // an icon per question.
                        sequenceIcon[1] = R.drawable.ic_enter_school_question1
                        sequenceIcon[2] = R.drawable.ic_enter_school_question2
                        sequenceIcon[3] = R.drawable.ic_enter_school_question3
                        sequenceIcon[4] = R.drawable.ic_enter_school_question4
                        sequenceIcon[5] = R.drawable.ic_enter_school_question5
                        sequenceIcon[6] = R.drawable.ic_enter_school_question6
                        sequenceIcon[7] = R.drawable.ic_enter_school_question7
                        sequenceIcon[8] = R.drawable.ic_enter_school_question8
                        sequenceIcon[9] = R.drawable.ic_enter_school_question9
                        // Set last, once list, id and icons are ready; it is true even when the
                        // list came back empty.
                        requestSuccess.value = true
                    }
                })
    }

    fun submitAnswers() {
        questionList?.run {
            var answersStr = ""
            // Answers are joined as id:option pairs separated by ";", e.g. question 11 with option
            // 3 and question 12 with option 7 give "11:3;12:7".
            forEachIndexed { index, quizQuestionEntity ->
                val checkedOptionId = quizQuestionEntity.findCheckedOptionId()
                if (checkedOptionId == -1) {
                    submitResult.value = -1
                    // Because forEachIndexed is inline, this return leaves submitAnswers itself,
                    // so one unanswered question stops the submission before any request is built.
                    return
                }
                answersStr += "${quizQuestionEntity.id}:${checkedOptionId}"
                if (index != lastIndex) {
                    answersStr += ";"
                }
            }
            RequestFactory.newBuilder()
                    .url(NetEnv.getZenvetiaApi(), "/bit16/entranceTest/submit")
                    .putParams("zenvetiaUserId", AccountUtils.getUserId(getApplication<Application>()))
                    .putInt("paperId", paperId)
                    .putParams("answerInfo", answersStr)
                    .setFormType(RequestMode.FormType.MultipartFormType)
                    .prepare()
                    .build()
                    .enqueue(object : ResultMessageCallback() {

                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            super.onError(call, e, id)
                            submitResult.value = 0
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {
                            // Any response that reaches this callback counts as success; its
                            // content is not read.
                            submitResult.value = 1
                        }
                    })
        }
    }

    /**
     * Returns the id of the first option whose checked is true; a null or false checked counts as
     * unchecked, and -1 means none is checked.
     */
    private fun QuizQuestionEntity.findCheckedOptionId(): Int {
        for (quizOptionEntity in optionList) {
            if (quizOptionEntity.checked == true) {
                return quizOptionEntity.id
            }
        }
        return -1
    }

    /**
     * These objects act as lazy factories, so each LiveData or map is created on first access and
     * reused afterwards.
     */
    private object RequestSuccessInitializer : () -> MutableLiveData<Boolean> {

        override fun invoke() = MutableLiveData<Boolean>()
    }

    private object SubmitResultInitializer : () -> MutableLiveData<Int> {

        override fun invoke() = MutableLiveData<Int>()
    }

    private object SequenceIconInitializer : () -> HashMap<Int, Int> {

        override fun invoke() = hashMapOf<Int, Int>()
    }
}
