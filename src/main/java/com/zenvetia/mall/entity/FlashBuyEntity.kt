/*
 * Carries flash-sale data (countdown, price text, class name and link) between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR hands that constructor to the platform when it
 * unparcels.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class FlashBuyEntity(
    val countDownSeconds: Int?,
    val downPrice: String?,
    val flashSaleClassName: String?,
    val linkUrl: String?
) : IKeepEntity, Parcelable {
    /**
     * The countdown goes through writeValue and readValue, so a null Int survives the round trip.
     * Changing this read order without changing writeToParcel would shift every string.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(countDownSeconds)
        writeString(downPrice)
        writeString(flashSaleClassName)
        writeString(linkUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashBuyEntity> = object : Parcelable.Creator<FlashBuyEntity> {
            override fun createFromParcel(source: Parcel): FlashBuyEntity = FlashBuyEntity(source)
            override fun newArray(size: Int): Array<FlashBuyEntity?> = arrayOfNulls(size)
        }
    }
}
