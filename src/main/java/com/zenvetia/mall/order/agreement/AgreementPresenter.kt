package com.zenvetia.mall.order.agreement

/** Loads the purchase agreement of an item for a province. */
interface AgreementPresenter {
    fun loadAgreement(itemNo: String?, provinceId: Int)

    /** Stops handing results to the view. */
    fun detach()
}
