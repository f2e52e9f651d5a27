/*
 * Mutable course summary; name and times default to empty, teacherName must be given.
 */
package com.zenvetia.mall.entity

data class CourseEntity(
        var courseId: Int,
        var courseName: String? = "",
        var startTime: String? = "",
        var endTime: String? = "",
        var teacherName: String?
)
