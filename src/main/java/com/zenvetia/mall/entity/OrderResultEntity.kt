/*
 * Carries the outcome of placing an order and makes it Parcelable. The Parcel constructor and
 * writeToParcel must handle the ten fields in the same order, because a Parcel holds values by
 * position, not by name.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

class OrderResultEntity() : Parcelable {

    /**
     * 	用户所使用的支付渠道
     */
    var channelCode: String = ""

    /**
     * 	是否下单成功
     */
    var isSuccess: Boolean = false

    /**
     * 	错误信息(下单失败:显示错误信息;下单成功:该字段为Blank)
     */
    var errorMsg: String = ""

    /**
     * 	订单号(下单成功返回)
     */
    var orderNumber: String = ""
    /**
     * 	订单类型(下单成功返回)
     */
    var orderType: String = ""
    /**
     * 	支付地址
     */
    var payDirectUrl: String = ""

    /**
     * 	支付编号
     */
    var payNumber: String = ""

    /**
     * 	用户student id(下单成功返回)
     */
    var stuId: Int = 0
    /**
     *总计金额
     */
    var totalAmount: Double? = null

    /**
     * 	用户user number
     */

    var userNumber: String = ""

    /**
     * Reads fields in the order writeToParcel wrote them, and turns a null string into an empty
     * string.
     */
    constructor(parcel: Parcel) : this() {
        channelCode = parcel.readString() ?: ""
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        isSuccess = parcel.readByte() != 0.toByte()
        errorMsg = parcel.readString() ?: ""
        orderNumber = parcel.readString() ?: ""
        orderType = parcel.readString() ?: ""
        payDirectUrl = parcel.readString() ?: ""
        payNumber = parcel.readString() ?: ""
        stuId = parcel.readInt()
        totalAmount = parcel.readDouble()
        userNumber = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelCode)
        parcel.writeByte(if (isSuccess) 1 else 0)
        parcel.writeString(errorMsg)
        parcel.writeString(orderNumber)
        parcel.writeString(orderType)
        parcel.writeString(payDirectUrl)
        parcel.writeString(payNumber)
        parcel.writeInt(stuId)
        // A null totalAmount is written as 0.0, so after a round trip it comes back as 0.0, not
        // null.
        parcel.writeDouble(totalAmount ?: 0.0)
        parcel.writeString(userNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Android looks up that field to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderResultEntity> {
        override fun createFromParcel(parcel: Parcel): OrderResultEntity {
            return OrderResultEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderResultEntity?> {
            return arrayOfNulls(size)
        }
    }
}
