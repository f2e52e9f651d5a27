package com.zenvetia.core.greendao.entity

import com.zenvetia.core.IKeepEntity

/**
 * The report of an entrance quiz: its grade, the tips above and below it, an advert picture with
 * its size (as text) and the counsellors to consult.
 */
class QuizReportEntity : IKeepEntity {
    var paperId: String? = null
    var grade: Int = 0
    var topTips: String? = null
    var bottomTips: String? = null
    var extra: Extra? = null
    var counselorList: List<CounselorListEntity>? = null

    class Extra : IKeepEntity {
        var imageUrl: String? = null
        var imageWidth: String? = null
        var imageHeight: String? = null
    }
}
