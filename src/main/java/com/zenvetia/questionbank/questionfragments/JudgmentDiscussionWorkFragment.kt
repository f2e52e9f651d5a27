/*
 * Shows one judgment-discussion question made of two sub-questions found in the parent entity: a
 * JUDGE_CHOICE part answered by picking one option from a list, and an ESSAY part typed into one
 * of two text fields, one for day mode and one for night mode. onActivityCreated wires the view
 * only after loadSubQuestions has found both parts; otherwise the whole view is hidden. In
 * practice mode the bottom button calls gradeAnswer, which judges the option locally and grades
 * the essay either locally or through submitAnswer. Every grading branch ends in showResult, which
 * reveals the analysis through dispatchFinish(true). In exam mode nothing is graded here: each
 * option pick or text edit sets the parent's correct to 5 or 4 and submits at once. The parent's
 * correct field is the shared state throughout: 0 and 4 count as unanswered, and 1, 2 and 3 are
 * the grading outcomes.
 */
package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.ui.SimpleItemDecoration
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.cache.CacheManager
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.questionbank.BaseWorkFragment
import com.zenvetia.questionbank.ExamCacheKeyFactory
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.baseview.EditTextAvoidParentScrollView
import com.zenvetia.questionbank.baseview.ExamAnalysisViewV3
import com.zenvetia.questionbank.baseview.ExamTitleView
import com.zenvetia.questionbank.baseview.QuestionTypeView
import com.zenvetia.questionbank.databinding.FragmentPracticeJudgmentDiscussionBinding
import com.zenvetia.questionbank.examentity.ExamOptionEntity
import com.zenvetia.questionbank.examentity.ExamQuestionEntity
import com.zenvetia.questionbank.listener.QuestionListener
import com.zenvetia.questionbank.questionadapter.JudgmentDiscussionOptionsAdapter
import okhttp3.Call
import org.json.JSONObject

class JudgmentDiscussionWorkFragment : BaseWorkFragment(), QuestionListener {

    /**
     * Index passed to submitAnswer when the essay is graded remotely; read from the "bundleData"
     * argument that newInstance writes, defaulting to 0.
     */
    private var questionIndex: Int = 0

    /**
     * The JUDGE_CHOICE sub-question whose optionList feeds the option list; set only by
     * loadSubQuestions, so reading it before that call has found one throws.
     */
    private lateinit var entityOption: ExamQuestionEntity

    /**
     * The ESSAY sub-question holding the typed answer, its score, its score points and its grading
     * result; set only by loadSubQuestions.
     */
    private lateinit var entityWriting: ExamQuestionEntity

    /**
     * Guards the paths that read the two lateinit parts; true only once both types have been
     * found.
     */
    private val hasBothEntities: Boolean
        get() = this::entityOption.isInitialized && this::entityWriting.isInitialized

    override fun loadQuestionFromArguments() {
        super.loadQuestionFromArguments()

        questionIndex = this.arguments?.getInt("bundleData", 0) ?: 0
    }

    /**
     * True when the parent entity's sequence matches this fragment's position; the value is handed
     * to navigateIfAllowed and forwardToActivity.
     */
    override val isSubmitEnabled: Boolean get() {
        return entity.sequence == this.position
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)

        // Every option row is rebound and the title refreshed, so both redraw after the mode
        // switch.
        this.view
            ?.findViewById<RecyclerView>(R.id.optionRecyclerView)
            ?.adapter?.notifyDataSetChanged()

        this.view?.findViewById<ExamTitleView>(R.id.questionContentView)?.refreshTheme()

        //切换模式时把已输入的内容写入当前模式的输入框
        if(this.loadSubQuestions()) {

            // The day and night fields are separate views, so the stored essay text is copied into
            // the field for the new mode; a null answer becomes an empty field.
            if (dark) {
                this.view?.findViewById<EditText>(R.id.editTextNight)?.apply {
                    this.setText(entityWriting.studentAnswer ?: "")
                }
            } else {
                this.view?.findViewById<EditText>(R.id.editText)?.apply {
                    this.setText(entityWriting.studentAnswer ?: "")
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setup runs only when the entity is loaded and both sub-questions exist. setupEditTexts
        // comes last because its setText calls fire the watcher, which writes the text back into
        // entityWriting and, in exam mode, submits; by then the rest of the view is configured.
        if (this.isEntityLoaded && this.loadSubQuestions()) {
            setupClickListeners()
            setupQuestionTitle()
            setupOptions()
            refreshAnalysis()
            isHiddenFromParent()
            setupEditTexts()
        } else {
            // Without both parts none of the setup can run, so the whole question view is hidden.
            this.view?.visibility = View.GONE
        }
    }

    /**
     * Switches between the answering layout (init false) and the result layout (init true). Once
     * the analysis view is visible it returns at once, so this method never switches the result
     * layout back, and repeated calls after grading do nothing.
     */
    fun dispatchFinish(init: Boolean) {

        if (this.isViewReady && this.isEntityLoaded && this.hasBothEntities) {

            val ret = this.requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView)
            if (ret.visibility == View.VISIBLE) {
                return
            }

            if (init) {

                // Result layout: the divider, the analysis and the student's essay are shown,
                // while the editor and the see-answer link are hidden.
                this.requireView().findViewById<TextView>(R.id.dividingLine).visibility =
                    View.VISIBLE
                this.requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility =
                    View.VISIBLE
                this.requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility =
                    View.VISIBLE
                this.requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility =
                    View.GONE
                this.requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility = View.GONE

                val written = entityWriting.studentAnswer
                // A null or empty essay shows the unanswered placeholder text instead.
                this.requireView().findViewById<TextView>(R.id.answerTv).text =
                    if (TextUtils.isEmpty(written)) "未作答" else written

                this.requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView)
                    .bindAnalysis(entity, isNightLocked)

            } else {

                // Answering layout: the editor is visible and the analysis hidden; the see-answer
                // link appears only outside exam mode.
                this.requireView().findViewById<TextView>(R.id.dividingLine).visibility =
                    View.GONE
                this.requireView().findViewById<ExamAnalysisViewV3>(R.id.analysisView).visibility =
                    View.GONE
                this.requireView().findViewById<LinearLayout>(R.id.answerLayout).visibility =
                    View.GONE
                this.requireView().findViewById<FrameLayout>(R.id.editTextLayout).visibility =
                    View.VISIBLE
                if (!examFlag) {
                    this.requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    override fun showExamScore(score: String) {
        if (!this.isEntityLoaded) {
            return
        }

        // The score appears in the title only in exam mode or when isNightLocked is set.
        val title = if (this.examFlag || this.isNightLocked) {
            "判断论述题(" + score + "分)"
        } else {
            "判断论述题"
        }
        // The last argument tells the header whether this fragment has no parent fragment.
        this.requireView().findViewById<QuestionTypeView>(R.id.questionNumber)
            .setQuestionInfo(entity.sequence, this.position, title, this.parentFragment == null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_practice_judgment_discussion, container, false)
        FragmentPracticeJudgmentDiscussionBinding.bind(view).apply {
            // The binding gets the shared day/night model and the view's lifecycle owner, so its
            // bindings follow the view's lifecycle rather than the fragment's.
            this.setDayNightModel(this@JudgmentDiscussionWorkFragment.dayNightModel)
            this.lifecycleOwner = this@JudgmentDiscussionWorkFragment.viewLifecycleOwner
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Exam mode starts with the button reading next question and already enabled, and hides
        // the see-answer link, since answers are submitted as they change rather than graded by
        // the button.
        if (this.examFlag) {
            this.requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"
            this.requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
            this.requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).visibility =
                View.GONE
        }
    }

    private fun setupClickListeners() {
        this.requireView().findViewById<TextView>(R.id.bottomButton).setOnClickListener {
            handleBottomClick()
        }
        // The see-answer link reveals the answer through initViewModel, which records the question
        // as wrong.
        this.requireView().findViewById<LinearLayout>(R.id.seeAnswerNow).setOnClickListener {
            initViewModel()
        }
    }

    private fun handleBottomClick() {
        val correct = this.entity.correct
        //已作答或考试模式直接进入下一题，否则先判分
        if (correct != 0 && correct != 4 || this.examFlag) {
            // Already answered (correct not 0 or 4) or exam mode: the time spent on this visit is
            // added to answerTime before moving on. Otherwise the answer is graded first; a later
            // press then navigates once grading has set correct to 1, 2 or 3.
            this.entity.answerTime = this.getElapsedSeconds() + this.entity.answerTime
            this.navigateIfAllowed(this.position == this.entity.sequence, true)
        } else {
            this.gradeAnswer()
            this.setupScrollListener()
        }
    }

    private fun setupQuestionTitle() {
        var questionContent = this.entity.questionContent

        questionContent =
            DensityUtils.removeTags(questionContent, arrayOf("<p>", "</p>"))

        this.requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setTitleContent(questionContent)
        this.requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .refreshLayout()
        this.requireView().findViewById<ExamTitleView>(R.id.questionContentView)
            .setInterceptToChildView(true)
    }

    private fun setupOptions() {
        // The adapter gets both the parent and the option sub-question, with this fragment as
        // listener, so taps arrive in onOptionSelected.
        val adapter = JudgmentDiscussionOptionsAdapter(
            this.context!!,
            this.entity,
            this.entityOption,
            this@JudgmentDiscussionWorkFragment,
            examFlag
        )

        // Colour 0 is fully transparent, so this gives plain 10 dp gaps between option rows, with
        // none after the last row.
        val builder = SimpleItemDecoration.Builder()
        builder.color(0)
        builder.showLastDivider(false)
        builder.size(DensityUtils.dip2px(this.context, 10f).toInt())
        val decoration = builder.build()
        this.requireView().findViewById<RecyclerView>(R.id.optionRecyclerView)
            .addItemDecoration(decoration)
        this.requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).layoutManager =
            LinearLayoutManager(this.context)
        this.requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter =
            adapter
    }

    override fun onOptionSelected(option: ExamOptionEntity, position: Int) {

        // Tapping the option that is already checked does nothing; otherwise all options are
        // cleared first, so only the tapped option stays checked.
        if (option.isChecked) {
            return
        }

        for (optionEntity in this.entityOption.optionList) {
            optionEntity.checked(false)
        }

        option.checked(true)

        // Any pick enables the bottom button for grading in practice mode, and the list is rebound
        // to show the new check marks.
        this.requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
        this.requireView().findViewById<RecyclerView>(R.id.optionRecyclerView).adapter?.notifyDataSetChanged()

        // Exam mode records the pick and the current essay text straight away and submits with
        // correct 5; practice mode waits for the bottom button.
        if (this.examFlag) {
            entityOption.studentAnswer = option.optionTitle

            // The field of the mode shown is read.
            val text: Editable? = this.requireView()
                .findViewById<AppCompatEditText>(if (UserUtils.isNightMode(context)) R.id.editTextNight else R.id.editText)?.text

            this.entityWriting.studentAnswer = text?.toString()?.trim()

            this.entity.correct = 5
            this.submitQuestion(this.entity)
        }
    }

    /**
     * Both fields share one watcher. The watcher is attached before setText, so restoring the
     * saved essay fires afterTextChanged once for each field.
     */
    private fun setupEditTexts() {

        DensityUtils.initEditText(this.requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editText))
        DensityUtils.initEditText(this.requireView().findViewById<EditTextAvoidParentScrollView>(R.id.editTextNight))

        val textWatcher = this.refreshChildVisibility()
        this.requireView().findViewById<EditText>(R.id.editText)?.apply {
            this.addTextChangedListener(textWatcher)
        }
        this.requireView().findViewById<EditText>(R.id.editTextNight)?.apply {
            this.addTextChangedListener(textWatcher)
        }

        this.requireView().findViewById<EditText>(R.id.editText)?.apply {
            this.setText(entityWriting.studentAnswer)
        }
        this.requireView().findViewById<EditText>(R.id.editTextNight)?.apply {
            this.setText(entityWriting.studentAnswer)
        }
    }

    /**
     * Returns the watcher shared by both essay fields. Each edit stores the trimmed text as the
     * essay answer; in exam mode it also sets the parent's correct and submits. Example: clearing
     * the field with an option checked gives 5, clearing it with none checked gives 4, and any
     * non-blank text gives 5.
     */
    private fun refreshChildVisibility(): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                val studentAnswer = s?.toString()?.trim()

                this@JudgmentDiscussionWorkFragment.entityWriting.studentAnswer = studentAnswer

                if (this@JudgmentDiscussionWorkFragment.examFlag) {

                    if (studentAnswer.isNullOrEmpty()) {
                        var hasChecked = false
                        for (optionEntity in this@JudgmentDiscussionWorkFragment.entityOption.optionList) {
                            if (optionEntity.isChecked) {
                                hasChecked = true
                            }
                        }

                        this@JudgmentDiscussionWorkFragment.entity.correct = if (hasChecked) {
                            5
                        } else {
                            4
                        }
                    } else {
                        this@JudgmentDiscussionWorkFragment.entity.correct = 5
                    }
                    this@JudgmentDiscussionWorkFragment.submitQuestion(this@JudgmentDiscussionWorkFragment.entity)
                }
            }
        }

        return textWatcher
    }

    /**
     * Grades in practice mode, acting on the first checked option only and then stopping. A wrong
     * option marks everything 2 and the essay scores 0. With the right option, an empty essay
     * gives the parent 3; an essay with no score points gets its full score and the parent 1;
     * otherwise the essay goes to submitAnswer and the result arrives asynchronously. With no
     * option checked, only the essay text is stored.
     */
    private fun gradeAnswer() {

        val options = this.entityOption.optionList

        // Grading reads the field of the mode shown.
        val editText: Editable? = this.requireView().findViewById<AppCompatEditText>(if (UserUtils.isNightMode(context)) R.id.editTextNight else R.id.editText)?.text

        // Trimmed text of the field for the mode shown; null when the field or its text is
        // missing.
        val answer = if (editText == null) null else {
            editText.trim()
        }

        this.entityWriting.studentAnswer = answer.toString()

        //找到选中的选项
        var hasChecked = false
        for (optionEntity in options) {

            if (!optionEntity.isChecked) {
                continue
            }

            hasChecked = true

            this.entityOption.studentAnswer = optionEntity.optionTitle

            //选中问题不正确
            if (optionEntity.correct != 1) {
                this.entity.correct = 2
                this.entityOption.correct = 2
                this.entityWriting.correct = 2

                this.entityWriting.judgeScore = 0.0f

                this.showResult(hasChecked)

                break
            }

            this@JudgmentDiscussionWorkFragment.entityOption.correct = 1
            //选中问题正确，论述还没填
            if (TextUtils.isEmpty(answer)) {
                this@JudgmentDiscussionWorkFragment.entity.correct = 3
                this@JudgmentDiscussionWorkFragment.entityWriting.studentAnswer = ""
                this@JudgmentDiscussionWorkFragment.entityWriting.correct = 2
                this@JudgmentDiscussionWorkFragment.entityWriting.judgeScore = 0.0f
                this@JudgmentDiscussionWorkFragment.showResult(hasChecked)

            } else if (this.entityWriting.scorePointList == null || this@JudgmentDiscussionWorkFragment.entityWriting.scorePointList
                    .isEmpty()
            ) {
                this@JudgmentDiscussionWorkFragment.entityWriting.correct = 1
                this@JudgmentDiscussionWorkFragment.entityWriting.judgeScore = this@JudgmentDiscussionWorkFragment.entityWriting.score
                this@JudgmentDiscussionWorkFragment.entity.correct = 1
                this@JudgmentDiscussionWorkFragment.showResult(hasChecked)
            } else {
                // parseInt throws NumberFormatException if mainNodeId is not a decimal integer.
                this@JudgmentDiscussionWorkFragment.submitAnswer(
                    Integer.parseInt(
                        this@JudgmentDiscussionWorkFragment.entity.mainNodeId
                    ),
                    this@JudgmentDiscussionWorkFragment.entity.questionId,
                    this@JudgmentDiscussionWorkFragment.entityWriting.questionId,
                    this@JudgmentDiscussionWorkFragment.questionIndex,
                    this@JudgmentDiscussionWorkFragment.entityWriting.questionType,
                    this@JudgmentDiscussionWorkFragment.entityWriting.studentAnswer,
                    object : ResultMessageCallback() {
                        // A failed request gives the essay full score and the parent 1, the same
                        // outcome as an essay with no score points.
                        override fun onError(call: Call, e: Exception, id: Int) {
                            super.onError(call, e, id)

                            this@JudgmentDiscussionWorkFragment.entityWriting.correct = 1
                            this@JudgmentDiscussionWorkFragment.entity.correct = 1
                            this@JudgmentDiscussionWorkFragment.entityWriting.judgeScore = this@JudgmentDiscussionWorkFragment.entityWriting.score

                            this@JudgmentDiscussionWorkFragment.showResult(hasChecked)
                        }

                        override fun onResponse(response: JSONObject?, id: Int) {

                            // A null response or a missing correct field reads as 0 and counts as
                            // full credit. Any other code is kept along with the returned score,
                            // and the judge is set to AI. The parent is then 1 only if the essay's
                            // code is 1, else 3. Example: {correct: 2, score: 3.5} leaves the
                            // essay at 2 with 3.5 points and the parent at 3.
                            val correctCode = response?.optInt("correct") ?: 0
                            val correctScore = response?.optDouble("score") ?: 0.0
                            if (correctCode == 0) {
                                this@JudgmentDiscussionWorkFragment.entityWriting.correct = 1
                                this@JudgmentDiscussionWorkFragment.entityWriting.judgeScore = this@JudgmentDiscussionWorkFragment.entityWriting.score
                            } else {

                                this@JudgmentDiscussionWorkFragment.entityWriting.correct = correctCode
                                this@JudgmentDiscussionWorkFragment.entityWriting.judgeScore = correctScore.toFloat()
                                this@JudgmentDiscussionWorkFragment.entityWriting.judge = "AI"
                            }

                            if (this@JudgmentDiscussionWorkFragment.entityWriting.correct == 1) {

                                this@JudgmentDiscussionWorkFragment.entity.correct = 1
                            } else {
                                this@JudgmentDiscussionWorkFragment.entity.correct = 3
                            }

                            this@JudgmentDiscussionWorkFragment.showResult(hasChecked)
                        }
                    })
            }
            break
        }
    }

    /**
     * Final step of every grading branch, and for remote grading it runs later from the callback.
     * UI lookups go through view?, so they are skipped when no view exists. It then submits the
     * parent, switches to the result layout and forwards isSubmitEnabled to the activity.
     */
    private fun showResult(hasChecked: Boolean) {
        if (hasChecked) {
            this.view?.findViewById<RecyclerView>(R.id.optionRecyclerView)
                ?.adapter?.notifyDataSetChanged()
            this.view?.findViewById<TextView>(R.id.bottomButton)?.apply {
                this.text = "下一题"
            }
            this.view?.findViewById<EditText>(R.id.editText)?.apply {
                this.isEnabled = false
            }
        } else {
            Log.e("judgeScore", "未找到选中项")
        }

        this.submitQuestion(this.entity)
        this.dispatchFinish(true)

        this.forwardToActivity(this.isSubmitEnabled)
    }

    /**
     * Shows the result layout only for an already answered question outside exam mode. For
     * example, correct 2 in practice mode opens the analysis, while correct 4 keeps the editor.
     */
    private fun refreshAnalysis() {
        val onlyConfig =
            this.entity.correct == 0 || this.entity.correct == 4 || this.examFlag
        this.dispatchFinish(!onlyConfig)
    }

    /**
     * Practice mode only: the bottom button is enabled once an option is checked or the question
     * was already answered, and for an answered question it reads next question.
     */
    private fun isHiddenFromParent() {
        if (this.examFlag) {
            return
        }

        var hasChecked = false
        for (optionEntity in this.entityOption.optionList) {
            if (optionEntity.isChecked) {
                hasChecked = true
                break
            }
        }

        val haveDone = this.entity.correct != 0 && this.entity.correct != 4

        val enabled = hasChecked || haveDone
        this.requireView().findViewById<TextView>(R.id.bottomButton).isEnabled =
            enabled

        if (haveDone) {
            this.requireView().findViewById<TextView>(R.id.bottomButton).text =
                "下一题"
        }
    }

    /**
     * Scans the sub-questions by exact, case-sensitive type, so if a type repeats the last match
     * wins; returns whether both parts are now set.
     */
    private fun loadSubQuestions(): Boolean {
        for (subEntity in this.entity.subQuestion) {

            if (subEntity.questionType.equals("JUDGE_CHOICE", ignoreCase = false)) {
                this.entityOption = subEntity
            }

            if (subEntity.questionType.equals("ESSAY", ignoreCase = false)) {
                this.entityWriting = subEntity
            }
        }
        return this.hasBothEntities
    }

    //直接查看答案：本题按答错处理
    private fun initViewModel() {
        // The result layout is shown first. The parent and both parts are then marked wrong (2),
        // the day field is locked and the button turns into next question. Finally the state is
        // forwarded and submitted as for a graded answer.
        this.dispatchFinish(true)

        this.entity.correct = 2

        this.entityOption.correct = 2
        this.entityWriting.correct = 2

        for (optionEntity in this.entityOption.optionList) {
            optionEntity.checked(optionEntity.correct != 1)
        }

        this.view?.findViewById<EditText>(R.id.editText)?.apply {
            this.isEnabled = false
        }

        this.requireView().findViewById<TextView>(R.id.bottomButton).isEnabled = true
        this.requireView().findViewById<TextView>(R.id.bottomButton).text = "下一题"

        this.requireView().findViewById<RecyclerView>(R.id.optionRecyclerView)
            .adapter?.notifyDataSetChanged()

        this.forwardToActivity(this.isSubmitEnabled)
        this.submitQuestion(this.entity)
        this.setupScrollListener()
    }

    companion object {

        /**
         * The entity itself goes into CacheManager under a key built from it; only that key, the
         * position and questionIndex travel in the arguments. The key is also passed to recordKey
         * with "ExamWorkActivity".
         */
        fun newInstance(
            entity: ExamQuestionEntity,
            position: Int,
            questionIndex: Int
        ): JudgmentDiscussionWorkFragment {
            val cacheKey = ExamCacheKeyFactory.create(entity)
            val args = Bundle()
            args.putInt("bundleDataExt", position)
            args.putString("bundleDataExt3", cacheKey)
            args.putInt("bundleData", questionIndex)
            val fragment = JudgmentDiscussionWorkFragment()
            fragment.arguments = args

            val cacheManager = CacheManager.getInstance()
            cacheManager.put(cacheKey, entity)
            cacheManager.recordKey("ExamWorkActivity", cacheKey)
            return fragment
        }
    }
}
