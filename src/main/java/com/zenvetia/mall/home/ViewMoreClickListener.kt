/*
 * Click listener that opens the mall subject list and records the same view-more event name used
 * for course clicks, but with no account key.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.View
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.mall.MallSubjectListActivity

internal class ViewMoreClickListener(private val context: Context?) : View.OnClickListener {

    override fun onClick(v: View?) {
        context?.startActivity(MallSubjectListActivity.newIntent(context))
        StatisticsUtils.track(context, "home_page", "click_viewamore", "")
    }

}
