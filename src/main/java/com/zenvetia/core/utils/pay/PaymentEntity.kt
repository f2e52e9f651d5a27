/*
 * Holds the checkout details of one order, as the typed result of the loadCheckout request in
 * RedEnvelopeViewModel, which publishes it through paymentData.
 */
package com.zenvetia.core.utils.pay

import com.zenvetia.core.IKeepEntity

/**
 * Every field except orderTime is nullable, so readers must handle a missing amount, name or bank
 * list.
 */
data class PaymentEntity(
        // 订单号
        var orderNumber: String?,

        // 课程名
        var itemTitle: String?,

        // 订单总金额
        var totalAmount: Double?,

        // 已缴金额
        var paidUpAmount: Double?,

        // 贷款&优惠券最大支付金额
        var loanCouponMaxAmount: Double?,

        // 待支付金额
        var waitPaidAmount: Double?,
        // 订单日期
        var orderTime: Int,

        // 定金金额
        var depositAmount: Double?,

        // 过期时间
        var expiredDate: String?,

        // 姓名
        var stuName: String?,

        // 手机号
        var stuMobile: String?,

        // 支付状态
        var paymentStatus: String?,

        // 支付成功返回连接
        var returnUrl: String?,

        // 支持的银行列表
        var payBankList: List<PayBankEntity?>?) : IKeepEntity
