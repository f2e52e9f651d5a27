package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A course sold in a live room for a limited time: its activity and rule, title and picture, the
 * seconds left, the places left (as text) and its deposit.
 */
class RushBuyCourseEntity : IKeepEntity {
    var lessonId: String? = null
    var activityId: String? = null
    var ruleId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var countDownSeconds: String? = null
    var remains: String? = null
    var extra: RushExtraEntity? = null
}
