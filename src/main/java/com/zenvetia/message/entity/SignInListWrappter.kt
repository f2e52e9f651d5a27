/*
 * Bundles non-null sign-in record and statistic lists into one entity.
 */
package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

data class SignInListWrappter(var recordList: MutableList<SignInRecordEntity>, var statisticList: MutableList<SignInStatisticEntity>) : IKeepEntity
