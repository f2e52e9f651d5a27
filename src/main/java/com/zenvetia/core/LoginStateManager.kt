package com.zenvetia.core

import androidx.lifecycle.MutableLiveData

/**
 * The login state screens observe: 1 once a user is signed in, 0 for a guest or after logout.
 * [com.zenvetia.core.login.LoginStateHolder] and [UserStatusHolder] hand out this same value.
 */
object LoginStateManager {
    val loginState = MutableLiveData<Int>()
}
