package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import com.zenvetia.core.IKeepEntity

/**
 * The live lesson's current lottery round: its id, whether the lesson is on sale, its status (-1
 * ended, 1 running, 2 waiting for the draw), whether this user joined, and the seconds left.
 */
class LotteryInfoEntity : IKeepEntity {
    var id: String = ""
    var inSale: Boolean = false
    var status: Int = 0
    var isSignUp: Boolean = false
    var countDownSeconds: Long = 0
}
