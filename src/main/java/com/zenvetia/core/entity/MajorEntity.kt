/*
 * Holds the data of one major as an observable model that data binding, Java serialization and
 * Android parcels can all carry. Each bindable property with a custom setter stores the new value
 * and then calls notifyPropertyChanged with its PropertyIds entry, so bound views refresh on
 * assignment. writeToParcel and the parcel constructor walk the same fixed field sequence, and
 * CREATOR uses that constructor to rebuild an instance. The two must stay in step, because a
 * parcel carries no field names and any reordering shifts every later read.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.zenvetia.core.IKeepEntity
import com.zenvetia.core.PropertyIds
import java.io.Serializable

/**
 * The empty primary constructor gives every property its default, so an instance built without
 * data has empty strings, zero numbers, false flags and empty lists.
 */
class MajorEntity() : BaseObservable(), Serializable, IKeepEntity, Parcelable {

    /**
     * Every property below follows the same pattern: the backing field is written first and only
     * then is the change announced, so a listener that reads the property sees the new value.
     */
    @Bindable
    var major: String = ""//专业名称
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.major)
        }

    @Bindable
    var oldCategoryId: Long = 0//对应老分类id
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.oldCategoryId)
        }

    @Bindable
    var oneWordInstuction: String = ""//一句话介绍
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.oneWordInstuction)
        }

    @Bindable
    var buyCount: Int = 0//购买人数
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.buyCount)
        }

    @Bindable
    var majorMinPrice: String = ""//最低价格
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.majorMinPrice)
        }

    @Bindable
    var subjectNo: String = ""//科目码
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.subjectNo)
        }

    @Bindable
    var educationalBackground: String = ""//学历背景
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.educationalBackground)
        }

    @Bindable
    var degree: String = ""//学位证书
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.degree)
        }

    @Bindable
    var makingExplain: String = ""//毕业要求详解
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.makingExplain)
        }

    @Bindable
    var jobOrientation: String = ""//就业方向
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.jobOrientation)
        }

    @Bindable
    var collegeExaminersName: String = ""//测验院校简称
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.collegeExaminersName)
        }

    /**
     * The getter's JVM name is fixed as getIfShowCard, which is the name Java callers and
     * generated binding code see.
     */
    @Bindable
    @get:JvmName("getIfShowCard")
    var ifShowCard: Boolean = false//是否显示卡片标识
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.ifShowCard)
        }

    @Bindable
    @get:JvmName("getIfHaveFreePackage")
    var ifHaveFreePackage: Boolean = false//是否有课程是免费学习
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.ifHaveFreePackage)
        }

    @Bindable
    var requiredExamList: ArrayList<ExamEntity> = ArrayList()//必修科目
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.requiredExamList)
        }

    @Bindable
    var selectExamList: ArrayList<ExamEntity> = ArrayList()//选修科目
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.selectExamList)
        }

    @Bindable
    var signUpTime: String = ""//报名时间
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.signUpTime)
        }

    @Bindable
    var examinationPeriodList: String = ""//考试时间段
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.examinationPeriodList)
        }

    /**
     * _major has a default setter, so assigning it, as the parcel constructor does, sends no
     * property-change notification; it is still the first value written to and read from a parcel.
     */
    @Bindable
    var _major: Long = 0//ID
        get
    @Bindable
    var teacherInfoList: ArrayList<MallTeacherEntity> = ArrayList()//教师信息列表
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.teacherInfoList)
        }

    @Bindable
    var itemList: java.util.ArrayList<ClassTypeEntity> = java.util.ArrayList()//套餐列表
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.itemList)
        }

    @Bindable
    var subjectForFreeDays: Int = 0
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.subjectForFreeDays)
        }

    @Bindable
    var subjectList: ArrayList<SubjectEntity> = ArrayList()
        get
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.subjectList)
        }

    /**
     * Writes fields in a fixed order that the parcel constructor reads back one for one; a new
     * field has to be inserted at the same position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this._major)
        parcel.writeString(this.major)
        parcel.writeLong(this.oldCategoryId)
        parcel.writeString(this.oneWordInstuction)
        parcel.writeInt(this.buyCount)
        parcel.writeString(this.majorMinPrice)
        parcel.writeString(this.subjectNo)
        parcel.writeString(this.educationalBackground)
        parcel.writeString(this.degree)
        parcel.writeString(this.makingExplain)
        parcel.writeString(this.jobOrientation)
        parcel.writeString(this.collegeExaminersName)
        // Each flag goes out as one byte: true becomes 1 and false becomes 0.
        parcel.writeByte(if (this.ifShowCard) 1.toByte() else 0.toByte())
        parcel.writeByte(if (this.ifHaveFreePackage) 1.toByte() else 0.toByte())
        // writeList stores each list's size and elements; the element types must be ones Parcel
        // can write, and the reads below recreate them with a class loader.
        parcel.writeList(this.requiredExamList)
        parcel.writeList(this.selectExamList)
        parcel.writeString(this.signUpTime)
        parcel.writeString(this.examinationPeriodList)
        parcel.writeList(this.teacherInfoList)
        parcel.writeList(this.itemList)
        parcel.writeInt(this.subjectForFreeDays)
        parcel.writeList(this.subjectList)
    }

    /**
     * Reads values in exactly the writeToParcel order and assigns them through the setters; those
     * setters fire notifications, but no listener can be attached yet to an object still under
     * construction.
     */
    constructor(parcel: Parcel) : this() {
        this._major = parcel.readLong()
        // readString may return null, so each string falls back to the empty default to keep the
        // non-null property types.
        this.major = parcel.readString() ?: ""
        this.oldCategoryId = parcel.readLong()
        this.oneWordInstuction = parcel.readString() ?: ""
        this.buyCount = parcel.readInt()
        this.majorMinPrice = parcel.readString() ?: ""
        this.subjectNo = parcel.readString() ?: ""
        this.educationalBackground = parcel.readString() ?: ""
        this.degree = parcel.readString() ?: ""
        this.makingExplain = parcel.readString() ?: ""
        this.jobOrientation = parcel.readString() ?: ""
        this.collegeExaminersName = parcel.readString() ?: ""
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and 0
        // reads back as false.
        this.ifShowCard = parcel.readByte() != 0.toByte()
        this.ifHaveFreePackage = parcel.readByte() != 0.toByte()
        // readArrayList returns an untyped list; the unchecked cast relies on the writer having
        // put ExamEntity elements in this slot.
        this.requiredExamList = parcel.readArrayList(ExamEntity::class.java.classLoader) as ArrayList<ExamEntity>
        this.selectExamList = parcel.readArrayList(ExamEntity::class.java.classLoader) as ArrayList<ExamEntity>
        this.signUpTime = parcel.readString() ?: ""
        this.examinationPeriodList = parcel.readString() ?: ""
        this.teacherInfoList = parcel.readArrayList(TeacherEntity::class.java.classLoader) as ArrayList<MallTeacherEntity>
        this.itemList = parcel.readArrayList(ClassTypeEntity::class.java.classLoader) as java.util.ArrayList<ClassTypeEntity>
        this.subjectForFreeDays = parcel.readInt()
        this.subjectList = parcel.readArrayList(SubjectEntity::class.java.classLoader) as ArrayList<SubjectEntity>
    }

    /**
     * Returns 0, declaring no file descriptors among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin expose a static CREATOR field on
     * MajorEntity, which is where Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<MajorEntity> {
        override fun createFromParcel(parcel: Parcel): MajorEntity {
            return MajorEntity(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, for callers that unparcel arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<MajorEntity?> {
            return arrayOfNulls(size)
        }
    }
}
