package com.melsanor.sdjg.lite.ui.roomutil.im

import com.zenvetia.core.greendao.entity.ImageUrlEntity

/**
 * The live room's group messages.
 */
object IMMessageMgr {

    /**
     * What a room message says about its sender and its command: the sender's name, the seats left
     * of a flash sale, the lottery round and the online students.
     */
    class UserInfo {
        var nickname: String = ""
        var leftCount: Int = -1
        var lessonId: String = ""
        var userType: String = ""
        var prizeRoundId: String = ""
        var duration: Long = 0
        var stuCount: Int = 0
        var students: List<ImageUrlEntity>? = null
    }
}
