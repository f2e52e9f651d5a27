package com.zenvetia.mall.mall

import com.zenvetia.mall.DrawableIds

/**
 * The cover of a mall row, taken in turn from the mall's covers by the row's position.
 */
class ImageResolver private constructor(private val covers: IntArray) {

    fun getResId(position: Int): Int = covers[Math.floorMod(position, covers.size)]

    companion object {
        @JvmStatic
        fun create(): ImageResolver =
                ImageResolver(intArrayOf(DrawableIds.mall_cover_1, DrawableIds.mall_cover_2, DrawableIds.mall_cover_3))
    }
}
