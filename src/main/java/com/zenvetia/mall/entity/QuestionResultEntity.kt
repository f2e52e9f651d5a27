/*
 * Holds one page of question results as observable data-binding properties, so any bound view
 * refreshes when a field is assigned.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.entity.QuestionEntity
import com.zenvetia.mall.BR

import java.util.ArrayList

class QuestionResultEntity : BaseObservable() {

    @Bindable
    var pageNum: Int = 0
        set(value) {
            field = value
            // Each setter stores the value before notifying with its own BR id, so observers read
            // the new value; a mismatched id would refresh the wrong binding.
            notifyPropertyChanged(BR.pageNum)
        }

    @Bindable
    var pageSize: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.pageSize)
        }

    @Bindable
    var pages: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.pages)
        }

    @Bindable
    var size: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.size)
        }

    @Bindable
    var total: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.total)
        }

    @Bindable
    var list: ArrayList<QuestionEntity> = ArrayList()
        set(value) {
            field = value
            // Assigning a new list notifies, but adding to the current list does not.
            notifyPropertyChanged(BR.list)
        }
}
