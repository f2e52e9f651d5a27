package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * The live lesson the home screen's live button leads to: its id, status (1 live now), how it is
 * entered ("h5" or native), the stream address and start time, whether the user reserved it
 * ("1"), and the button's prize bubble (prizeStatus -1 for none, bubbleStyle "red").
 */
class HomeLiveEnterEntity : IKeepEntity {
    var id: String = ""
    var status: Int = 0
    var enterType: String? = null
    var tencentRoomUrl: String = ""
    var startTime: String = ""
    var reserveStatus: String? = null
    var prizeStatus: Int = -1
    var bubbleStyle: String? = null
    var liveProvider: String? = null
}
