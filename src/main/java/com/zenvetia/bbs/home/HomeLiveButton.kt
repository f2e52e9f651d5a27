/*
 * Provides the live entry button for the home bar. It inflates its layout into this frame, routes
 * taps on the image through a click gate to one listener, and swaps the image by live status.
 * Construction order matters, because the click binding looks up a view that exists only after
 * inflation.
 */
package com.zenvetia.bbs.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.DrawableIds
import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.DensityUtils

class HomeLiveButton(mContext: Context) : FrameLayout(mContext) {

    var mContext: Context = mContext
    private lateinit var view: View
    private var clickListener: OnLiveButtonClickListener? = null

    init {
        inflateView()
        bindClickListeners()
        init()
    }

    private fun inflateView() {
        // The layout is inflated with a null root, so its root's own layout params are not
        // applied, and addView gives it this frame's defaults.
        view = LayoutInflater.from(mContext).inflate(LayoutIds.layout_home_live_button, null)
        addView(view)
    }

    private fun bindClickListeners() {
        val liveButton = findViewById<SimpleDraweeView>(ViewIds.iv_live_home_live)
        liveButton.setOnClickListener(ClickListenerWrapper(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps rejected by DensityUtils.isClickAllowed are ignored, and nothing happens
                // while no listener is set.
                if (DensityUtils.isClickAllowed()) {
                    clickListener?.onLiveButtonClick()
                }
            }

        }))
    }

    fun setOnLiveButtonClickListener(onLiveButtonClickListener: OnLiveButtonClickListener) {
        clickListener = onLiveButtonClickListener
    }

    /**
     * Status 1 picks the H5 icon or the regular icon by isH5; every other status shows the third
     * icon, and isH5 is then ignored.
     */
    fun setLiveIcon(status: Int, isH5: Boolean = false) {
        if (status == 1) {
            if (isH5) {
                findViewById<SimpleDraweeView>(ViewIds.iv_live_home_live).setActualImageResource(
                    DrawableIds.iv_live_home_live_h5
                )
            } else {
                findViewById<SimpleDraweeView>(ViewIds.iv_live_home_live).setActualImageResource(
                    DrawableIds.iv_live_home_live
                )
            }
        } else {
            findViewById<SimpleDraweeView>(ViewIds.iv_live_home_live).setActualImageResource(
                DrawableIds.iv_live_home_live2
            )
        }
    }

    private fun init() {
    }

    interface OnLiveButtonClickListener {
        fun onLiveButtonClick()
    }

    /**
     * Always passes isH5 as false.
     */
    fun setHasLive(status: Int) {
        setLiveIcon(status)
    }
}
