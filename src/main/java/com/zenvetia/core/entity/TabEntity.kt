/*
 * Carries one tab's settings as plain mutable fields with no change notification, passable in a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, with booleans
 * sent as 1 or 0 ints. The nested firstTeachUnit is written as a Parcelable and may be null.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

class TabEntity : Parcelable {
    var tabName: String = ""
    var type: String = ""
    var accountKey: String = ""
    var orderNumber: String = ""
    /**
     * Starts true, unlike ifHaveLock, so a tab built with no arguments is distributed but not
     * locked.
     */
    var ifDistribution = true
    var totalLessonCount = 0
    var attendLessonCount = 0
    var firstTeachUnit: HomeFreeTrialEntity2? = null
    var ifHaveLock = false
    var days = 0
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabName)
        dest.writeString(type)
        dest.writeString(accountKey)
        dest.writeString(orderNumber)
        dest.writeInt(if (ifDistribution) 1 else 0)
        dest.writeInt(totalLessonCount)
        dest.writeInt(attendLessonCount)
        // A null firstTeachUnit is written as a null marker, so reading it back yields null again.
        dest.writeParcelable(firstTeachUnit, 0)
        dest.writeInt(if (ifHaveLock) 1 else 0)
        dest.writeInt(days)
    }

    constructor() {}
    constructor(`in`: Parcel) {
        tabName = `in`.readString() ?: ""
        type = `in`.readString() ?: ""
        accountKey = `in`.readString() ?: ""
        orderNumber = `in`.readString() ?: ""
        ifDistribution = `in`.readInt() == 1
        totalLessonCount = `in`.readInt()
        attendLessonCount = `in`.readInt()
        // The loader of HomeFreeTrialEntity2's CREATOR class resolves the nested type.
        firstTeachUnit = `in`.readParcelable(
            HomeFreeTrialEntity2.CREATOR.javaClass.classLoader
        )
        ifHaveLock = `in`.readInt() == 1
        days = `in`.readInt()
    }

    companion object CREATOR : Parcelable.Creator<TabEntity> {
        override fun createFromParcel(source: Parcel): TabEntity {
            return TabEntity(source)
        }

        override fun newArray(size: Int): Array<TabEntity?> {
            return arrayOfNulls(size)
        }
    }
}
