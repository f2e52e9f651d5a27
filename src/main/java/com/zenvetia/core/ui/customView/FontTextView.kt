/*
 * A text view that, when built with attributes, sets its typeface from a bundled font resource.
 * The styled array is obtained and recycled, but none of its values are read.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import com.zenvetia.core.FontResources
import com.zenvetia.core.ResourceStyleables

class FontTextView : AppCompatTextView {


    /**
     * This is the only constructor. With null attrs the typeface is left unchanged.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            val array: TypedArray = context.obtainStyledAttributes(it, ResourceStyleables.FontTextView)
            val typface: Typeface? =
                    TypefaceCompat.createFromResourcesFontFile(context, context.resources, FontResources.helvetica_lt_condensed, "", 0)
            setTypeface(typface)
            array.recycle()
        }
    }
}
