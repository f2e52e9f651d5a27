/*
 * Subject id, name defaulting to empty, and its ModuleEntity list.
 */
package com.zenvetia.mall.entity

data class ClassSubjectEntity(
        var subjectId: Int,
        var subjectName: String? = "",
        var moduleList: MutableList<ModuleEntity>
)
