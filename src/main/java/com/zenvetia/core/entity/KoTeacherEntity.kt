/*
 * Carries a teacher's email, avatar, name and teaching style as bindable properties, and can be
 * flattened into a Parcel. Every setter notifies its BR id after storing the value, so bound views
 * update on each assignment. The four strings go into the parcel in a fixed order that the parcel
 * constructor reads back in the same sequence.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

class KoTeacherEntity() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }

    @get:Bindable
    var avatar: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatar)
        }

    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @get:Bindable
    var teachingStyle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachingStyle)
        }

    /**
     * Order must stay email, avatar, name, teachingStyle to match writeToParcel, or values shift
     * into the wrong fields. A null read becomes "".
     */
    constructor(parcel: Parcel) : this() {
        email = parcel.readString() ?: ""
        avatar = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        teachingStyle = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(name)
        parcel.writeString(teachingStyle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator that Android uses to rebuild a KoTeacherEntity or an empty array from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<KoTeacherEntity> {
        override fun createFromParcel(parcel: Parcel): KoTeacherEntity {
            return KoTeacherEntity(parcel)
        }

        override fun newArray(size: Int): Array<KoTeacherEntity?> {
            return arrayOfNulls(size)
        }
    }
}
