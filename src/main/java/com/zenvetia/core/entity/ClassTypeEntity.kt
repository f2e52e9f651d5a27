/*
 * Carries one item's fields as a Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same seven fields in the same order,
 * because a Parcel is read back by position.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

class ClassTypeEntity() : IKeepEntity, Parcelable {

    var packageId: Int = 0
    var itemNo: String = ""
    var itemName: String = ""
    var itemPrice: String = ""
    var itemIntro: String = ""
    var itemSeq: String = ""
    var itemStyleType: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packageId)
        parcel.writeString(itemNo)
        parcel.writeString(itemName)
        parcel.writeString(itemPrice)
        parcel.writeString(itemIntro)
        parcel.writeString(itemSeq)
        parcel.writeString(itemStyleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the write order. readString's nullable result falls back to an
     * empty string, so the non-null fields stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        packageId = parcel.readInt()
        itemNo = parcel.readString() ?: ""
        itemName = parcel.readString() ?: ""
        itemPrice = parcel.readString() ?: ""
        itemIntro = parcel.readString() ?: ""
        itemSeq = parcel.readString() ?: ""
        itemStyleType = parcel.readString() ?: ""
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when rebuilding it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClassTypeEntity> {
        override fun createFromParcel(parcel: Parcel): ClassTypeEntity {
            return ClassTypeEntity(parcel)
        }

        override fun newArray(size: Int): Array<ClassTypeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
