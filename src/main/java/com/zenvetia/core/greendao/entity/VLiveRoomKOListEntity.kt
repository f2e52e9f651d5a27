package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * The courses recommended in a live room; total is the count as text ("0" for none).
 */
class VLiveRoomKOListEntity : IKeepEntity {
    var total: String? = null
    var list: List<VLiveroomKOEntity>? = null
}
