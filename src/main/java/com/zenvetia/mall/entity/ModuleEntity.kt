package com.zenvetia.mall.entity

//固定模块列表实体
data class ModuleEntity(
    //模块ID
    var moduleId: Int,
    //模块名
    var moduleName: String? ="",
    //模块课程数
    var courseNum: Int )
