/*
 * Holds a private-class category's id and name as a bindable object that can be passed through a
 * Parcel. Each setter notifies data binding under that field's own id. The Parcel form writes id
 * and then name, and the Parcel constructor reads them back in the same order.
 */
package com.zenvetia.mall.tinyclass

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.zenvetia.mall.BindingVariables

class PrivateClassCategory() : BaseObservable(), IKeepEntity, Parcelable {
    @get:Bindable
    var id: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.id)
        }

    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.name)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivateClassCategory> {
        override fun createFromParcel(parcel: Parcel): PrivateClassCategory {
            return PrivateClassCategory(parcel)
        }

        override fun newArray(size: Int): Array<PrivateClassCategory?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // A null string read from the parcel becomes an empty string, so name stays non-null.
        name = parcel.readString() ?: ""
    }
}
