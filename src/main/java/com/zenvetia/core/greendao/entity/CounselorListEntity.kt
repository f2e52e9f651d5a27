package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * A counsellor a quiz report recommends.
 */
class CounselorListEntity : IKeepEntity {
    var counselorName: String? = null
    var introduction: String? = null
    var picUrl: String? = null
}
