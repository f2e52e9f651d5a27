/*
 * Holds three mutable string lists, each starting empty: first-level category IDs, second-level
 * category names and item names.
 */
package com.zenvetia.mall.entity

class LimitedCategory {
    /*
     * 一级分类ID
     */
    var firstCategorys = ArrayList<String>()

    /*
     * 二级分类名称
     */
    var secondCategoryNames = ArrayList<String>()

    /*
     * 三极分类或商品名称
     */
    var itemNames = ArrayList<String>()
}
