/*
 * Immutable record of a height, width and nullable url, marked IKeepEntity.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

data class TeacherIntro(val height: Int, val url: String?,val width: Int):IKeepEntity
