package com.zenvetia.mall.ko

/** Loads the KO goods (open and coming courses) for the list. */
interface KoCommodityPresenter {
    fun loadGoods()

    /** Stops handing results to the view. */
    fun detach()
}
