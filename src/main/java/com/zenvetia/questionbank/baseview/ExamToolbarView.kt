/*
 * Shows the exam screen's top bar and keeps its answer clock. It inflates exam_tool_bar_view into
 * itself. In a FragmentActivity it shares the activity's DayNightModel for its colours. It passes
 * the three button clicks to the listener last set, and drops them while none is set. answerTime
 * adds the finished runs kept in elapsedBefore to the current run; startTimer and stopTimer open
 * and close runs, and while a run is open the ticker redraws mm:ss each second.
 */
package com.zenvetia.questionbank.baseview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.databinding.ExamToolBarViewBinding

/**
 * The exam screen's top bar: back, the exam's clock, the question's place ("3/10"), the answer
 * card and the settings.
 */
class ExamToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * What the bar's buttons ask of the screen.
     */
    interface ToolbarTitleListener {
        fun confirmExit()

        fun showAnswerCard()

        fun showSettingsDialog()
    }

    /**
     * Must stay above the findViewById fields: properties initialise in order, and the children
     * exist only once this inflate has attached them to this view.
     */
    private val binding: ExamToolBarViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.exam_tool_bar_view, this, true)
    private val timerView: TextView = findViewById(R.id.tv_exam_timer)
    private val indexView: TextView = findViewById(R.id.tv_exam_index)
    private var listener: ToolbarTitleListener? = null

    /** When the running clock was started (elapsed realtime), 0 while it stands. */
    private var startedAt = 0L
    /**
     * Sum of the finished runs: a 90 s run, a stop, then 30 s more gives answerTime 120000.
     */
    private var elapsedBefore = 0L
    /**
     * There is no hour field: 3725000 ms is 3725 s and shows "62:05".
     */
    private val ticker = object : Runnable {
        override fun run() {
            val seconds = answerTime / 1000
            timerView.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            postDelayed(this, 1000L)
        }
    }

    /** Milliseconds the clock has run. */
    val answerTime: Long
        get() = elapsedBefore + if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt

    init {
        (context as? FragmentActivity)?.let {
            binding.dayNightModel = ViewModelProviders.of(it).get(DayNightModel::class.java)
            binding.lifecycleOwner = it
        }
        findViewById<View>(R.id.iv_exam_back).setOnClickListener { listener?.confirmExit() }
        findViewById<View>(R.id.tv_answer_card).setOnClickListener { listener?.showAnswerCard() }
        findViewById<View>(R.id.tv_exam_settings).setOnClickListener { listener?.showSettingsDialog() }
    }

    fun setTitleListener(listener: ToolbarTitleListener) {
        this.listener = listener
    }

    fun updateIndex(current: Int, total: Int) {
        indexView.text = "$current/$total"
    }

    fun startTimer() {
        // A repeat start returns here, so no second ticker is queued; post draws the current time
        // at once instead of after a second.
        if (startedAt != 0L) return
        startedAt = SystemClock.elapsedRealtime()
        timerView.visibility = View.VISIBLE
        post(ticker)
    }

    fun stopTimer() {
        if (startedAt == 0L) return
        // Freezes the run into the sum before startedAt drops to 0, which would otherwise lose it;
        // the text keeps its last shown value.
        elapsedBefore = answerTime
        startedAt = 0L
        removeCallbacks(ticker)
    }
}
