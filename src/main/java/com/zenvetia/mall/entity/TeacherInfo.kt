/*
 * Carries a lecturing teacher's picture URL, name, subject and introduction as observable strings
 * that can also be passed between Android components as a Parcelable. Creating one from a parcel
 * goes through CREATOR into the parcel constructor. That constructor must read in the same order
 * writeToParcel writes, since parcel values have no keys.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.mall.BR

/**
 * 主讲老师
 */
class TeacherInfo() : BaseObservable(), Parcelable {

    @Bindable
    var teacherPicUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherPicUrl)
        }

    @Bindable
    var teacherName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherName)
        }

    @Bindable
    var teacherSubject: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherSubject)
        }

    @Bindable
    var teacherIntroduce: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teacherIntroduce)
        }

    constructor(parcel: Parcel) : this() {
        // Swapping any two reads here without matching the writes would shift values into the
        // wrong fields; null reads become empty strings.
        teacherPicUrl = parcel.readString() ?: ""
        teacherName = parcel.readString() ?: ""
        teacherSubject = parcel.readString() ?: ""
        teacherIntroduce = parcel.readString() ?: ""
    }

    /**
     * flags is not used; every field is written as a plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teacherPicUrl)
        parcel.writeString(teacherName)
        parcel.writeString(teacherSubject)
        parcel.writeString(teacherIntroduce)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherInfo> {
        override fun createFromParcel(parcel: Parcel): TeacherInfo {
            return TeacherInfo(parcel)
        }

        override fun newArray(size: Int): Array<TeacherInfo?> {
            return arrayOfNulls(size)
        }
    }
}
