/*
 * Observable display item for one insurance product: name, premium, number, payer, three URLs and
 * a service type. Each setter notifies its own BR id. shortInsuranceName has no backing field and
 * no @Bindable, so it is computed again from insuranceName each time it is read.
 */
package com.zenvetia.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

class InsuranceShowInfo : BaseObservable() {

    @get:Bindable
    var insuranceName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.insuranceName)
        }
    /**
     * BR ids are generated per property name for the whole module, so this is the same BR.premium
     * id that InsuranceResultEntity uses.
     */
    @get:Bindable
    var premium: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.premium)
        }

    @get:Bindable
    var insuranceNo: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.insuranceNo)
        }
    @get:Bindable
    var payer: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.payer)
        }
    @get:Bindable
    var noticeUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.noticeUrl)
        }

    @get:Bindable
    var protocolUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.protocolUrl)
        }

    @get:Bindable
    var consignUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.consignUrl)
        }

    @get:Bindable
    var serviceType: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.serviceType)
        }

    val shortInsuranceName: String
        get() {
            // Names of up to 8 characters pass through; longer ones keep the first 8
            // characters plus "...", so a 10-character name shows 8 and an ellipsis.
            return if (insuranceName.length <= 8) {
                insuranceName
            } else {
                "${insuranceName.substring(0, 8)}..."
            }
        }
}
