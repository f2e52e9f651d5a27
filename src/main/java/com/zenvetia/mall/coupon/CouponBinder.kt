package com.zenvetia.mall.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvetia.core.greendao.entity.CouponItemEntity
import com.zenvetia.mall.DrawableIds

/**
 * Fills a coupon's face value, time caption and state mark the same way in the coupon list and on
 * the coupon's detail.
 */
class CouponBinder private constructor() {

    /** "¥50" for a coupon worth 50.0, "¥12.5" for 12.5. */
    fun bindFaceValue(view: TextView, coupon: CouponItemEntity) {
        val value = coupon.couponValue ?: 0.0
        view.text = "¥" + if (value == Math.floor(value)) value.toLong().toString() else value.toString()
    }

    /** The time left until validEnd (epoch millis). */
    fun formatTimeCaps(validEnd: Long): String = formatTimeCaps(validEnd, System.currentTimeMillis())

    /** An active coupon shows no mark; a used or expired one shows its state's mark. */
    fun bindMarkState(view: ImageView, coupon: CouponItemEntity) {
        when (coupon.couponStatus) {
            "USED" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(DrawableIds.coupon_mark_used)
            }
            "EXPIRED" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(DrawableIds.coupon_mark_expired)
            }
            else -> view.visibility = View.GONE
        }
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L

        @JvmField
        val binder = CouponBinder()

        /** Past validEnd "已过期"; less than a day left "今天到期"; else whole days, e.g. 3.5 days "3天后到期". */
        @JvmStatic
        fun formatTimeCaps(validEnd: Long, now: Long): String {
            val left = validEnd - now
            return when {
                left <= 0 -> "已过期"
                left < DAY -> "今天到期"
                else -> "${left / DAY}天后到期"
            }
        }
    }
}
