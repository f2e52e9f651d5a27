/*
 * Immutable intro video record: a URL and a cover URL, both of which may be null, plus a width and
 * a height.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

data class IntroVideo(
        val height: Int,
        val url: String?,
        val width: Int,
        val coverUrl: String?

) : IKeepEntity
