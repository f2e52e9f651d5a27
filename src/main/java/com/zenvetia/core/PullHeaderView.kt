package com.zenvetia.core

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import com.scwang.smartrefresh.layout.e.g_2
import com.scwang.smartrefresh.layout.e.j
import com.scwang.smartrefresh.layout.f.b_2

/**
 * 带图片的头部View，需要设置一个帧动画
 */
class PullHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : InternalAbstract(context, attrs, defStyle), g_2 {

    private var pullAnimation: AnimationDrawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pull_header, this, true)
        val imageView = findViewById<ImageView>(R.id.pull_to_refresh_image)
        // Without an AnimationDrawable background, pullAnimation stays null and state changes do
        // nothing.
        if (imageView.background is AnimationDrawable) {
            pullAnimation = imageView.background as AnimationDrawable
        }
    }

    /**
     * Starts the frames on pull-down and stops them when the state returns to None; other states
     * leave them running.
     */
    override fun a(refreshLayout: j, oldState: b_2, newState: b_2) {
        if (newState === b_2.PullDownToRefresh) {
            // Already running, so keep the current frame.
            if (pullAnimation != null && pullAnimation!!.isRunning) {
                return
            }
            pullAnimation?.start()
        } else if (newState === b_2.None) {
            pullAnimation?.stop()
        }
    }
}
