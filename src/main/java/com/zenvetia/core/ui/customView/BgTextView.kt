/*
 * Draws each character of its text on its own copy of a background bitmap, in fixed-width cells
 * laid out left to right. The three-argument constructor reads the styled attributes once into
 * fields and one shared Paint, and onDraw uses only those. The superclass onDraw is not called, so
 * only the cells and their characters are drawn. Text longer than textCount is cut before drawing.
 */
package com.zenvetia.core.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.zenvetia.core.DrawableIds
import com.zenvetia.core.ResourceStyleables
import com.zenvetia.core.utils.DensityUtils

class BgTextView : TextView {
    private var background: Bitmap?=null
    private var bgColor: Int = 0
    private var textSize: Float = 0.toFloat()
    private var margin: Int = 0
    private var width: Int = 0
    private var textY: Float = 0.toFloat()
    private var textCount: Int = 0
    private var attributeSet: AttributeSet? = null
    private var defStyleAttr: Int = 0
    private val paint: Paint

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {}

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        this.attributeSet = attributeSet
        this.defStyleAttr = defStyleAttr
        paint = Paint()
        readAttributes()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes() {
        // With no attribute set, every field keeps its zero default and background stays null, so
        // onDraw draws nothing.
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(attributeSet, ResourceStyleables.bg_textView, defStyleAttr, 0)
            ta.run {
                val res = getResourceId(ResourceStyleables.bg_textView_bgResource, DrawableIds.label_tv_bg)
                bgColor = getColor(ResourceStyleables.bg_textView_bgTextColor, Color.parseColor("#000000"))
                textSize = getDimension(ResourceStyleables.bg_textView_bgTextSize, DensityUtils.dpToPx(context, 20f))
                margin = getDimensionPixelOffset(ResourceStyleables.bg_textView_bgMargin, (DensityUtils.dpToPx(context, 9f)).toInt())
                width = getDimensionPixelOffset(ResourceStyleables.bg_textView_bgWidth, (DensityUtils.dpToPx(context, 42f)).toInt())
                // This defaults to the text length at inflation time, or to no limit when there is no
                // text yet.
                textCount = getInt(ResourceStyleables.bg_textView_textCount, if (text.isEmpty()) Int.MAX_VALUE else text.length)
                // The bitmap is decoded once here and reused for every cell on every draw.
                background = BitmapFactory.decodeResource(resources, res)
                paint.color = bgColor
                paint.textSize = textSize
                // Center alignment makes the x passed to drawText the middle of the glyph, not its
                // left edge.
                paint.textAlign = Paint.Align.CENTER
                paint.isAntiAlias = true
                // This is the text baseline inside a cell. With width 42 and textSize 20 it gives
                // (42 - 20) / 3 + 20 ≈ 27.3.
                textY = (width - textSize) / 3 + textSize
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // The cut text is written back with setText, so later draws already see the shorter text.
        if (textCount < text.length) {
            setText(text.subSequence(0, textCount).toString())
        }
        for (i in 0 until text.length) {
            background?.let {
                // Each cell is width plus margin wide. With the defaults at 42 and 9 pixels, cell
                // 2 starts at x = 102.
                val x = i.toFloat() * (width + margin)
                canvas?.drawBitmap(it, x, 0f, paint)
                canvas?.drawText(text[i].toString(), x + width / 2f, textY, paint)
            }
        }
    }

}
