/*
 * Draws a solid bar of a set height and color behind the bottom of each text line, then lets
 * TextView draw the text over it. The bar runs from the line's left bound to where that line's
 * text ends. The color and height come from styled attributes in the constructor.
 */
package com.zenvetia.core.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import com.zenvetia.core.ResourceStyleables
import com.zenvetia.core.utils.DensityUtils

/**
 * 给text绘制一个自定义高度和扩充宽度的线
 */
class LineTextView : TextView {

    private var attrs: AttributeSet? = null
    private var defStyle: Int = 0
    private val paint: Paint
    private val bounds: Rect = Rect()
    private var lineHeight: Int = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {}

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        this.attrs = attributeSet
        this.defStyle = defStyle
        paint = Paint()
        readAttributes()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes() {
        // Without attributes, the paint stays at its default black and lineHeight stays 0, so each
        // bar is empty.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, ResourceStyleables.line_textView, defStyle, 0)
            paint.color = ta.getColor(ResourceStyleables.line_textView_lineColor, Color.parseColor("#005DF2"))
            lineHeight = ta.getDimensionPixelSize(ResourceStyleables.line_textView_lineHigh, DensityUtils.dpToPx(context,6f).toInt())
            ta.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val layout = layout
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            getLayout().getLineBounds(i, bounds)
            // The bar grows up from the line's bottom. With a bottom of 60 and a lineHeight of 18,
            // the top is 42.
            bounds.top = bounds.bottom - lineHeight
            // The right edge is set to the end of the text, so the bar covers only the text and
            // not the full line width.
            bounds.right = getLayout().getLineRight(i).toInt()
            canvas?.drawRect(bounds, paint)
        }
        // The superclass draws last, so the text sits on top of the bars.
        super.onDraw(canvas)
    }

}
