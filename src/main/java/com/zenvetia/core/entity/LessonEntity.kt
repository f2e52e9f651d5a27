/*
 * Represents one lesson, with its name, open status and id, as bindable properties that notify
 * views on each assignment. It is passed through a Parcel by writing the name and then the two
 * ints, and reading them back in that order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class LessonEntity() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var teachUnitName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachUnitName)
        }
    @get:Bindable
    var openStatus: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.openStatus)
        }
    @get:Bindable
    var teachUnitId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachUnitId)
        }

    /**
     * Fields are read in the order writeToParcel writes them: the name string, then openStatus,
     * then teachUnitId. Swapping the two readInt calls would silently swap their values, since
     * both are plain ints.
     */
    constructor(parcel: Parcel) : this() {
        teachUnitName = parcel.readString() ?: ""
        openStatus = parcel.readInt()
        teachUnitId = parcel.readInt()
    }

    /**
     * The ints are written raw, so no null or default marker is stored. A zero status or id comes
     * back as 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teachUnitName)
        parcel.writeInt(openStatus)
        parcel.writeInt(teachUnitId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Used by Android to recreate LessonEntity objects and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LessonEntity> {
        override fun createFromParcel(parcel: Parcel): LessonEntity {
            return LessonEntity(parcel)
        }

        override fun newArray(size: Int): Array<LessonEntity?> {
            return arrayOfNulls(size)
        }
    }

}
