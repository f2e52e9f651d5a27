/*
 * Coupon result: success flag, empty-default error message, optional CouponInfoEntity payload.
 */
package com.zenvetia.mall.entity

class CouponResultEntity {
    var isSuccess = false
    var errorMsg: String = ""
    var data: CouponInfoEntity? = null
}
