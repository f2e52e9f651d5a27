package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A flash sale's deposit: its amount and the text that tells the user what it buys.
 */
class RushExtraEntity : IKeepEntity {
    var depositAmount: String? = null
    var userSideDesc: String? = null
}
