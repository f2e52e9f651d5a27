package com.zenvetia.mall.mall.detail

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.zenvetia.mall.DrawableIds

/** One examining school of a major, shown as a tag on the course detail's card. */
class SchoolTagView(context: Context) : TextView(context) {
    init {
        setBackgroundResource(DrawableIds.shape_3_corner_f1f1f1_with_stoke)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setSchoolName(name: String) {
        text = name
    }
}
