/*
 * Immutable value holding width, height and an optional url, marked IKeepEntity.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

data class ClassIntro(val height: Int, val url: String?, val width: Int):IKeepEntity{
}
