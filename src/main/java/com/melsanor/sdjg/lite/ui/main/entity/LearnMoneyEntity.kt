/*
 * Immutable holder of an activity link, a coin amount and a show flag that can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields as url, amount, flag, and
 * the Parcel constructor reads them back in that same order.
 */
package com.melsanor.sdjg.lite.ui.main.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class LearnMoneyEntity(
        val activityUrl: String?,
        val coinAmount: Int?,
        val show: Boolean?
) : IKeepEntity, Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(activityUrl)
        writeValue(coinAmount)
        writeValue(show)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LearnMoneyEntity> = object : Parcelable.Creator<LearnMoneyEntity> {
            override fun createFromParcel(source: Parcel): LearnMoneyEntity = LearnMoneyEntity(source)
            override fun newArray(size: Int): Array<LearnMoneyEntity?> = arrayOfNulls(size)
        }
    }
}
