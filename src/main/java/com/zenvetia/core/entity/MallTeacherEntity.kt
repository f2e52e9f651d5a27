/*
 * Carries one teacher's text fields, such as name, head image URL, teaching features, banner and
 * identifiers, and moves them across Android parcels as six strings in a fixed order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity

class MallTeacherEntity() : IKeepEntity, Parcelable {

    var instructorName = ""
    var headImgUrl = ""
    var teachingFeatures = ""
    var banner = ""
    var email263 = ""
    var teacherZenvetiaUserId = ""

    /**
     * Six strings go out in declaration order; the parcel constructor must read them back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.instructorName)
        parcel.writeString(this.headImgUrl)
        parcel.writeString(this.teachingFeatures)
        parcel.writeString(this.banner)
        parcel.writeString(this.email263)
        parcel.writeString(this.teacherZenvetiaUserId)
    }

    /**
     * A null read turns into an empty string, so every property stays non-null after unparceling.
     */
    constructor(parcel: Parcel) : this() {
        this.instructorName = parcel.readString() ?: ""
        this.headImgUrl = parcel.readString() ?: ""
        this.teachingFeatures = parcel.readString() ?: ""
        this.banner = parcel.readString() ?: ""
        this.email263 = parcel.readString() ?: ""
        this.teacherZenvetiaUserId = parcel.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * As a companion named CREATOR it becomes the static factory field Android requires.
     */
    companion object CREATOR : Parcelable.Creator<MallTeacherEntity> {
        override fun createFromParcel(parcel: Parcel): MallTeacherEntity {
            return MallTeacherEntity(parcel)
        }

        override fun newArray(size: Int): Array<MallTeacherEntity?> {
            return arrayOfNulls(size)
        }
    }
}
