/*
 * Holds an insurance result and a firstProject number for data binding. Each setter stores its
 * value and then notifies its own BR id, so bound views refresh.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

class InsuranceEntity : BaseObservable() {

    @get:Bindable
    var insuranceResult: InsuranceResultEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.insuranceResult)
        }

    @get:Bindable
    var firstProject: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.firstProject)
        }
}
