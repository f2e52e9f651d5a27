package com.zenvetia.mall.order.agreement

import com.zenvetia.mall.entity.AgreementEntity

/** The agreement screen as AgreementPresenter drives it. */
interface AgreementView {
    /** The agreement as one HTML page. */
    fun showAgreement(agreement: String)

    /** The agreement as sections. */
    fun showAgreement(agreementEntities: List<AgreementEntity>)

    fun showError()
}
