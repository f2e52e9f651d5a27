/*
 * Describes one course offering as an immutable value: counts and id are non-null Ints, while
 * text, prices, dates, media and nested lists may be null.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

/**
 * As a data class, equality and copy cover all fourteen constructor properties.
 */
data class KoClassDetailEntity(val buyCount: Int,
                               val classIntros: List<ClassIntro>?,
                               val courses: List<Course>?,
                               val examDate: String?,
                               val id: Int,
                               val introPic: IntroPic?,
                               val introVideo: IntroVideo?,
                               val lessonCount: Int,
                               val realDealCnt: Int,
                               val name: String?,
                               val originPrice: String?,
                               val productNo: String?,
                               val startTime: String?,
                               val teacherIntros: List<TeacherIntro>?) : IKeepEntity
