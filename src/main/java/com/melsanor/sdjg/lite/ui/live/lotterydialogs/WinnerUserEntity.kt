/*
 * Carries a nickname, prize description and count through Android parcels: writeToParcel writes
 * the three fields, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order, so the two must change together.
 */
package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

data class WinnerUserEntity(

        /**
         * 用户昵称
         */
        var nickName: String,

        /**
         * 奖品介绍
         */
        var prizeIntroduction: String,
        /**
         *数量
         */
        var count: Int): Parcelable, IKeepEntity {

    /**
     * Reads in the order writeToParcel writes: string, string, int. A null string comes back as an
     * empty string, so both text fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickName)
        parcel.writeString(prizeIntroduction)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WinnerUserEntity> {
            override fun createFromParcel(parcel: Parcel): WinnerUserEntity {
                return WinnerUserEntity(parcel)
            }

            override fun newArray(size: Int): Array<WinnerUserEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
