package com.zenvetia.mall.entity

/**
 * One section of a purchase agreement; sections nest through children, and a root section has no
 * parent.
 */
class AgreementEntity {
    var id: Int = 0
    var title: String = ""
    var content: String = ""
    var parent: Int? = null
    var children: List<AgreementEntity> = emptyList()
}
