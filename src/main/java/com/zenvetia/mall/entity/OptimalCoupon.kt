/*
 * Holds the coupon choice for an order: the chosen coupon numbers as one string, the expected
 * maximum usable amount, the insurance flag, and the OrigCoupon list.
 */
package com.zenvetia.mall.entity

class OptimalCoupon {
    /**
     * 是否强制购买保险(true/false:强制购买/不强制购买保险)，配合coupon使用
     */
    var forceBuyInsurance: Boolean = false
    /**
     * 预计最大使用金额
     */
    var maxUsableValue: Double = 0.toDouble()
    /**
     * 最优或者最合适的优惠券号码
     */
    var couponNumbers: String = ""

    /**
     * 原始优惠券列表
     */
    var origCoupons = ArrayList<OrigCoupon>()
}
