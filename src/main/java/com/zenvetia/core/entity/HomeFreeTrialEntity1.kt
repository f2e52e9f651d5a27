/*
 * Holds one free-trial lesson record. Its companion turns a list of such records into
 * HomeLearnCourseEntity items. map2List walks the input and passes each record to
 * map2HomeLearnCourseEntity, which copies the teacher, unit, status and time fields and sets the
 * remaining fields to fixed values.
 */
package com.zenvetia.core.entity

import com.zenvetia.core.IKeepEntity

class HomeFreeTrialEntity1 : IKeepEntity {

    var ifPreCourse: Boolean = false
    var koTeacher: FreeTrialTeacherEntity? = null
    var lessonEndTime: String = ""
    var lessonStartTime: String = ""
    var preCourseId: Int = 0
    var status: Int = 0
    var teachEmail: String = ""
    var teachUnitId: Long = 0
    var teachUnitName: String = ""
    var attendClassTeacher: String = ""
    var liveId: String = ""
    var replayId: String = ""

    companion object {

        /**
         * Returns null only when entity is null. The date and time are split from lessonStartTime
         * and lessonEndTime on a single space: the text before the space becomes the date and the
         * text after it becomes the time. Text with no space throws IndexOutOfBoundsException.
         * Text with more than one space keeps only the second piece; for example, "a b c" gives
         * "b" as the time.
         */
        private fun map2HomeLearnCourseEntity(entity: HomeFreeTrialEntity1?): HomeLearnCourseEntity? {
            var homeLearnCourseEntity: HomeLearnCourseEntity? = null
            if (entity != null) {
                homeLearnCourseEntity = HomeLearnCourseEntity()
                homeLearnCourseEntity.koTeacher = FreeTrialTeacherEntity.map2KoTeacherEntity(entity.koTeacher)
                homeLearnCourseEntity.endTime = entity.lessonEndTime.split(" ")[1]
                // Live, replay and quiz ids are always empty in the mapped entry. ifPreCourse
                // and freeId are fixed at false and 0.
                homeLearnCourseEntity.liveId = ""
                homeLearnCourseEntity.replayId = ""
                homeLearnCourseEntity.startDate = entity.lessonStartTime.split(" ")[0]
                homeLearnCourseEntity.startTime = entity.lessonStartTime.split(" ")[1]
                homeLearnCourseEntity.teachEmail = entity.teachEmail
                homeLearnCourseEntity.teachUnitId = entity.teachUnitId
                homeLearnCourseEntity.teachUnitName = entity.teachUnitName
                homeLearnCourseEntity.quizzesGroupId = ""
                // The teacher name comes from koTeacher, not from this record's own
                // attendClassTeacher field. It is empty when koTeacher is null.
                homeLearnCourseEntity.attendClassTeacher = if (entity.koTeacher == null) "" else entity.koTeacher!!.name
                homeLearnCourseEntity.status = entity.status
                homeLearnCourseEntity.attendEndTime = entity.lessonEndTime
                homeLearnCourseEntity.attendStartTime = entity.lessonStartTime
                homeLearnCourseEntity.ifPreCourse = false
                homeLearnCourseEntity.freeId = 0
            }
            return homeLearnCourseEntity
        }

        /**
         * A null list gives an empty result rather than null. Input order is kept.
         */
        fun map2List(list: List<HomeFreeTrialEntity1>?): ArrayList<HomeLearnCourseEntity> {
            val dataList = ArrayList<HomeLearnCourseEntity>()
            if (list != null) {
                for (entity in list) {
                    val homeLearnCourseEntity = map2HomeLearnCourseEntity(entity)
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
