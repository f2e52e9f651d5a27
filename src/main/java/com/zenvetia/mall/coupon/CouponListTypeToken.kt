package com.zenvetia.mall.coupon

import com.google.gson.reflect.TypeToken
import com.zenvetia.core.greendao.entity.CouponItemEntity

// Gson type of the coupon list response
internal class CouponListTypeToken : TypeToken<List<CouponItemEntity>>()
