package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A page of live rooms and how many there are in all.
 */
class VerticalLiveroomListEntity : IKeepEntity {
    var total: Int = 0
    var list: List<VLiveRoomListEntitiy>? = null
}
