/*
 * Holds one coupon as nullable fields, filled either from backend JSON by parseJsonObject or from
 * a Parcel, and written back out by writeToParcel. parseJsonArray walks an array and hands each
 * object entry to parseJsonObject. The parcel constructor reads the ten fields in exactly the
 * order writeToParcel writes them. The Double fields go through writeValue and readValue, so a
 * null value survives the round trip.
 */
package com.zenvetia.core.greendao.entity

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

import com.zenvetia.core.IKeepEntity

/**
 * One of the user's coupons: its number, type and value, its state ("ACTIVE", "USED", ...), when
 * it is valid ("yyyy-MM-dd HH:mm:ss"), its description, and for an upgradable coupon
 * ("canUpgrade" in extraType) the price of the upgrade.
 */
class CouponItemEntity() : IKeepEntity, Parcelable {
    var couponNumber: String? = null
    var couponType: String? = null
    var couponValue: Double? = null
    var maxUsableValue: Double? = null
    var couponStatus: String? = null
    var validBegin: String? = null
    var validEnd: String? = null
    var couponDescrib: String? = null
    var extraType: String? = null
    var orderValue: Double? = null

    /**
     * CREATOR calls this; it runs the empty primary constructor first, then overwrites each field
     * from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        couponNumber = parcel.readString()
        couponType = parcel.readString()
        // readValue gives back the boxed Double that writeValue wrote, or null where null was
        // written, so the cast keeps the field nullable.
        couponValue = parcel.readValue(Double::class.java.classLoader) as Double?
        maxUsableValue = parcel.readValue(Double::class.java.classLoader) as Double?
        couponStatus = parcel.readString()
        validBegin = parcel.readString()
        validEnd = parcel.readString()
        couponDescrib = parcel.readString()
        extraType = parcel.readString()
        orderValue = parcel.readValue(Double::class.java.classLoader) as Double?
    }

    /**
     * The four Double? fields use writeValue, not writeDouble, because writeDouble cannot take a
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponNumber)
        dest.writeString(couponType)
        dest.writeValue(couponValue)
        dest.writeValue(maxUsableValue)
        dest.writeString(couponStatus)
        dest.writeString(validBegin)
        dest.writeString(validEnd)
        dest.writeString(couponDescrib)
        dest.writeString(extraType)
        dest.writeValue(orderValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponItemEntity> = object : Parcelable.Creator<CouponItemEntity> {
            override fun createFromParcel(parcel: Parcel) = CouponItemEntity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CouponItemEntity>(size)
        }

        /**
         * The coupons of the backend's "coupons" array (fields as named here); empty for none.
         */
        fun parseJsonArray(array: JSONArray?): MutableList<CouponItemEntity> {
            val list = ArrayList<CouponItemEntity>()
            if (array == null) return list
            // Entries that are not JSON objects, such as a number or null at index 2, are skipped,
            // so the list can be shorter than the array.
            for (i in 0 until array.length()) {
                val json = array.optJSONObject(i) ?: continue
                list.add(parseJsonObject(json))
            }
            return list
        }

        fun parseJsonObject(json: JSONObject): CouponItemEntity = CouponItemEntity().apply {
            couponNumber = json.optStringOrNull("couponNumber")
            couponType = json.optStringOrNull("couponType")
            couponValue = json.optDoubleOrNull("couponValue")
            maxUsableValue = json.optDoubleOrNull("maxUsableValue")
            couponStatus = json.optStringOrNull("couponStatus")
            validBegin = json.optStringOrNull("validBegin")
            validEnd = json.optStringOrNull("validEnd")
            couponDescrib = json.optStringOrNull("couponDescrib")
            extraType = json.optStringOrNull("extraType")
            orderValue = json.optDoubleOrNull("orderValue")
        }

        /**
         * A missing key and a JSON null both give null, so callers can tell an absent field from
         * an empty string.
         */
        private fun JSONObject.optStringOrNull(key: String): String? =
                if (has(key) && !isNull(key)) optString(key) else null

        /**
         * optDouble gives NaN when the value cannot be read as a number, such as "abc", and
         * takeUnless turns that NaN into null.
         */
        private fun JSONObject.optDoubleOrNull(key: String): Double? =
                if (has(key) && !isNull(key)) optDouble(key).takeUnless { it.isNaN() } else null
    }
}
