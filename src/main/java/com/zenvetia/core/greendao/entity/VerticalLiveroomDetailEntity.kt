package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A live room: the lesson, its title, tag and teacher, its status and start, the stream and the
 * chat group with the user's signature, the watchers (count and avatars) and its heat.
 */
class VerticalLiveroomDetailEntity : IKeepEntity {
    var id: String? = null
    var lessonId: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var status: Int = 0
    var startTime: String? = null
    var tencentRoomUrl: String? = null
    var accountType: String = ""
    var tencentGroupId: String = ""
    var userSig: String = ""
    var onlineUserCount: String? = null
    var onlineUserImageUrls: List<ImageUrlEntity>? = null
    var hot: String? = null
    var teacherName: String? = null
    var tagName: String? = null
    var teacherImgUrl: String? = null
}
