/*
 * Immutable holder for a single nickname, with a default so it can be built without arguments.
 */
package com.zenvetia.core.greendao.entity

data class WinnerUserList(
    val nickName: String = ""
)
