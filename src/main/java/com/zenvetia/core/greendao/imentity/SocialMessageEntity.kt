/*
 * Mutable message-summary record whose fields are filled from JSON by JsonUtils; fromJson returns
 * whatever that call yields, which may be null.
 */
package com.zenvetia.core.greendao.imentity

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.utils.JsonUtils

class SocialMessageEntity : IKeepEntity {

    var msgCount = 0

    var msgType: String? = null

    var hasNewMsg = 0

    var extra: String? = null

    companion object {
        fun fromJson(json: String?): SocialMessageEntity? {
            return JsonUtils.fromJson(json, SocialMessageEntity::class.java)
        }
    }
}
