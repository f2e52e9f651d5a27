package com.zenvetia.core

import android.content.Context
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils

/**
 * Lets a signed-in user go on; a guest is sent to login (recorded with where it was asked for).
 */
object LoginRouterUtil {
    @JvmStatic
    fun checkLogin(context: Context, source: LoginSource): Boolean {
        if (UserUtils.isLogin(context)) {
            return true
        }
        StatisticsUtils.record(context, "need_login", source.name.toLowerCase())
        UserNavigator.goToLogin(context)
        return false
    }
}
