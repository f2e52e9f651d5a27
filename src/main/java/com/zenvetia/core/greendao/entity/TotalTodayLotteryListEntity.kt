package com.zenvetia.core.greendao.entity

/**
 * A row of the draw dialog: type 0 a draw, 1 a winner, 2 the row that shows the hidden draws,
 * 3 the winners' title.
 */
class TotalTodayLotteryListEntity(
    var type: Int,
    var lotteryInfoDialogEntity: LotteryInfoDialogEntity? = null,
    var winnerListEntity: TodayWinnerListEntity? = null
)
