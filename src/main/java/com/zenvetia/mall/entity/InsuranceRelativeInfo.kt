/*
 * Observable holder for a list of insurance display items and a chooseType that starts at 1.
 * Assigning either property notifies its BR id, but changing the list in place does not.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

class InsuranceRelativeInfo : BaseObservable() {
    @get:Bindable
    var insuranceShowInfoList: ArrayList<InsuranceShowInfo> = ArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.insuranceShowInfoList)
        }

    @get:Bindable
    var chooseType: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.chooseType)
        }
}
