/*
 * Runnable singleton that calls UserNavigator.navigate(1); SubjectDetailActivity posts it after
 * finishing.
 */
package com.zenvetia.mall.mall

import com.zenvetia.core.UserNavigator

internal object ExitDelayTask : Runnable {
    override fun run() {
        UserNavigator.navigate(1)
    }

}
