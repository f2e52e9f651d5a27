package com.zenvetia.core.greendao.entity

/**
 * The live room's IM push that a draw's countdown started: for which users ("0" all, "1" the
 * signed-up ones), the round and its duration.
 */
class VlrStartLotteryIMEntity(
    var lessonId: String,
    var userType: String,
    var prizeRoundId: String,
    var duration: String
)
