package com.zenvetia.bbs.entity.adplatform

/**
 * 广告反馈信息实体
 */
data class FeedAdFeedbackEntity(
    var clickTime: String,  // 点击时间
    var strategyId: String,  // 策略编号
    var index: String // 物料编号
)
