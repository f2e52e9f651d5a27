package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A winner of today's draws and the prize won.
 */
class TodayWinnerListEntity : IKeepEntity {
    var nickName: String? = null
    var prizeIntroduction: String? = null
}
