/*
 * Binds a course tab entry (type, tab name, order number and a nested HomeFreeTrialEntity2) to
 * data-binding views, and moves it between components as a Parcelable. Each setter stores the
 * value and then notifies its BR id, so bound views refresh. The parcel constructor reads fields
 * in the same order writeToParcel writes them, and hasStart derives state from the nested unit's
 * start time.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.BR
import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.utils.TimeUtils

class HomeLearnLiveCourseEntity() : BaseObservable(), IKeepEntity, Parcelable {

    @get:Bindable
    var type: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.type)
        }
    @get:Bindable
    var tabName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.tabName)
        }
    @get:Bindable
    var orderNumber: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.orderNumber)
        }
    @get:Bindable
    var teachUnit: HomeFreeTrialEntity2? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.teachUnit)
        }

    /**
     * Reads happen in writeToParcel's order, so both must change together. A null string read back
     * becomes "", and going through the setters also fires their change notifications.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString() ?: ""
        tabName = parcel.readString() ?: ""
        orderNumber = parcel.readString() ?: ""
        teachUnit = parcel.readParcelable(HomeFreeTrialEntity2::class.java.classLoader)
    }

    /**
     * Parses teachUnit.lessonStartTime to epoch millis and compares it with the current clock. A
     * missing teachUnit gives false, and a start time exactly equal to now does not count as
     * started.
     */
    fun hasStart(): Boolean {
        return teachUnit?.let {
            TimeUtils.toTimeMillis(it.lessonStartTime) < System.currentTimeMillis()
        } ?: false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(tabName)
        parcel.writeString(orderNumber)
        parcel.writeParcelable(teachUnit, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<HomeLearnLiveCourseEntity> {
        override fun createFromParcel(parcel: Parcel): HomeLearnLiveCourseEntity {
            return HomeLearnLiveCourseEntity(parcel)
        }

        override fun newArray(size: Int): Array<HomeLearnLiveCourseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
