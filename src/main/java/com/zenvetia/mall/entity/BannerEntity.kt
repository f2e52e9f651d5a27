/*
 * Carries a banner's type string and an optional JSON body through a Parcel. The body travels as
 * its JSON text, with "hotShopSubject" as the fallback type.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable
import com.zenvetia.core.IKeepEntity
import org.json.JSONObject

class BannerEntity() : IKeepEntity, Parcelable {
    var type: String = "hotShopSubject"
    var body: JSONObject? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A null body is written as an empty string, so it comes back as null.
        parcel.writeString(body?.toString() ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        type = parcel.readString() ?: "hotShopSubject"
        // an empty string is written for a missing body
        val bodyString = parcel.readString()
        // Text that is not valid JSON makes the JSONObject constructor throw.
        body = if (bodyString.isNullOrEmpty()) null else JSONObject(bodyString)
    }

    companion object CREATOR : Parcelable.Creator<BannerEntity> {

        override fun createFromParcel(parcel: Parcel): BannerEntity {
            return BannerEntity(parcel)
        }

        override fun newArray(size: Int): Array<BannerEntity?> {
            return arrayOfNulls(size)
        }
    }

}
