/*
 * Holds a paper's id and name and makes them Parcelable so they can be passed between Android
 * components; id is written and read first, then name.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

class PaperEntity() : IKeepEntity, Parcelable {
    /**
     * 题目ID
     */
    var id = 0
    /**
     * 题目名称
     */
    var name = ""

    /**
     * If the name read from the parcel is null, it falls back to an empty string, so name is never
     * null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaperEntity> {
        override fun createFromParcel(parcel: Parcel): PaperEntity {
            return PaperEntity(parcel)
        }

        override fun newArray(size: Int): Array<PaperEntity?> {
            return arrayOfNulls(size)
        }
    }
}
