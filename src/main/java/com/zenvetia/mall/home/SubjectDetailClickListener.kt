/*
 * Click listener that opens the detail page for the course it holds and records a home-page
 * tracking event carrying that course's accountKey.
 */
package com.zenvetia.mall.home

import android.content.Context
import android.view.View
import com.zenvetia.core.entity.SubjectEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.mall.SubjectDetailActivity

internal class SubjectDetailClickListener(private val context: Context?, val course: SubjectEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        context?.startActivity(SubjectDetailActivity.createIntent(context, course))
        StatisticsUtils.track(context, "home_page", "click_viewamore", course.accountKey)
    }

}
