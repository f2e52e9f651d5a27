/*
 * Pairs a teaching unit name with its teacher; both may be null.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.entity.TeacherEntity

data class CourseOpenListEntity(
        var teachUnitName: String?,
        var koTeacher: TeacherEntity?
)
