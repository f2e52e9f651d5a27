package com.zenvetia.bbs.entity.adplatform

/**
 * 提问结构
 */
data class FeedEntityType7(
    val clickUrl: String,  // 跳转链接
    val content: String,  // 文字内容
    val contentType: String = "7",  // 广告类型（图片、文字、视频）
    val label: String,  // 板块名称
    val nickName: String,  // 昵称
    val picTop: String,  // 顶部头像的图片
    val picUrls: String,  // 中间位置图片（json格式，可以多图）
    val portrait: String,          // 底部精灵图地址
    val index: String,  // 物料编号
    val styleCode: String,  // 样式编号
    val strategyId: String,  // 策略编号
    val materialid: String  // 人气推荐编号
)
