/*
 * Immutable intro picture record: a URL, which may be null, plus a width and a height.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

data class IntroPic(
        val height: Int,
        val url: String?,
        val width: Int
) : IKeepEntity
