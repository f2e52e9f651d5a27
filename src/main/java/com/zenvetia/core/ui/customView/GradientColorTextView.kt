/*
 * Paints its text with a horizontal linear gradient that runs from startColor to endColor across
 * the measured width. The text and both colors are read from styled attributes in init. Each
 * onDraw builds a new gradient, sets it as the shader on the view's own text paint, and draws the
 * text centered. The superclass draws first, so on later frames its pass also uses the shader left
 * on the shared paint.
 */
package com.zenvetia.core.ui.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import com.zenvetia.core.ResourceStyleables

class GradientColorTextView(mContext: Context, private var attrs: AttributeSet, defStyle: Int) : TextView(mContext, attrs, defStyle) {
    private var measuredWidth: Int = 0
    private var startColor: Int? = 0
    private var endColor: Int? = 0
    private var paint: Paint? = null
    private var textBounds: Rect = Rect()
    private var gradient: LinearGradient? = null
    private var defStyle: Int = 0

    init {
        this.attrs = attrs
        this.defStyle = defStyle
        attrs?.let {
            val array = context?.obtainStyledAttributes(this.attrs, ResourceStyleables.GradientTextColor, defStyle, 0)
            setText(array?.getString(ResourceStyleables.GradientTextColor_text))
            startColor = array?.getColor(ResourceStyleables.GradientTextColor_startColor,  Color.parseColor("#FAD961"))
            endColor =  array?.getColor(ResourceStyleables.GradientTextColor_endColor,  Color.parseColor("#F76B1C"))
            array?.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0){

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        measuredWidth = getMeasuredWidth()
        paint = getPaint()
        val content = text.toString()
        paint?.getTextBounds(content, 0, content.length, textBounds)
        // REPEAT only matters past the measured width. A new gradient object is made on every
        // draw.
        gradient = LinearGradient(0.toFloat(), 0.toFloat(), measuredWidth.toFloat(), 0.toFloat(), startColor!!, endColor!!, Shader.TileMode.REPEAT)
        paint?.setShader(gradient)
        paint?.let {
            if (canvas != null) {
                // Integer halves center the text bounds. With a width of 200, a bounds width of
                // 80, a height of 50 and a bounds height of 20, this draws at x 60, baseline 35.
                canvas.drawText(content, (measuredWidth / 2 - textBounds.width() / 2).toFloat(), (measuredHeight / 2 + textBounds.height() / 2).toFloat(), it)
            }
        }
    }
}
