package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A course recommended in a live room: its product and activity, title, picture, price and when
 * it starts.
 */
class VLiveroomKOEntity : IKeepEntity {
    var id: String? = null
    var lessonId: String? = null
    var productNo: String = ""
    var activityId: String = ""
    var title: String? = null
    var imageUrl: String? = null
    var price: String? = null
    var startTime: String? = null
}
