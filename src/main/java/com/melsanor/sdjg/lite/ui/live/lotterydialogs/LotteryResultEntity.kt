package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import com.zenvetia.core.IKeepEntity

/**
 * The result of a lottery round for this user: whether they won, the prize, and the round's winners.
 */
class LotteryResultEntity : IKeepEntity {
    var isWinner: Boolean = false
    var prizeIntroduction: String? = null
    var winnerUserList: List<WinnerUserEntity>? = null
}
