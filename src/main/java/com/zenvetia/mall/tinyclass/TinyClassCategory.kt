/*
 * Pairs a category id with an optional name and lets it pass through a Parcel. The id is written
 * before the name, the secondary constructor reads them back in that order, and a null name stays
 * null.
 */
package com.zenvetia.mall.tinyclass

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

data class TinyClassCategory(var id: Int, var name: String?) : Parcelable, IKeepEntity {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TinyClassCategory> {
        override fun createFromParcel(parcel: Parcel): TinyClassCategory {
            return TinyClassCategory(parcel)
        }

        override fun newArray(size: Int): Array<TinyClassCategory?> {
            return arrayOfNulls(size)
        }
    }

}
