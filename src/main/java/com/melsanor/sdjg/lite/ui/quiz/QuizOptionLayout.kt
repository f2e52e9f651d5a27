/*
 * Shows the current question's options as a vertical stack of fixed-size text buttons built in
 * code. Setting vmodel builds the buttons and subscribes one shared callback to the model's
 * currentQuestion and riskLevel. A change to either one removes every option view and creates them
 * again. Tapping an option passes that entity to the model's submitAnswer, and each button's
 * colour is taken from riskLevel when the button is created.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.Observable

import com.zenvetia.core.utils.DensityUtils
import com.melsanor.sdjg.lite.R

/**
 * 答题详情页选项layout
 */
class QuizOptionLayout : LinearLayout {

    /**
     * Converted from dp once, when the view is built: 180 by 38 dp is 360 by 76 px at 2x density.
     */
    private val itemWidth = DensityUtils.dpToPx(context, 180f).toInt()
    private val itemHeight = DensityUtils.dpToPx(context, 38f).toInt()

    var vmodel: QuizViewModel? = null
        set(value) {
            field = value
            refreshOptions()
            // Subscribed after the first refresh, so from then on, changes to the question or risk
            // level redraw the options.
            value?.currentQuestion?.addOnPropertyChangedCallback(callback)
            value?.riskLevel?.addOnPropertyChangedCallback(callback)
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Both observables share this callback; it ignores which property changed and always rebuilds.
     */
    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            refreshOptions()
        }
    }

    /**
     * 刷新选项
     */
    fun refreshOptions() {
        // Views are cleared before the null check, so a missing model or question leaves the
        // layout empty instead of showing old options.
        removeAllViews()
        if (vmodel == null || vmodel!!.currentQuestion.get() == null) {
            return
        }
        vmodel!!.currentQuestion.get()!!.optionList.forEach {
            addView(createOptionView(it))
        }
    }

    /**
     * 新建选项
     */
    private fun createOptionView(option: QuizOptionEntity): View {
        val textView = TextView(context)
        textView.setWidth(itemWidth)
        textView.setHeight(itemHeight)
        textView.setTextSize(16f)
        textView.setIncludeFontPadding(false)
        textView.setGravity(Gravity.CENTER)
        textView.setTextColor(Color.WHITE)
        textView.setId(View.generateViewId())
        textView.text = option.content
        // The closure captures this option, so a tap submits exactly the entity this view was
        // built from.
        textView.setOnClickListener {
            vmodel?.submitAnswer(option)
        }
        // Uses the same mapping as the detail view's button; because a riskLevel change rebuilds
        // the views, new buttons pick up the new colour.
        textView.setBackgroundResource(
            when (vmodel!!.riskLevel.get()) {
                "low" -> R.drawable.quiz_detail_button_bcg_low
                "middle" -> R.drawable.quiz_detail_button_bcg_middle
                "high" -> R.drawable.quiz_detail_button_bcg_high
                else -> R.drawable.quiz_detail_button_bcg_low
            }
        )
        return textView
    }

}
