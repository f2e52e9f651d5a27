/*
 * Pairs a Date with two flags, hasBackGround and hasNode.
 */
package com.zenvetia.mall.entity

import java.util.Date

data class DateEntity (
        var date:Date,
        var hasBackGround:Boolean,
        var hasNode:Boolean
)
