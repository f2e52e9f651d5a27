/*
 * Mutable holder for a picture URL, type, id and target fields.
 */
package com.zenvetia.bbs.entity

class NewUserEntity {

    var picUrl: String? = null

    var type: Int = 0


    var targetType: String? = null

    var targetParam: String? = null

    var id: Int = 0


}
