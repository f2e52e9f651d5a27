/*
 * Binds the dialog's rows by their type and runs a countdown for each lottery row. Each lottery's
 * end time is fixed on its first bind and kept per item, so a row scrolled off and back resumes
 * its count instead of restarting it. Each binding holds at most one timer, which is cancelled
 * when the view is rebound. The callback fires both when the unfold row is tapped and when a
 * countdown reaches zero, so the owner can refresh the list.
 */
package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.TotalTodayLotteryListEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.melsanor.sdjg.lite.databinding.ItemLotteryNameBinding
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogHead1Binding
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogHead3Binding
import com.melsanor.sdjg.lite.databinding.LotteryInfoDialogItemBinding

/**
 * The rows of the lottery info dialog, by their type: 0 a lottery of today with the time left to its
 * draw, 1 a winner, 2 the row that unfolds the folded lotteries, 3 the winners' title.
 */
class LotteryInfoDialogAdapter : BaseRecyclerAdapter<LotteryInfoDialogAdapter.BindingHolder>() {

    interface Callback {
        fun onAction()
    }

    /** Set by the unfold row; the dialog then shows every lottery on its next update. */
    var isShowHiddenItem = false

    private var callback: Callback? = null
    private val items = mutableListOf<TotalTodayLotteryListEntity>()
    private val timers = mutableListOf<CountDownTimer>()
    /**
     * The timer currently writing to each lottery row, so a recycled view's old countdown is
     * cancelled before the new one starts; two timers on one view would fight over its text.
     */
    private val rowTimers = mutableMapOf<LotteryInfoDialogItemBinding, CountDownTimer>()
    /**
     * End time of each lottery on the elapsedRealtime clock, set on first bind; cleared when new
     * data arrives, so new data starts new countdowns.
     */
    private val deadlines = mutableMapOf<TotalTodayLotteryListEntity, Long>()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setListData(data: List<TotalTodayLotteryListEntity>) {
        items.clear()
        deadlines.clear()
        items.addAll(data)
    }

    /** Stops the rows' countdowns. */
    fun clearTimers() {
        timers.forEach { it.cancel() }
        timers.clear()
    }

    override fun _getItemCount() = items.size

    override fun _getItemViewType(position: Int) = items[position].type

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(when (viewType) {
            0 -> LotteryInfoDialogItemBinding.inflate(inflater, parent, false)
            1 -> ItemLotteryNameBinding.inflate(inflater, parent, false)
            2 -> LotteryInfoDialogHead1Binding.inflate(inflater, parent, false)
            else -> LotteryInfoDialogHead3Binding.inflate(inflater, parent, false)
        })
    }

    override fun _onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        when (binding) {
            is LotteryInfoDialogItemBinding -> {
                binding.entity = item.lotteryInfoDialogEntity
                // Example: with 90 seconds left, first bound at elapsed 1,000,000 ms, the end is
                // 1,090,000; rebound at 1,030,000, this passes 60. A missing entity counts as 0
                // seconds and shows 00:00 with no timer.
                val end = deadlines.getOrPut(item) {
                    SystemClock.elapsedRealtime() + (item.lotteryInfoDialogEntity?.countDownSeconds ?: 0) * 1000
                }
                startCountdown(binding, ((end - SystemClock.elapsedRealtime()) / 1000).coerceAtLeast(0))
            }
            is ItemLotteryNameBinding -> binding.entity = item.winnerListEntity
            is LotteryInfoDialogHead1Binding -> binding.root.setOnClickListener {
                isShowHiddenItem = true
                callback?.onAction()
            }
        }
        // Applies the bindings now, so a recycled row does not show the previous item for a frame.
        binding.executePendingBindings()
    }

    private fun startCountdown(binding: LotteryInfoDialogItemBinding, seconds: Long) {
        rowTimers.remove(binding)?.let {
            it.cancel()
            timers.remove(it)
        }
        binding.timeText.text = format(seconds * 1000)
        // A countdown already at zero starts no timer, so onFinish and its callback do not run for
        // it.
        if (seconds <= 0) {
            return
        }
        val timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.timeText.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                binding.timeText.text = format(0)
                callback?.onAction()
            }
        }.start()
        timers += timer
        rowTimers[binding] = timer
    }

    /** mm:ss of the time left. */
    private fun format(millis: Long): String {
        // Minutes are not capped at 59: 3,725,000 ms gives 3725 seconds, shown as 62:05.
        val seconds = millis / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
