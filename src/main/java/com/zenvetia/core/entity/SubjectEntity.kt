/*
 * Holds one recommended course as a data-binding observable that can also travel in a Parcel. Each
 * mutable property's setter stores the value and then notifies its own PropertyIds entry, so bound
 * views refresh. The ifHave setter also notifies priceNote, which is computed from ifHave. The
 * Parcel constructor must read fields in the exact order writeToParcel writes them, and CREATOR
 * rebuilds instances from that stream.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.PropertyIds

/**
 * @description 官推课程
 */
class SubjectEntity() : BaseObservable(), IKeepEntity, Parcelable {

    /**
     * Runs after the no-arg constructor, so each assignment goes through the notifying setter; a
     * null string read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        classHour = parcel.readInt()
        studyNumber = parcel.readInt()
        accountInstuction = parcel.readString() ?: ""
        openStatus = parcel.readInt()
        endTime = parcel.readString() ?: ""
        accountName = parcel.readString() ?: ""
        accountKey = parcel.readString() ?: ""
        // The KoTeacherEntity class loader lets the elements that writeList stored be rebuilt as
        // that type.
        koTeacherList = parcel.readArrayList(KoTeacherEntity::class.java.classLoader)
                as ArrayList<KoTeacherEntity>
        cover = parcel.readString() ?: ""
        // Booleans travel as ints; only 1 reads back as true, matching the 1/0 written at the end
        // of writeToParcel.
        ifHave = parcel.readInt() == 1
    }

    @get:Bindable
    var classHour: Int = 0        // 课时
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.classHour)
        }

    @get:Bindable
    var ifHave: Boolean = false        // 是否已报名
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.ifHave)
            // priceNote has no setter of its own that notifies, so this second notice is what
            // makes bound views re-read the label when ifHave changes.
            notifyPropertyChanged(PropertyIds.priceNote)
        }

    /**
     * The getter ignores the backing field and derives the text from ifHave on every read, for
     * example true gives "已报名" and false gives "免费报名".
     */
    var priceNote: String = ""
        @Bindable
        get() = if (ifHave) "已报名" else "免费报名"

    val classHourText: String
        get() = "共 $classHour 课时"

    @get:Bindable
    var openStatus: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.openStatus)
        }

    @get:Bindable
    var studyNumber: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.studyNumber)
        }

    val studyNumberText: String
        get() = "${studyNumber}人已报名"

    @get:Bindable
    var accountInstuction: String = ""      // 内容简介
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.accountInstuction)
        }

    @get:Bindable
    var endTime: String = ""                // 限时免费截止时间
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.endTime)
        }

    /**
     * With openStatus 1 and endTime "X" this gives "X前限时免费"; any other status gives "暂未开放"
     * whatever endTime holds.
     */
    val timeStr: String
        get() = if (hasOpenStatus()) "${endTime}前限时免费" else "暂未开放"

    @get:Bindable
    var accountName: String = ""            // 课程名
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.accountName)
        }

    @get:Bindable
    var accountKey: String = ""             // 课程key
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.accountKey)
        }

    @get:Bindable
    var koTeacherList: ArrayList<KoTeacherEntity> = arrayListOf()       // 老师列表
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.koTeacherList)
        }

    @get:Bindable
    var cover: String = ""                  // 官推课封面
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.cover)
        }

    /**
     * Only the value 1 counts as open; the default 0 and every other value count as not open.
     */
    fun hasOpenStatus() = openStatus == 1

    /**
     * Field order here is the wire format and must stay in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(classHour)
        parcel.writeInt(studyNumber)
        parcel.writeString(accountInstuction)
        parcel.writeInt(openStatus)
        parcel.writeString(endTime)
        parcel.writeString(accountName)
        parcel.writeString(accountKey)
        parcel.writeList(koTeacherList)
        parcel.writeString(cover)
        parcel.writeInt(if (ifHave) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's static creator.
     */
    companion object CREATOR : Parcelable.Creator<SubjectEntity> {
        override fun createFromParcel(parcel: Parcel): SubjectEntity {
            return SubjectEntity(parcel)
        }

        override fun newArray(size: Int): Array<SubjectEntity?> {
            return arrayOfNulls(size)
        }
    }

}
