/*
 * Mutable order-creation payload; every field starts with a default, so callers set only what
 * applies.
 */
package com.zenvetia.mall.entity

class CreateOrderRequestEntity {
    var couponAmount = 0.0
    var insureAmount = 0.0
    var itemId = 0
    var itemPrice = 0.0
    var provinceId = 0
    var totalAmount = 0.0
    var orderType = "NORMAL"
    var stuId = ""
    var returnUrl = ""
    var bizDate = ""
    var itemNo = ""
    var itemTitle = ""

    var couponNumber = ""
    var loanCouponNumber = ""

    /**
     * Empty by default; assign a whole new list to change it.
     */
    var insurances:List<InsuranceShowInfo> = listOf()

}
