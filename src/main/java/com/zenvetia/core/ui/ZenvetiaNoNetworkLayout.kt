package com.zenvetia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zenvetia.core.Ids
import com.zenvetia.core.Layouts

/**
 * The page shown when a load failed for want of network: a picture, a tip and a button that
 * asks the screen to load again.
 */
class ZenvetiaNoNetworkLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val picture: ImageView
    private val tips: TextView
    private val refreshButton: Button
    private var listener: NoNetworkRefreshListener? = null

    /**
     * Told when the user asks to load again.
     */
    fun interface NoNetworkRefreshListener {
        fun onRefresh()
    }

    interface OnRefreshListener : NoNetworkRefreshListener

    init {
        LayoutInflater.from(context).inflate(Layouts.no_network, this, true)
        picture = findViewById<View>(Ids.no_network_img) as ImageView
        tips = findViewById<View>(Ids.no_network_tips) as TextView
        refreshButton = findViewById<View>(Ids.no_network_refresh) as Button
        refreshButton.setOnClickListener { listener?.onRefresh() }
    }

    fun setOnRefreshListener(listener: NoNetworkRefreshListener?) {
        this.listener = listener
    }

    fun setButtonVisible(visible: Boolean) {
        refreshButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoNetworkPicture(res: Int) {
        picture.setImageResource(res)
    }

    fun setNoNetworkTips(text: String?) {
        tips.text = text
    }
}
