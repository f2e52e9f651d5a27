/*
 * Draws a band behind the lower half of each text line, colored by the attached view model's
 * riskLevel, then lets TextView draw the text on top. setVmodel moves a change callback from the
 * old model's riskLevel to the new one, so any level change redraws the view.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.databinding.Observable

class QuizTitleTextView(context: Context, attrs: AttributeSet) : android.widget.TextView(context, attrs) {

    private var viewModel: QuizViewModel? = null

    private var textBounds = Rect()

    private var paint = Paint()

    private val riskLevelCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            this@QuizTitleTextView.invalidate()
        }
    }

    fun setVmodel(model: QuizViewModel?) {
        // Detaches from the previous model first, so its changes no longer redraw this view.
        viewModel?.riskLevel?.removeOnPropertyChangedCallback(riskLevelCallback)
        viewModel = model
        invalidate()
        // With a null model no callback is attached, and the band falls back to the low color.
        viewModel?.riskLevel?.addOnPropertyChangedCallback(riskLevelCallback) ?: return
    }

    fun getVmodel():QuizViewModel? {
        return viewModel
    }


    override fun onDraw(canvas: Canvas) {
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            layout.getLineBounds(i, textBounds)
            // Raising the top edge to the line's vertical center limits the band to the lower half
            // of the line.
            textBounds.top = textBounds.centerY()
            // Ending the band at the line's own right edge makes it as wide as the text, not the
            // whole view.
            textBounds.right = layout.getLineRight(i).toInt()
            // 在每行文字的下半部分绘制与风险等级对应的底色
            paint.color = when (viewModel?.riskLevel?.get()) {
                "low" -> RiskColors.lowColors()[3]
                "middle" -> RiskColors.middleColors()[3]
                "high" -> RiskColors.highColors()[3]
                else -> RiskColors.lowColors()[3]
            }
            canvas.drawRect(textBounds, paint)
        }

        // Called after the bands so the text is painted over them.
        super.onDraw(canvas)
    }
}
