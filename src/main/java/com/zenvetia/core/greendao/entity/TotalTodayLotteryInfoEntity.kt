package com.zenvetia.core.greendao.entity

/**
 * Today's draws of a live lesson and their winners, as the draw dialog shows them.
 */
class TotalTodayLotteryInfoEntity(
    var todayLotteryInfo: List<TodayWinnerListEntity>?,
    var lotteryInfoDialogEntity: List<LotteryInfoDialogEntity>?
)
