/*
 * Observable insurance info for data binding: coverage amounts, a subject list and a region. Each
 * setter stores its value and then notifies that property's own BR id.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

class InsuranceInfoResultEntity : BaseObservable() {

    @get:Bindable
    var maxCoverage: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.maxCoverage)
        }

    @get:Bindable
    var coverage: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.coverage)
        }

    /**
     * Only assigning a new list sends a notification. Adding to or removing from the current list
     * leaves bound views unchanged.
     */
    @get:Bindable
    var subjectList: List<SubjectResultEntity>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.subjectList)
        }

    @get:Bindable
    var regionId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.regionId)
        }

    @get:Bindable
    var regionName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.regionName)
        }
}
