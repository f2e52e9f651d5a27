/*
 * Inflates the quiz detail layout through data binding. It passes one QuizViewModel to the
 * binding, the option layout and the title view. Setting vmodel also registers a listener on the
 * model's riskLevel, so the button background changes with the risk level. The view is built only
 * through the two-argument constructor, as used when inflating from XML.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.Observable

import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.ViewQuizDetailBinding

/**
 * 答题详情页
 */
class QuizDetailView : RelativeLayout {

    private val inflater = LayoutInflater.from(context)
    /**
     * The third argument is true, so the inflated layout is attached as a child of this
     * RelativeLayout.
     */
    private val binding: ViewQuizDetailBinding = ViewQuizDetailBinding.inflate(inflater, this, true)

    var vmodel: QuizViewModel? = null
        set(value) {
            field = value
            binding.quizViewModel = value
            binding.optionLayout.vmodel = value
            binding.titleView.setVmodel(value)
            // Expects a non-null model, because registering the listener dereferences vmodel.
            updateButtonBackground()
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun updateButtonBackground() {
        vmodel!!.riskLevel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // "low", "middle" and "high" each pick their own drawable, and any other string
                // falls back to the low one. The background only changes when riskLevel changes.
                binding.button.setBackgroundResource(
                    when (vmodel!!.riskLevel.get()) {
                        "low" -> R.drawable.quiz_detail_button_bcg_low
                        "middle" -> R.drawable.quiz_detail_button_bcg_middle
                        "high" -> R.drawable.quiz_detail_button_bcg_high
                        else -> R.drawable.quiz_detail_button_bcg_low
                    }
                )
            }
        })
    }
}
