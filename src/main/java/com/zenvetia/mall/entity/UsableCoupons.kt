/*
 * Plain coupon record with no change notification; every time field is kept as a raw string, so
 * callers must parse it themselves.
 */
package com.zenvetia.mall.entity

class UsableCoupons {

    var couponNumber: String = ""
    var stuId: Int = 0
    var couponType: String = ""
    var couponValue: Double = 0.0
    var couponStatus: String = ""
    /**
     * This is the only nested field that may be null; the rest default to empty or zero.
     */
    var limitedCategory: LimitedCategory? = null
    var maxUsableValue: Double = 0.0
    var validBegin : String = ""
    var validEnd: String = ""
    var sellerId: String = ""
    var createTime: String = ""
    var bindTime: String = ""
    var activeTime: String = ""
    var useTime: String = ""
    var useTogether: String = ""
    var useTogetherDisplay: String = ""
    var forceBuyInsurance: Boolean = false
    var couponDescrib: String = ""
    var couponStatusDescrib: String = ""
}
