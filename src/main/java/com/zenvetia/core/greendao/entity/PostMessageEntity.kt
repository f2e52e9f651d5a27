package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A reply or like the user received in the community: who sent it (user, service id, name,
 * picture), what it belongs to (rootId; itemType "community" or "qa" with its questionType), the
 * message's type and texts. hasEllipsis and isExpand keep the row's folding while it is shown.
 */
class PostMessageEntity : IKeepEntity {
    var messageId: Int = 0
    var msgType: Int = 0
    var itemType: String? = null
    var questionType: String? = null
    var rootId: Int = 0
    var fromUserId: Int = 0
    var fromServiceId: Int = 0
    var toServiceId: Int = 0
    var fromNickName: String? = null
    var fromImageUrl: String? = null
    var content: String = ""
    var msgContent: String? = null
    var imageUrl: String? = null
    var createTime: String? = null
    var hasEllipsis: Boolean? = null
    var isExpand: Boolean = false
}
