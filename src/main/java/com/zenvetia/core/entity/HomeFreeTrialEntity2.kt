/*
 * Holds one free-trial lesson record that also carries a homework id, open and lock status, and
 * two picture URLs, and can be sent in a Parcel. The companion object is both the Parcelable
 * creator and the mapper that turns a list of records into HomeLearnCourseEntity items.
 * writeToParcel and the Parcel constructor must read and write their fields in the same order.
 */
package com.zenvetia.core.entity

import android.os.Parcel
import android.os.Parcelable

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity2() : IKeepEntity, Parcelable {

    var koTeacher: FreeTrialTeacherEntity? = null
    var lessonEndTime: String = ""
    var lessonStartTime: String = ""
    var teachEmail: String = ""
    var teachUnitName: String = ""
    var attendClassTeacher: String = ""
    var homeworkId: String = ""
    var courseHighlightPicUrl: String = ""
    var courseDarkPicUrl: String = ""
    var teachUnitId: Long = 0
    var status: Int = 0
    var openStatus: Int = 0
    var lockStatus: Int = 0

    /**
     * The five string reads that use !! throw NullPointerException on a null. writeToParcel writes
     * only non-null values there, because those fields are non-null Strings. The last three
     * strings fall back to empty.
     */
    constructor(parcel: Parcel) : this() {
        lessonStartTime = parcel.readString()!!
        lessonEndTime = parcel.readString()!!
        teachEmail = parcel.readString()!!
        teachUnitId = parcel.readLong()
        teachUnitName = parcel.readString()!!
        attendClassTeacher = parcel.readString()!!
        status = parcel.readInt()
        openStatus = parcel.readInt()
        lockStatus = parcel.readInt()
        homeworkId = parcel.readString()?: ""
        courseHighlightPicUrl = parcel.readString()?: ""
        courseDarkPicUrl = parcel.readString()?: ""
    }

    /**
     * The order is start time, end time, email, unit id, unit name, teacher, the three status
     * ints, then the homework id and the two picture URLs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lessonStartTime)
        parcel.writeString(lessonEndTime)
        parcel.writeString(teachEmail)
        parcel.writeLong(teachUnitId)
        parcel.writeString(teachUnitName)
        parcel.writeString(attendClassTeacher)
        parcel.writeInt(status)
        parcel.writeInt(openStatus)
        parcel.writeInt(lockStatus)
        parcel.writeString(homeworkId)
        parcel.writeString(courseHighlightPicUrl)
        parcel.writeString(courseDarkPicUrl)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeFreeTrialEntity2> {

        override fun createFromParcel(parcel: Parcel): HomeFreeTrialEntity2 {
            return HomeFreeTrialEntity2(parcel)
        }

        override fun newArray(size: Int): Array<HomeFreeTrialEntity2?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null only for a null entity. Each time string must contain a space: the text
         * before it is the date and the text after it is the time. A missing space throws
         * IndexOutOfBoundsException. Live, replay and quiz ids are set empty, ifPreCourse is set
         * to false and freeId to 0. The homework id, open and lock status, and the picture URLs
         * are copied through.
         */
        private fun map2HomeLearnCourseEntity(entity: HomeFreeTrialEntity2?): HomeLearnCourseEntity? {
            var homeLearnCourseEntity: HomeLearnCourseEntity? = null
            if (entity != null) {
                homeLearnCourseEntity = HomeLearnCourseEntity()
                homeLearnCourseEntity.koTeacher = FreeTrialTeacherEntity.map2KoTeacherEntity(entity.koTeacher)
                homeLearnCourseEntity.endTime = entity.lessonEndTime.split(" ")[1]
                homeLearnCourseEntity.liveId = ""
                homeLearnCourseEntity.replayId = ""
                homeLearnCourseEntity.startDate = entity.lessonStartTime.split(" ")[0]
                homeLearnCourseEntity.startTime = entity.lessonStartTime.split(" ")[1]
                homeLearnCourseEntity.teachEmail = entity.teachEmail
                homeLearnCourseEntity.teachUnitId = entity.teachUnitId
                homeLearnCourseEntity.teachUnitName = entity.teachUnitName
                homeLearnCourseEntity.homeworkId = entity.homeworkId
                homeLearnCourseEntity.quizzesGroupId = ""
                // The teacher name is taken from koTeacher rather than from the attendClassTeacher
                // field. It is empty when koTeacher is null.
                homeLearnCourseEntity.attendClassTeacher = if (entity.koTeacher == null) "" else entity.koTeacher!!.name
                homeLearnCourseEntity.status = entity.status
                homeLearnCourseEntity.attendEndTime = entity.lessonEndTime
                homeLearnCourseEntity.attendStartTime = entity.lessonStartTime
                homeLearnCourseEntity.ifPreCourse = false
                homeLearnCourseEntity.freeId = 0
                homeLearnCourseEntity.openStatus = entity.openStatus
                homeLearnCourseEntity.lockStatus = entity.lockStatus
                homeLearnCourseEntity.courseHighlightPicUrl = entity.courseHighlightPicUrl
                homeLearnCourseEntity.courseDarkPicUrl = entity.courseDarkPicUrl
            }
            return homeLearnCourseEntity
        }

        /**
         * A null list gives an empty result. Because the mapper returns null only for a null
         * entity, the check drops only null elements.
         */
        fun map2List(list: List<HomeFreeTrialEntity2>?): ArrayList<HomeLearnCourseEntity> {
            val dataList = ArrayList<HomeLearnCourseEntity>()
            if (list != null) {
                for (entity in list) {
                    val homeLearnCourseEntity = HomeFreeTrialEntity2.map2HomeLearnCourseEntity(entity)
                    //过滤
                    if (homeLearnCourseEntity != null) {
                        dataList.add(homeLearnCourseEntity)
                    }
                }
            }
            return dataList
        }

    }

}
