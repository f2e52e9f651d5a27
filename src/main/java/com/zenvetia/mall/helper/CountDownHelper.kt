package com.zenvetia.mall.helper

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts down to an order's expiry (epoch millis) in steps of intervalSeconds, showing the time
 * left as HH:mm:ss in textView; the finish listener runs when the expiry is reached.
 */
class CountDownHelper(
        private val context: Context,
        private val expiredTime: Long,
        private val intervalSeconds: Long,
        private val textView: TextView) {

    interface FinishListener {
        fun onFinish() {}
    }

    private var listener: FinishListener? = null
    private var timer: CountDownTimer? = null

    fun setOnFinishListener(listener: FinishListener) {
        this.listener = listener
    }

    fun setFinishListener(listener: FinishListener) {
        setOnFinishListener(listener)
    }

    fun start() {
        cancel()
        val left = expiredTime - System.currentTimeMillis()
        if (left <= 0) {
            textView.text = format(0)
            listener?.onFinish()
            return
        }
        textView.text = format(left)
        timer = object : CountDownTimer(left, intervalSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textView.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                textView.text = format(0)
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    companion object {
        /** 3_723_000 ms gives "01:02:03"; a day and more keeps counting hours, e.g. "25:00:00". */
        @JvmStatic
        fun format(millis: Long): String {
            val seconds = Math.max(0L, millis / 1000)
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}
