/*
 * Carries a sign-in card's image URL, order, location and award count across Android Parcels. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them, and CREATOR
 * rebuilds each instance through that constructor.
 */
package com.zenvetia.core.greendao.imentity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class GroupSignInCardEntity(
    var signInImgUrl: String? = null,
    var signInOrder: Int = 0,
    var signInLocation: String? = null,
    var signInAwards: Int = 0
) : IKeepEntity, Parcelable {

    /**
     * Field order must match writeToParcel, or strings and ints are read from the wrong slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signInImgUrl)
        parcel.writeInt(signInOrder)
        parcel.writeString(signInLocation)
        parcel.writeInt(signInAwards)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupSignInCardEntity> {
        override fun createFromParcel(parcel: Parcel): GroupSignInCardEntity {
            return GroupSignInCardEntity(parcel)
        }

        override fun newArray(size: Int): Array<GroupSignInCardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
