package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

/**
 * A sign-in of a group member (SignInListWrappter's records).
 */
class SignInRecordEntity : IKeepEntity
