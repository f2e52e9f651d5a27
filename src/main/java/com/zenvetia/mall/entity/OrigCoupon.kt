package com.zenvetia.mall.entity

/**
 * validBegin and validEnd are millisecond Long values. Both stay 0 until assigned.
 */
class OrigCoupon {
    /**
     * 优惠券号码
     */
    var couponNumber: String = ""

    /**
     * 优惠券面值
     */
    var couponValue: Double = 0.toDouble()

    /**
     * 优惠券类型 "1-现金券 ；2-满减券 ；3-满返券 ；4学费返现券"
     */
    var couponType: String = ""

    /**
     * 有效开始时间(有效期内的毫秒数)
     */
    var validBegin: Long = 0

    /**
     * 有效结束时间(有效期内的毫秒数)
     */
    var validEnd: Long = 0
}
