/*
 * Describes one tiny class as a bindable object that can cross a Parcel: its teacher, category,
 * title, prices and item number. Each setter stores its value and notifies data binding under its
 * own id, so bound views update on assignment. writeToParcel and the Parcel constructor must list
 * the eight fields in the same order, because a Parcel is read by position.
 */
package com.zenvetia.mall.tinyclass

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.entity.KoTeacherEntity
import com.zenvetia.mall.BindingVariables

class TinyClassEntity() : BaseObservable(), IKeepEntity, Parcelable {

    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.id)
        }

    @get:Bindable
    var thumbnail: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.thumbnail)
        }

    @get:Bindable
    var koTeacher: KoTeacherEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.koTeacher)
        }

    @get:Bindable
    var privateClassCategory: PrivateClassCategory? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.privateClassCategory)
        }

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.title)
        }

    @get:Bindable
    var originalPrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.originalPrice)
        }

    @get:Bindable
    var promotePrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.promotePrice)
        }

    @get:Bindable
    var itemNo: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.itemNo)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(thumbnail)
        // A null teacher or category is written as null and read back as null.
        parcel.writeParcelable(koTeacher, 0)
        parcel.writeParcelable(privateClassCategory, 0)
        parcel.writeString(title)
        parcel.writeDouble(originalPrice)
        parcel.writeDouble(promotePrice)
        parcel.writeString(itemNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TinyClassEntity> {
        override fun createFromParcel(parcel: Parcel): TinyClassEntity {
            return TinyClassEntity(parcel)
        }

        override fun newArray(size: Int): Array<TinyClassEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Runs the empty constructor first, so the defaults are set and each assignment below fires a
     * property notification before any observer exists.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read from the parcel becomes an empty string, and the same applies to
        // title and itemNo below.
        thumbnail = parcel.readString() ?: ""
        // Resolves the nested type with the class loader of the creator's class.
        koTeacher = parcel.readParcelable(KoTeacherEntity.CREATOR.javaClass.classLoader)
        privateClassCategory = parcel.readParcelable(PrivateClassCategory.CREATOR.javaClass.classLoader)
        title = parcel.readString() ?: ""
        originalPrice = parcel.readDouble()
        promotePrice = parcel.readDouble()
        itemNo = parcel.readString() ?: ""
    }

}
