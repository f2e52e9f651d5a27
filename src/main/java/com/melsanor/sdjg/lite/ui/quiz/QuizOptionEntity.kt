/*
 * One answer option of a quiz question. Changes to id, seq and content notify bound views; checked
 * is a plain field.
 */
package com.melsanor.sdjg.lite.ui.quiz

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity

class QuizOptionEntity : BaseObservable(), IKeepEntity {
    @Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    @Bindable
    var seq: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(309)
        }

    @Bindable
    var content: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(7)
        }

    var checked: Boolean = false

}
