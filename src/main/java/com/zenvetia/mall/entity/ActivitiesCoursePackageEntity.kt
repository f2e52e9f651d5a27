/*
 * Holds an optional course option, an optional class detail and a purchased flag as an observable
 * data-binding model. priceNote is derived from the other fields and is never stored, so the
 * setters of koOptCourse and ifHaveBuy also notify priceNote. Parcelling writes and reads the
 * three fields in the same order.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.mall.BR

class ActivitiesCoursePackageEntity() : BaseObservable(), Parcelable {
    @Bindable
    var koOptCourse: ActivitiesKoOptCourseEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.koOptCourse)
            notifyPropertyChanged(BR.priceNote)
        }
    @Bindable
    var itemDetail: ClassDetailEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemDetail)
        }
    @Bindable
    var ifHaveBuy: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.ifHaveBuy)
            notifyPropertyChanged(BR.priceNote)
        }
    /**
     * The purchased label wins first. Otherwise a nonzero promotionPrice shows the formatted
     * price; for example, 9.9 gives "9.9". A missing course or a price of 0.0 falls through to the
     * free-signup label. Any value assigned to this property is ignored by the getter.
     */
    @get:Bindable
    var priceNote: String = ""
        get() {
            if (ifHaveBuy) return "已报名"
            koOptCourse?.run {
                if (promotionPrice != 0.0) {
                    return priceText
                }
            }
            return "免费报名"
        }

    /**
     * The order here must match the Parcel constructor, which reads koOptCourse, then itemDetail,
     * then the flag as an int where 1 means true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(koOptCourse, flags)
        parcel.writeParcelable(itemDetail, flags)
        parcel.writeInt(if (ifHaveBuy) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // Each readParcelable uses the class loader of the expected type so the nested parcelable
        // can be rebuilt. Going through the setters also sends change notifications, although a
        // freshly built object has no listeners yet.
        koOptCourse = parcel.readParcelable(ActivitiesKoOptCourseEntity::class.java.classLoader)
        itemDetail = parcel.readParcelable(ClassDetailEntity::class.java.classLoader)
        ifHaveBuy = parcel.readInt() == 1
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesCoursePackageEntity> {
        override fun createFromParcel(parcel: Parcel): ActivitiesCoursePackageEntity {
            return ActivitiesCoursePackageEntity(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesCoursePackageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
