/*
 * Immutable record of one course session: its date, start and end times, live and replay ids,
 * teacher email and teaching unit.
 */
package com.zenvetia.mall.entity

import com.zenvetia.core.IKeepEntity

data class Course(
        val startDate: String?,
        val endTime: String?,
        val startTime: String?,
        val liveId: String?,
        val replayId: String?,
        val teachEmail: String?,
        val teachUnitId: Int,
        val teachUnitName: String?,
        val attendClassTeacher: String?
) : IKeepEntity
