package com.zenvetia.questionbank.baseview

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.questionbank.R

/**
 * A question's text (the backend writes it as HTML), in the day or night colour.
 */
class ExamTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val textView = TextView(context)
    private var interceptToChild = false

    init {
        textView.textSize = 16f
        textView.setLineSpacing(0f, 1.3f)
        addView(textView)
        refreshTheme()
    }

    fun setTitleContent(content: String?) {
        textView.text = Html.fromHtml(content ?: "")
    }

    fun refreshLayout() {
        requestLayout()
    }

    /**
     * true hands touches on to the text (its links); otherwise the view keeps them.
     */
    fun setInterceptToChildView(intercept: Boolean) {
        interceptToChild = intercept
        textView.movementMethod = if (intercept) LinkMovementMethod.getInstance() else null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !interceptToChild
    }

    fun refreshTheme() {
        val color = if (UserUtils.isNightMode(context)) R.color.color_value_t50_ffffff else R.color.color_value_191919
        textView.setTextColor(resources.getColor(color))
    }
}
