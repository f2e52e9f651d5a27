package com.zenvetia.bbs.entity.adplatform

/**
 * 横图三单结构
 */
data class FeedEntityType6(
    val clickUrl: String,  // 跳转链接
    val contentType: String = "6",  // 广告类型（图片、文字、视频）
    val dealCount: String,  // 成交数量
    val picLeft: String,  // 左边图片
    val picRight: String,  // 右边图片
    val index: String,  // 物料编号
    val styleCode: String,  // 样式编号
    val materialid: String,  // 人气推荐编号
    val strategyId: String,  // 策略编号
    val title: String,  // 标题
    var poppingText:String = "default popping text"
)
