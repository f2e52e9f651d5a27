/*
 * Holds one group's rank count, class id, query time, title and type as an entity.
 */
package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

data class GroupDataEntity(
        var rankCount: Int = 0,
        var classId: Int = 0,
        var queryTime: String? = null,
        var title: String? = null,
        var type: Int = 0
) : IKeepEntity
