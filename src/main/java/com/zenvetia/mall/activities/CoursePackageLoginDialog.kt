package com.zenvetia.mall.activities

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.StyleRes

/**
 * After a course package was received without a teacher to add: the course is in the account, so
 * the user is asked to log in to learn it.
 */
class CoursePackageLoginDialog(context: Context, private val packageId: Int) : Dialog(context, StyleRes.advisorDialogTheme) {
    init {
        val padding = DensityUtils.dip2px(context, 16f).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { text = "课程已领取，登录后即可学习" })
        content.addView(TextView(context).apply {
            text = "去登录"
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                dismiss()
                UserNavigator.toLogin(context)
            }
        })
        setContentView(content)
    }
}
