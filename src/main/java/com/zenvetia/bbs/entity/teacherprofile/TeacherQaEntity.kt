package com.zenvetia.bbs.entity.teacherprofile

/**
 * A question a teacher answered, with its counts.
 */
class TeacherQaEntity {
    var id: Int = 0
    var questionContent: String? = null
    var answerContent: String? = null
    var likeCount: Int = 0
    var replyCount: Int = 0
}
