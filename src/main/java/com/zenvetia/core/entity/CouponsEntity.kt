/*
 * Describes a coupon together with a list of MajorEntity values, and can be both serialized and
 * parcelled. Every property is nullable. The Parcel constructor builds the primary-constructor
 * arguments in the order writeToParcel writes them, which works because Kotlin evaluates arguments
 * left to right.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

import java.io.Serializable

data class CouponsEntity(
        val countDown: Int?,
        val couponNumber: String?,
        val couponValue: String?,
        val majorList: List<MajorEntity>?,
        val orderValue: String?,
        val upgradeCouponValue: String?,
        val upgradeValue: String?) : Serializable, Parcelable, IKeepEntity {



    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeValue is used for the Int? so that a null countDown can be written and read
            // back as null, which writeInt cannot express.
            writeValue(countDown)
            writeString(couponNumber)
            writeString(couponValue)
            writeList(majorList)
            writeString(orderValue)
            writeString(upgradeCouponValue)
            writeString(upgradeValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            arrayListOf<MajorEntity>().apply {
                parcel.readList(this, MajorEntity::class.java.classLoader)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponsEntity> = object : Parcelable.Creator<CouponsEntity> {
            override fun createFromParcel(source: Parcel): CouponsEntity {
                return CouponsEntity(source)
            }

            override fun newArray(size: Int): Array<CouponsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
