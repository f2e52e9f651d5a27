/*
 * Holds one home-learning course entry as mutable, mostly nullable fields: schedule times,
 * teacher, live, replay, homework and quiz ids, status flags and two picture URLs, and copies
 * itself through a JSON round trip.
 */
package com.zenvetia.core.entity

import com.google.gson.Gson
import com.zenvetia.core.IKeepEntity

class HomeLearnCourseEntity: IKeepEntity, Cloneable {
    // 是否是预习课程
    var ifPreCourse = false
    var endTime: String? = ""
    // 是否是本日的课程
    var isToday = false
    var koTeacher: TeacherEntity? = null
    var liveId: String? = ""
    var replayId: String? = ""
    var startDate: String? = ""
    var startTime: String? = ""
    var teachEmail: String? = ""
    var teachUnitId: Long? = 0
    var teachUnitName: String? = ""
    var homeworkId: String? = ""
    var quizzesGroupId: String? = ""

    var attendClassTeacher: String? = ""
    var status: Int? = 0
    var attendEndTime: String? = ""
    var attendStartTime: String? = ""
    var freeId: Int?  = 0
    var openStatus: Int? = 0
    var lockStatus: Int? =0
    var courseHighlightPicUrl: String = ""
    var courseDarkPicUrl: String = ""

    // 通过 Gson 序列化再反序列化得到深拷贝
    public override fun clone(): HomeLearnCourseEntity {
        // Each call builds two new Gson instances, and the nested koTeacher is copied the same
        // way. Gson skips null fields by default, so a field that is null here comes back with its
        // declared default in the copy; for example, a null endTime returns as "".
        return  Gson().fromJson(
            Gson().toJson(this, HomeLearnCourseEntity::class.java),
            HomeLearnCourseEntity::class.java
        )
    }
}
