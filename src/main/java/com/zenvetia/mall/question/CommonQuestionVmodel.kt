package com.zenvetia.mall.question

import android.content.Context
import androidx.databinding.ObservableInt
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvetia.core.utils.StatisticsUtils

/**
 * The common questions of a category on the course detail: count is how many there are in all.
 */
class CommonQuestionVmodel(val context: Context, var categoryId: Int) {
    val count = ObservableInt(0)

    /** The "view all" button: opens the list of the category's questions. */
    fun intentMoreQuestion() {
        ARouter.getInstance().build("/mall/CommonQuestionListActivity").withInt("categoryId", categoryId).navigation(context)
        StatisticsUtils.trackEvent(context, "click_more_question", "common_problem_page", categoryId)
    }
}
