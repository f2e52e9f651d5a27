/*
 * Describes one group member (id, avatar, nickname) as a bindable object that can also be sent in
 * a Parcel. Each setter stores the value and raises the matching PropertyIds change so bound views
 * refresh.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.PropertyIds

class GroupMember() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var id: Int = 0
        set(id) {
            field = id
            notifyPropertyChanged(PropertyIds.ID)
        }
    @get:Bindable
    var avatar: String = ""
        set(avatar) {
            field = avatar
            notifyPropertyChanged(PropertyIds.AVATAR)
        }
    @get:Bindable
    var nickname: String = ""
        set(nickname) {
            field = nickname
            notifyPropertyChanged(PropertyIds.NICKNAME)
        }

    /**
     * Reads in the same order that writeToParcel writes: avatar, id, nickname. Swapping any two
     * reads would mix the fields up. A null string becomes empty.
     */
    constructor(parcel: Parcel) : this() {
        avatar = parcel.readString() ?: ""
        id = parcel.readInt()
        nickname = parcel.readString() ?: ""
    }



    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(id)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds parcels through a static field named CREATOR, and naming the companion
     * object CREATOR supplies that field.
     */
    companion object CREATOR : Parcelable.Creator<GroupMember> {
        override fun createFromParcel(parcel: Parcel): GroupMember {
            return GroupMember(parcel)
        }

        override fun newArray(size: Int): Array<GroupMember?> {
            return arrayOfNulls(size)
        }
    }

}
