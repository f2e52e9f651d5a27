package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A live room in the list of live rooms (status 0: not started).
 */
class VLiveRoomListEntitiy : IKeepEntity {
    var id: String = ""
    var lessonId: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var status: Int = 0
    var startTime: String? = null
    var tencentRoomUrl: String? = null
    var hot: String? = null
    var teacherName: String? = null
}
