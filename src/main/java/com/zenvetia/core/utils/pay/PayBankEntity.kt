package com.zenvetia.core.utils.pay

import com.zenvetia.core.IKeepEntity

/**
 * One pay method the checkout offers; defaultCheckFlag 0 marks the preselected one.
 */
data class PayBankEntity(
        var payMethodCode: String?,
        var payMethodName: String?,
        var defaultCheckFlag: Int?) : IKeepEntity
