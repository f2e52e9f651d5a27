/*
 * Describes a course option in an activity package as an observable data-binding model that can be
 * passed through a Parcel. priceText is computed from promotionPrice on every read, so the
 * promotionPrice setter also notifies priceText. Parcelling covers the ids, title, description and
 * price only, in a fixed order that both directions share.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.mall.BR

class ActivitiesKoOptCourseEntity() : BaseObservable(), Parcelable {
    @Bindable
    var packageId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.packageId)
        }
    @Bindable
    var activityId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.activityId)
        }
    @Bindable
    var promotionPrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BR.promotionPrice)
            notifyPropertyChanged(BR.priceText)
        }
    @Bindable
    var courseTitle: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.courseTitle)
        }
    @Bindable
    var courseDesc: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.courseDesc)
        }
    /**
     * A whole number drops its decimals, so 12.0 gives "12". One significant decimal keeps one
     * place: 12.5 rounds to 1250 hundredths, 1250 % 10 is 0, giving "12.5". Otherwise the value
     * keeps two places, so 12.34 gives "12.34". The stored field is never read by the getter.
     */
    @Bindable
    var priceText: String = ""
        get() {
            return if (promotionPrice % 1 == 0.0) {
                "${promotionPrice.toInt()}"
            } else if (Math.round(promotionPrice * 100) % 10 == 0L) {
                String.format("%.1f", promotionPrice)
            } else {
                String.format("%.2f", promotionPrice)
            }
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.priceText)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constructor below must read the fields in exactly this order: two ints, two strings,
     * then a double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(packageId)
        parcel.writeInt(activityId)
        parcel.writeString(courseTitle)
        parcel.writeString(courseDesc)
        parcel.writeDouble(promotionPrice)
    }

    constructor(parcel: Parcel) : this() {
        packageId = parcel.readInt()
        activityId = parcel.readInt()
        courseTitle = parcel.readString()
        courseDesc = parcel.readString()
        promotionPrice = parcel.readDouble()
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesKoOptCourseEntity> {
        override fun createFromParcel(parcel: Parcel): ActivitiesKoOptCourseEntity {
            return ActivitiesKoOptCourseEntity(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesKoOptCourseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
