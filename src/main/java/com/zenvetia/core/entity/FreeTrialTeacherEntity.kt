/*
 * Holds a trial teacher's four display strings and can convert them into a TeacherEntity.
 */
package com.zenvetia.core.entity

import com.zenvetia.core.IKeepEntity

class FreeTrialTeacherEntity : IKeepEntity {
    var avatar = ""
    var name = ""
    var bodyPicUrl = ""
    var introduction = ""

    companion object {
        /**
         * Returns null for a null input. Otherwise it passes the fields by position, so their
         * order must match TeacherEntity's constructor.
         */
        fun map2KoTeacherEntity(entity: FreeTrialTeacherEntity?): TeacherEntity? {
            return entity?.run {
                TeacherEntity(
                        name,
                        bodyPicUrl,
                        introduction,
                        avatar
                )
            }
        }
    }
}
