package com.zenvetia.message.entity

import com.zenvetia.core.IKeepEntity

/**
 * A group's sign-in count of a day (SignInListWrappter's statistics).
 */
class SignInStatisticEntity : IKeepEntity
