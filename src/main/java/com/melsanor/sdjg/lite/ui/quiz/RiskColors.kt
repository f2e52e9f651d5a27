package com.melsanor.sdjg.lite.ui.quiz

import android.graphics.Color

/**
 * The colours of each risk level, from the lightest (a background tint, index 3 underlines text)
 * to the strongest (index 4, for the risk text and options).
 */
object RiskColors {
    fun lowColors() = intArrayOf(Color.rgb(235, 247, 238), Color.rgb(199, 234, 208), Color.rgb(146, 212, 165),
            Color.rgb(93, 190, 122), Color.rgb(35, 150, 70))

    fun middleColors() = intArrayOf(Color.rgb(254, 245, 229), Color.rgb(252, 226, 178), Color.rgb(249, 199, 110),
            Color.rgb(245, 170, 45), Color.rgb(205, 125, 0))

    fun highColors() = intArrayOf(Color.rgb(253, 235, 235), Color.rgb(248, 196, 196), Color.rgb(240, 140, 140),
            Color.rgb(228, 80, 80), Color.rgb(190, 30, 30))
}
