package com.zenvetia.core.link

import android.content.Context
import com.zenvetia.core.utils.CoreSettings
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils

/**
 * Follows a notice's link by its skip type (see AppLinkLauncher for the link itself).
 */
class DeepLinkRouter {
    companion object {
        fun skip(skipType: Int, link: String?, context: Context) {
            AppLinkLauncher.launch(context, link, UserUtils.getUserAccount(context))
        }

        /**
         * Follows the link and records that it was opened from the page.
         */
        fun skipWithPage(skipType: Int, link: String?, context: Context, page: String) {
            StatisticsUtils.record(context, "open_link", page, skipType)
            skip(skipType, link, context)
        }

        fun skipWithoutContext(skipType: Int, link: String?) {
            skip(skipType, link, CoreSettings.getInstance().application)
        }
    }
}
