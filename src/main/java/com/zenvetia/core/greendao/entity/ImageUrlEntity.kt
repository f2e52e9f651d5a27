package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A user's avatar in a list of watchers.
 */
class ImageUrlEntity : IKeepEntity {
    var avatar: String? = null
}
