/*
 * Refresh header for SmartRefreshLayout that inflates a layout holding one image. It plays that
 * image's frame-animation background while the list is pulled. The animation is captured once at
 * construction. Afterwards, state changes from the refresh layout only start or stop it.
 */
package com.zenvetia.core

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 带图片的头部View，需要设置一个帧动画
 */
class PullHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleComponent(context, attrs, defStyle), RefreshHeader {

    private var pullAnimation: AnimationDrawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pull_header, this, true)
        val imageView = findViewById<ImageView>(R.id.pull_to_refresh_image)
        // When the background is not an AnimationDrawable, pullAnimation stays null and every
        // state change has no visible effect.
        if (imageView.background is AnimationDrawable) {
            pullAnimation = imageView.background as AnimationDrawable
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState === RefreshState.PullDownToRefresh) {
            // Leaves an animation that is already running alone instead of calling start on it
            // again.
            if (pullAnimation != null && pullAnimation!!.isRunning) {
                return
            }
            pullAnimation?.start()
        } else if (newState === RefreshState.None) {
            pullAnimation?.stop()
        }
    }
}
