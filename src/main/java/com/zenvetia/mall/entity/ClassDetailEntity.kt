/*
 * Holds an item's detail values as an observable, parcelable model: every property setter stores
 * the value, then calls notifyPropertyChanged with that property's BindingVariables id so bound
 * views refresh. writeToParcel flattens the object into a Parcel, and CREATOR rebuilds it through
 * the Parcel constructor, which reads the fields back in the exact order they were written.
 * Because of that, the two methods must always be edited together. The list properties are
 * refilled in place while reading rather than replaced.
 */
package com.zenvetia.mall.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.mall.BindingVariables

/**
 * The no-arg constructor starts every property at null, zero or an empty list, except introduce,
 * which starts as an empty string. BaseObservable supplies the listener registry that the setters
 * notify.
 */
class ClassDetailEntity() : BaseObservable(), Parcelable {
    @Bindable
    var itemNo: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.itemNo)
        }
    @Bindable
    var itemName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.itemName)
        }
    @Bindable
    var videoUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.videoUrl)
        }
    @Bindable
    var itemPage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.itemPage)
        }
    @Bindable
    var itemTab: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.itemTab)
        }
    @Bindable
    var price: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.price)
        }
    @Bindable
    var linePrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.linePrice)
        }
    @Bindable
    var minPrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.minPrice)
        }
    @Bindable
    var status: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.status)
        }
    @Bindable
    var premium: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.premium)
        }
    @Bindable
    var packageId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.packageId)
        }
    @Bindable
    var teacher: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.teacher)
        }
    @Bindable
    var channelAppids: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.channelAppids)
        }
    @Bindable
    var regionIds: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.regionIds)
        }
    @Bindable
    var categoryId: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.categoryId)
        }
    /**
     * The notification id is BindingVariables.supportLoan, without the "is" prefix of the property
     * name. isSupportInsurance below uses the same form.
     */
    @Bindable
    var isSupportLoan: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.supportLoan)
        }
    @Bindable
    var lastOperateTime: Long = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.lastOperateTime)
        }
    /**
     * Assigning a new list through this setter notifies observers. Changing the contents of the
     * current list, as readStringList does in the Parcel constructor, does not.
     */
    @Bindable
    var pcPicUrlList: ArrayList<String> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.pcPicUrlList)
        }
    @Bindable
    var mobilePicUrlList: ArrayList<String> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.mobilePicUrlList)
        }
    @Bindable
    var mainPicUrlList: ArrayList<String> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.mainPicUrlList)
        }
    @Bindable
    var productNo: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.productNo)
        }
    @Bindable
    var isSupportInsurance: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.supportInsurance)
        }
    @Bindable
    var defaultSales: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.defaultSales)
        }
    @Bindable
    var sales: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.sales)
        }
    @Bindable
    var pcPicUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.pcPicUrl)
        }
    @Bindable
    var mobilePicUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.mobilePicUrl)
        }
    @Bindable
    var introduce: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.introduce)
        }
    @Bindable
    var extendInfo: ExtendInfoEntity? = null
        set(value) {
            field = value
            notifyPropertyChanged(BindingVariables.extendInfo)
        }

    /**
     * Each assignment goes through its property setter, so it also fires that property's change
     * notification. The read order must match writeToParcel field for field, and it differs from
     * declaration order: for example, videoUrl is read after mobilePicUrlList. Any mismatch shifts
     * every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        itemNo = parcel.readString()
        itemName = parcel.readString()
        itemPage = parcel.readString()
        itemTab = parcel.readString()
        price = parcel.readDouble()
        minPrice = parcel.readDouble()
        linePrice = parcel.readDouble()
        status = parcel.readInt()
        channelAppids = parcel.readString()
        regionIds = parcel.readString()
        categoryId = parcel.readInt()
        isSupportLoan = parcel.readInt()
        lastOperateTime = parcel.readLong()
        premium = parcel.readInt()
        productNo = parcel.readString()
        isSupportInsurance = parcel.readInt()
        defaultSales = parcel.readInt()
        sales = parcel.readInt()
        pcPicUrl = parcel.readString()
        // readStringList fills the list the field already holds instead of assigning a new one, so
        // no setter or notification runs for the three lists.
        parcel.readStringList(pcPicUrlList)
        mobilePicUrl = parcel.readString()
        parcel.readStringList(mobilePicUrlList)
        videoUrl = parcel.readString()
        packageId = parcel.readInt()
        parcel.readStringList(mainPicUrlList)
        teacher = parcel.readString()
        // The ExtendInfoEntity class loader is passed so the nested Parcelable's class can be
        // resolved. A null written by writeParcelable is read back as null.
        extendInfo = parcel.readParcelable(ExtendInfoEntity::class.java.classLoader)
        introduce = parcel.readString()
    }

    /**
     * If dest is null, every safe call is skipped and nothing is written. Scalars and strings go
     * first, then each string list follows its single-url counterpart, and extendInfo and
     * introduce come last.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(itemNo)
        dest?.writeString(itemName)
        dest?.writeString(itemPage)
        dest?.writeString(itemTab)
        dest?.writeDouble(price)
        dest?.writeDouble(minPrice)
        dest?.writeDouble(linePrice)
        dest?.writeInt(status)
        dest?.writeString(channelAppids)
        dest?.writeString(regionIds)
        dest?.writeInt(categoryId)
        dest?.writeInt(isSupportLoan)
        dest?.writeLong(lastOperateTime)
        dest?.writeInt(premium)
        dest?.writeString(productNo)
        dest?.writeInt(isSupportInsurance)
        dest?.writeInt(defaultSales)
        dest?.writeInt(sales)
        dest?.writeString(pcPicUrl)
        dest?.writeStringList(pcPicUrlList)
        dest?.writeString(mobilePicUrl)
        dest?.writeStringList(mobilePicUrlList)
        dest?.writeString(videoUrl)
        dest?.writeInt(packageId)
        dest?.writeStringList(mainPicUrlList)
        dest?.writeString(teacher)
        // The flag value 0 passes no write flags to the nested object.
        dest?.writeParcelable(extendInfo, 0)
        dest?.writeString(introduce)
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it is exposed as the static field Parcel looks up
     * when rebuilding a ClassDetailEntity.
     */
    companion object CREATOR : Parcelable.Creator<ClassDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ClassDetailEntity {
            return ClassDetailEntity(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ClassDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
