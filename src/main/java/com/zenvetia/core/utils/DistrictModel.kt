package com.zenvetia.core.utils

/**
 * The provinces the mall sells in, each as [name, region id]: the ids the mall's backend uses
 * (Beijing 4, its default; Guangdong 11).
 */
object DistrictModel {
    @JvmField
    val provinces: List<Array<Any>> = listOf(
        arrayOf("上海市", 1), arrayOf("天津市", 2), arrayOf("重庆市", 3), arrayOf("北京市", 4),
        arrayOf("河北省", 5), arrayOf("山西省", 6), arrayOf("内蒙古自治区", 7), arrayOf("辽宁省", 8),
        arrayOf("吉林省", 9), arrayOf("黑龙江省", 10), arrayOf("广东省", 11), arrayOf("江苏省", 12),
        arrayOf("浙江省", 13), arrayOf("安徽省", 14), arrayOf("福建省", 15), arrayOf("江西省", 16),
        arrayOf("山东省", 17), arrayOf("河南省", 18), arrayOf("湖北省", 19), arrayOf("湖南省", 20),
        arrayOf("广西壮族自治区", 21), arrayOf("海南省", 22), arrayOf("四川省", 23), arrayOf("贵州省", 24),
        arrayOf("云南省", 25), arrayOf("西藏自治区", 26), arrayOf("陕西省", 27), arrayOf("甘肃省", 28),
        arrayOf("青海省", 29), arrayOf("宁夏回族自治区", 30), arrayOf("新疆维吾尔自治区", 31)
    )
}
