/*
 * Groups a date string with its mutable list of courses.
 */
package com.zenvetia.mall.entity

data class ClassDateEntity(var attendDate: String? = "",
                           var courseList: MutableList<CourseEntity>)
