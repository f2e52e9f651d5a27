/*
 * Plain holder, with no change notification, for per-province protocol rules, a warranty flag and
 * a no-protocol period.
 */
package com.zenvetia.mall.entity

import java.util.ArrayList

class ServiceResultEntity {
    var protocolRuleProvinceResult: ArrayList<ProtocolRuleProvince> = ArrayList()
    /**
     * 是否具有延保标识
     */
    var extendWarrantyFlag: Int = 0
    /**
     * 无协议服务期限
     */
    var noProtocolServicePeriodResult: NoProtocolServicePeriodResult? = null
}
