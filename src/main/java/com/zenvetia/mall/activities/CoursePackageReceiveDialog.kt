package com.zenvetia.mall.activities

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.StyleRes

/**
 * After a course package was received: asks to add the teacher, by the QR code when there is one,
 * and shows the site (or the teacher's WeChat id) to add.
 */
class CoursePackageReceiveDialog(
        context: Context,
        private val qrCode: String,
        private val siteId: String,
        private val packageId: Int,
        private val source: String) : Dialog(context, StyleRes.advisorDialogTheme) {

    init {
        val padding = DensityUtils.dip2px(context, 16f).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
        }
        // wrapped, so that its width counts in the dialog's and it keeps the one line it was measured in
        content.addView(TextView(context).apply { text = "领取成功，添加老师开始学习" },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        if (qrCode.isNotEmpty()) {
            val size = DensityUtils.dip2px(context, 160f).toInt()
            content.addView(SimpleDraweeView(context).apply { setImageURI(qrCode) }, LinearLayout.LayoutParams(size, size))
        }
        if (siteId.isNotEmpty()) {
            content.addView(TextView(context).apply { text = siteId })
        }
        content.addView(TextView(context).apply {
            text = "我知道了"
            setPadding(padding, padding, padding, padding)
            setOnClickListener { dismiss() }
        })
        setContentView(content)
    }

    override fun show() {
        super.show()
        StatisticsUtils.recordEvent(context, "course_package_receive_show", source, packageId)
    }

    companion object {
        /** The dialog for one site, or one teacher's WeChat id, without a QR code. */
        @JvmStatic
        fun show(context: Context, siteId: String) {
            CoursePackageReceiveDialog(context, "", siteId, 0, "").show()
        }
    }
}
