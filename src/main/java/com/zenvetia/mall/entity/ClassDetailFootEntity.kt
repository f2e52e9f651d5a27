/*
 * Groups a mutable ClassDateEntity list with a mutable ClassSubjectEntity list.
 */
package com.zenvetia.mall.entity

data class ClassDetailFootEntity(
        var arrangeVoList: MutableList<ClassDateEntity>,
        var subjectVoList: MutableList<ClassSubjectEntity>
)
