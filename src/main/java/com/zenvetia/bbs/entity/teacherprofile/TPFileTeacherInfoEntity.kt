package com.zenvetia.bbs.entity.teacherprofile

/**
 * A teacher's profile: name, years of teaching, favourable rate, how many students they serve,
 * their tags and their media (type "1" an image, "0" a video).
 */
class TPFileTeacherInfoEntity {
    var name: String? = null
    var teachingAge: String? = null
    var favorableRate: String? = null
    var serviceStudentNumber: String = "0"
    var koTeacherTagList: List<Tag>? = null
    var koTeacherMediaResourceList: List<MediaResource>? = null

    class Tag {
        var name: String? = null
    }

    class MediaResource {
        var type: String? = null
        var mediaResourceUrl: String? = null
    }
}
