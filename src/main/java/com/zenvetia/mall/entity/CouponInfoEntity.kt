package com.zenvetia.mall.entity

/**
 * The coupons a user may use on one item: the best combination and the usable coupons.
 */
class CouponInfoEntity {
    var optimalCoupon: OptimalCoupon? = null
    var usableCoupons: List<UsableCoupons> = emptyList()
}
