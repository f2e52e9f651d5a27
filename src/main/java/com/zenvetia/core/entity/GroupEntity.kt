/*
 * Holds a group's member list and remaining count as an observable that can be parcelled. The
 * setters notify bound views through their BR ids, and the Parcel constructor reads the list and
 * then the count, matching writeToParcel.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity

import java.util.ArrayList

class GroupEntity() : IKeepEntity, Parcelable, BaseObservable() {

    @get:Bindable
    var grouponGroupMemberList: ArrayList<GroupMemberList> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.grouponGroupMemberList)
        }

    @get:Bindable
    var remainNum: Int = 0
    set(value) {
        field = value
        notifyPropertyChanged(BR.remainNum)
    }




    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(grouponGroupMemberList)
        parcel.writeInt(remainNum)
    }

    override fun describeContents(): Int {
        return 0
    }


    constructor(parcel: Parcel) : this() {
        // readArrayList returns a new untyped list. It is cast to ArrayList<GroupMemberList> and
        // assigned through the setter, which also fires its notification.
        grouponGroupMemberList = (parcel.readArrayList(GroupMemberList::class.java.classLoader)
                as ArrayList<GroupMemberList>)
        remainNum = parcel.readInt()
    }


    /**
     * The companion named CREATOR supplies the static field Android uses to rebuild a GroupEntity
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
