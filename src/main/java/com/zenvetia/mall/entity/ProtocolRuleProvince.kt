/*
 * Holds one province's service-period rule and makes it Parcelable: the province id and name, the
 * base period in months, and the end date as a yyyy-MM-dd string.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

class ProtocolRuleProvince() : Parcelable {
    /**
     *	省ID
     */
    var provinceId:Int = 0
    /**
     *	省名称
     */
    var provinceName:String = ""
    /**
     *	基础服务期(月)
     */
    var baseServicePeriod:Int = 0
    /**
     *	服务期结束日期 格式：yyyy-MM-dd
     */
    var serviceEndDate:String = ""

    /**
     * Reads name, id, end date, then base period, the same order writeToParcel writes. This
     * differs from declaration order, so the two methods must change together. Null strings become
     * empty.
     */
    constructor(parcel: Parcel) : this() {
        provinceName = parcel.readString() ?: ""
        provinceId = parcel.readInt()
        serviceEndDate = parcel.readString() ?: ""
        baseServicePeriod = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceName)
        parcel.writeInt(provinceId)
        parcel.writeString(serviceEndDate)
        parcel.writeInt(baseServicePeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProtocolRuleProvince> {
        override fun createFromParcel(parcel: Parcel): ProtocolRuleProvince {
            return ProtocolRuleProvince(parcel)
        }

        override fun newArray(size: Int): Array<ProtocolRuleProvince?> {
            return arrayOfNulls(size)
        }
    }
}
