/*
 * Holds a list of GroupEntity items, a countdown value and a skip URL as a data-binding observable
 * that can also be sent in a Parcel. Each setter stores the new value and then tells bound views
 * which property changed, using its PropertyIds constant. The Parcel constructor and writeToParcel
 * must handle the three fields in the same order: list, countdown, then URL.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.PropertyIds

class GroupListEntity() : BaseObservable(), IKeepEntity, Parcelable {

    @get:Bindable
    var groupList: ArrayList<GroupEntity> = ArrayList()
        set(groupList) {
            field = groupList
            notifyPropertyChanged(PropertyIds.GROUP_LIST)
        }
    @get:Bindable
    var countDownTime: Int = 0
        set(countDownTime) {
            field = countDownTime
            notifyPropertyChanged(PropertyIds.COUNT_DOWN_TIME)
        }

    @get:Bindable
    var skipUrl: String = ""
        set(skipUrl) {
            field = skipUrl
            notifyPropertyChanged(PropertyIds.SKIP_URL)
        }

    /**
     * Assignments here go through the notifying setters, but no observer can be attached yet to an
     * object that is still being built. readValue returns the boxed Integer that writeValue wrote.
     */
    constructor(parcel: Parcel) : this() {
        groupList = parcel.readArrayList(GroupEntity::class.java.classLoader) as ArrayList<GroupEntity>
        countDownTime = parcel.readValue(Int::class.java.classLoader) as Int
        skipUrl = parcel.readString() ?: ""
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(groupList)
        parcel.writeValue(countDownTime)
        parcel.writeString(skipUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupListEntity> {
        override fun createFromParcel(parcel: Parcel): GroupListEntity {
            return GroupListEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupListEntity?> {
            return arrayOfNulls(size)
        }
    }

}
