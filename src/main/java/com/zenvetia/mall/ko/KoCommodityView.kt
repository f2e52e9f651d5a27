package com.zenvetia.mall.ko

import com.zenvetia.mall.entity.KoGoodsEntity

/** The KO goods list as KoCommodityPresenter drives it. */
interface KoCommodityView {
    fun showLoading()

    fun hideLoading()

    fun showGoods(goods: List<KoGoodsEntity>)

    fun showError()
}
