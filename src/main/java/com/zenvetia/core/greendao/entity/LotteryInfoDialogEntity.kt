package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A prize draw of today's live lesson: its round, status, whether its course is on sale, the
 * seconds until the draw and the prize.
 */
class LotteryInfoDialogEntity : IKeepEntity {
    var id: String? = null
    var lessonId: String? = null
    var status: Int = 0
    var inSale: Boolean = false
    var countDownSeconds: Long = 0
    var prizeIntroduction: String? = null
}
