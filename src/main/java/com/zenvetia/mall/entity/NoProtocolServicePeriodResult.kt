/*
 * Carries a service period result: base length in months, end date as a yyyy-MM-dd string, and a
 * count of days.
 */
package com.zenvetia.mall.entity

class NoProtocolServicePeriodResult {
    /**
     * 基础服务期(月)
     */
    var baseServicePeriod:Int = 0
    /**
     * 服务期结束日期 格式：yyyy-MM-dd
     */
    var serviceEndDate:String = ""
    /**
     * 用户服务期(天)
     */
    var serviceDay:Int = 0
}
