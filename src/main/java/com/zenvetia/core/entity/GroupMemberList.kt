/*
 * Wraps a single GroupMember as a bindable object that can be sent in a Parcel, with the member's
 * own parceling nested inside this one.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.PropertyIds

class GroupMemberList() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var member: GroupMember = GroupMember()
        set(member) {
            field = member
            notifyPropertyChanged(PropertyIds.MEMBER)
        }

    constructor(parcel: Parcel) : this() {
        // readParcelable reads the class name and content that writeParcelable wrote, loading them
        // with GroupMember's class loader. A null result is replaced by an empty GroupMember, so
        // member is never null.
        member = parcel.readParcelable<GroupMember>(GroupMember::class.java.classLoader)?: GroupMember()
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(member, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupMemberList> {
        override fun createFromParcel(parcel: Parcel): GroupMemberList {
            return GroupMemberList(parcel)
        }

        override fun newArray(size: Int): Array<GroupMemberList?> {
            return arrayOfNulls(size)
        }
    }


}
