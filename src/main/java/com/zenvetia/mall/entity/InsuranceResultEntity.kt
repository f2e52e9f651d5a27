/*
 * Observable insurance result for data binding, holding nested info, a premium, coverage, a
 * support flag and a premium label built from the premium.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

import java.text.DecimalFormat

class InsuranceResultEntity : BaseObservable() {

    @get:Bindable
    var insuranceInfoResult: InsuranceInfoResultEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.insuranceInfoResult)
        }

    @get:Bindable
    var premium: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.premium)
            // premiumText has no setter that notifies, so the premium setter also notifies
            // BR.premiumText to make bound labels read the rebuilt text again.
            notifyPropertyChanged(BR.premiumText)
        }

    // Rebuilt from the premium on every read: whole amounts without decimals, else two decimals
    @get:Bindable
    var premiumText: String = ""
        get() {
            // A premium of 120.0 equals its floor and shows as 120, while 120.5 goes through
            // DecimalFormat and shows as 120.50.
            val amount = if (premium == Math.floor(premium)) premium.toInt().toString() else DecimalFormat(
                "0.00"
            ).format(premium)
            field = "培训费用损失保险 | " + amount + "元"
            return field
        }

    @get:Bindable
    var coverage: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.coverage)
        }

    @get:Bindable
    var isSupportInsurance: Boolean = false
        set(value) {
            field = value
            // Data binding drops the "is" prefix from the getter's name, so the generated id is
            // BR.supportInsurance.
            notifyPropertyChanged(BR.supportInsurance)
        }
}
