package com.zenvetia.core.greendao.entity

/**
 * The live room's IM push that a draw's result is out.
 */
class VlrGotLotteryResultIMEntity(
    var lessonId: String,
    var userType: String,
    var prizeRoundId: String
)
