/*
 * Holds a whole quiz paper for data binding: its questions, assessed risk level, grade and paper
 * id. Each setter tells bound observers about its change with a fixed property id.
 */
package com.melsanor.sdjg.lite.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity

class QuizPaperEntity : BaseObservable(), IKeepEntity {
    /**
     * Only assigning a new list notifies observers; the list type is read-only, so callers replace
     * the whole list.
     */
    @Bindable
    var questionList: List<QuizQuestionEntity> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(285)
        }

    /**
     * 评估等级
     */
    @Bindable
    var riskLevel: String = ""
        set(value) {
            // Starts as an empty string until it is assigned.
            field = value
            notifyPropertyChanged(294)
        }

    @Bindable
    var grade: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(289)
        }

    /**
     * 试卷ID
     */
    @Bindable
    var paperId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(306)
        }

}
