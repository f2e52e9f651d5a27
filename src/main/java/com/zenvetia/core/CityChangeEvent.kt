package com.zenvetia.core

/**
 * The user picked another province for the mall.
 */
class CityChangeEvent(var provinceName: String?, var provinceId: Int)
