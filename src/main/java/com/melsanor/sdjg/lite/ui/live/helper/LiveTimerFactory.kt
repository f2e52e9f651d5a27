package com.melsanor.sdjg.lite.ui.live.helper

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

/**
 * Timers of the live room.
 */
object LiveTimerFactory {

    /** How long the room waits after its lesson ended before it switches to the next live. */
    const val SWITCH_DELAY_MILLIS = 30_000L

    /** A timer that, once it runs out, tells target that it is time to switch the live room. */
    fun createTimer(target: MutableLiveData<Boolean>): CountDownTimer =
            object : CountDownTimer(SWITCH_DELAY_MILLIS, SWITCH_DELAY_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    target.value = true
                }
            }
}
