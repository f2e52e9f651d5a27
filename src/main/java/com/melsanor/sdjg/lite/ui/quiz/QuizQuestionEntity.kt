/*
 * One quiz question for data binding: its id, index, text and answer options. QuizOptionLayout
 * builds its buttons from the optionList of the model's current question.
 */
package com.melsanor.sdjg.lite.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity

class QuizQuestionEntity : BaseObservable(), IKeepEntity {
    @Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }
    @Bindable
    var index: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(182)
        }
    @Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(7)
        }
    @Bindable
    var optionList: List<QuizOptionEntity> = listOf()
        set(value) {
            field = value
            notifyPropertyChanged(313)
        }

}
