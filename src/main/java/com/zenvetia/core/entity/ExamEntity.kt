/*
 * Holds three string fields for an exam account and moves them through a Parcel, writing and
 * reading them in one fixed order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

class ExamEntity() : IKeepEntity,Parcelable {
    var accountName :String = ""
    var accountKey :String = ""
    var examination :String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(accountKey)
        parcel.writeString(examination)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read maps a null from readString to an empty string, keeping the fields non-null. The
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        accountName = parcel.readString() ?: ""
        accountKey = parcel.readString() ?: ""
        examination = parcel.readString() ?: ""
    }

    companion object CREATOR:Parcelable.Creator<ExamEntity>{
        override fun createFromParcel(parcel: Parcel): ExamEntity {
            return ExamEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExamEntity?> {
            return arrayOfNulls(size)
        }

    }
}
