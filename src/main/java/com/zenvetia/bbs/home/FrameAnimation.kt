package com.zenvetia.bbs.home

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper

/**
 * A frame animation that tells its listener when it starts and, for a one-shot run, when its last
 * frame has shown.
 */
class FrameAnimation : AnimationDrawable() {

    interface AnimationListener {
        fun onStart()

        fun onAnimationEnd()
    }

    private var listener: AnimationListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setAnimationListener(listener: AnimationListener?) {
        this.listener = listener
    }

    override fun start() {
        super.start()
        handler.removeCallbacksAndMessages(null)
        listener?.onStart()
        if (isOneShot) {
            var total = 0L
            for (i in 0 until numberOfFrames) {
                total += getDuration(i)
            }
            handler.postDelayed({ listener?.onAnimationEnd() }, total)
        }
    }

    override fun stop() {
        super.stop()
        handler.removeCallbacksAndMessages(null)
    }
}
