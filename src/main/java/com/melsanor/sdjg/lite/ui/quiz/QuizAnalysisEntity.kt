/*
 * Holds one quiz answer analysis as a data-binding observable: grade, correctness, paper id,
 * selected and risk option ids, risk level and analysis text. Every setter stores the new value
 * and then calls notifyPropertyChanged with that property's own fixed id, so bound views refresh
 * on each assignment, even when the value has not changed.
 */
package com.melsanor.sdjg.lite.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity

class QuizAnalysisEntity : BaseObservable(), IKeepEntity {

    @Bindable
    var grade = 0
        set(value) {
            field = value
            notifyPropertyChanged(289)
        }

    @Bindable
    var isCorrect = false
        set(value) {
            field = value
            notifyPropertyChanged(291)
        }

    @Bindable
    var paperId = 0
        set(value) {
            field = value
            notifyPropertyChanged(306)
        }

    @Bindable
    var questionGrade = 0
        set(value) {
            field = value
            notifyPropertyChanged(297)
        }

    @Bindable
    var riskOptionId = 0
        set(value) {
            field = value
            notifyPropertyChanged(317)
        }

    @Bindable
    var selectOptionId = 0
        set(value) {
            field = value
            notifyPropertyChanged(279)
        }

    @Bindable
    var riskLevel = ""
        set(value) {
            field = value
            notifyPropertyChanged(294)
        }

    @Bindable
    var analysisContent = ""
        set(value) {
            field = value
            notifyPropertyChanged(290)
        }
}
