package com.zenvetia.core.entity

import com.zenvetia.core.IKeepEntity

/**
 * @description TeacherEntity:老师
 */
data class TeacherEntity(
    var name: String?,          // 老师名称
    var bodyPicUrl: String?,        // 图片
    var introduction: String?,          // 介绍
    var avatar: String?             // 头像
) : IKeepEntity
