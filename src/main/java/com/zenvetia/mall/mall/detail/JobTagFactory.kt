/*
 * Builds one 12sp text tag for a job orientation on the DrawableIds tag background, padded 6dp at
 * the sides and half of that at the top and bottom.
 */
package com.zenvetia.mall.mall.detail

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.zenvetia.mall.DrawableIds

/** The tags of a major's job orientations on the course detail. */
object JobTagFactory {
    @JvmStatic
    fun createTagView(context: Context, job: String): View = TextView(context).apply {
        text = job
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setBackgroundResource(DrawableIds.shape_3_corner_f1f1f1_with_stoke)
        // Half of the padding is taken by integer division. At density 1.5 the side padding is 9px
        // and the top and bottom padding is 4px.
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}
