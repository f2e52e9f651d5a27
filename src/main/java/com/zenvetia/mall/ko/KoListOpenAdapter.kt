/*
 * Binds a list of course goods to recycler rows. Each row shows the name, exam and start dates,
 * lesson count, first teacher, an optional mark icon, enrolment counts and up to three tags. The
 * base adapter calls the underscore-prefixed hooks. Binding formats dates through one shared
 * Calendar and rebuilds the tag row from a pool of TextViews shared by all rows. Tapping a row
 * logs an event and then either opens the detail screen or shows a toast.
 */
package com.zenvetia.mall.ko

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.ColorIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.KoGoodsEntity
import com.zenvetia.mall.ko.detail.KoClassDetailActivity

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

import java.util.Calendar

class KoListOpenAdapter(private val context: Context,
                        private var goods: List<KoGoodsEntity>) : BaseRecyclerAdapter<KoListOpenAdapter.ViewHolder>() {
    /**
     * Reused for every date formatted during binding; each assignment of timeInMillis overwrites
     * the previous date, so every read must follow its own set directly.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Pool of tag views taken out of rows. It is filled at the start of each bind and drained
     * before any new view is created, so views move between rows instead of being rebuilt.
     */
    private val tipTextViews = ArrayList<TextView>()
    /**
     * Fresco focus point, centred horizontally and 20% from the top, so cropped avatars keep the
     * upper part of the image.
     */
    private val focusPoint = PointF(0.5f, 0.2f)

    override fun _getItemCount(): Int {
        return goods.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return ViewHolder(inflater.inflate(LayoutIds.item_home_ko_open, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun _onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val good = goods[position]

        viewHolder.nameView.text = good.name

        // 报考日期
        val commissionTime = TimeUtils.parseTime(good.examDate, "yyyy-MM-dd")
        calendar.timeInMillis = commissionTime
        // Calendar.MONTH is zero-based, hence the +1: a March date gives MONTH 2 and is shown as
        // 3月.
        viewHolder.examDateView.text = "报考日期\t" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日"

        // 开课时间
        val startTime = TimeUtils.parseTime(good.startTime, "yyyy-MM-dd")
        calendar.timeInMillis = startTime
        viewHolder.startTimeView.text = "开课时间\t" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日"

        // 课时
        viewHolder.lessonCountView.text = "共\t" + good.lessonCount + "\t课时"

        // 老师
        val teacherInfo = good.getFirstCourseKoTeacher()
        viewHolder.teacherAvatar.hierarchy.setActualImageFocusPoint(focusPoint)
        // A missing teacher passes a null URI, and the name falls back to a placeholder label.
        viewHolder.teacherAvatar.setImageURI(teacherInfo?.avatar)
        viewHolder.teacherNameView.text = teacherInfo?.name ?: "暂未确定"
        viewHolder.teacherIntroView.text = "讲师"


        // 标示
        val iconUrl = good.iconUrl
        if (!TextUtils.isEmpty(iconUrl)) {
            viewHolder.koMarkView.visibility = View.VISIBLE
            viewHolder.koMarkView.setImageURI(iconUrl)
        } else {
            viewHolder.koMarkView.visibility = View.GONE
        }

        // 人数
        val realDealCnt = good.realDealCnt
        val realLeftCnt = good.realLeftCnt
        // Text appears only when both counts are non-zero; for example, 12 enrolled with 0 left
        // yields an empty string.
        val enrolDesc = if (realDealCnt != 0 && realLeftCnt != 0) {
            "已报名" + '\t' + realDealCnt + "人" + '\t' + '\t' + "剩余名额" + '\t' + realLeftCnt + "人"
        } else {
            ""
        }
        viewHolder.numberDescView.text = enrolDesc

        // 标签
        val tipLayout = viewHolder.tipLayout
        val childCount = tipLayout.childCount
        // Every current child is cast to TextView, so any other view type throws. Moving the
        // children to the pool before removeAllViews lets the loop below reuse them.
        for (i in 0..childCount - 1) {
            val child = tipLayout.getChildAt(i)
            tipTextViews.add(child as TextView)
        }
        tipLayout.removeAllViews()
        for ((index, tagItem) in good.tags.withIndex()) {
            // Only indices 0 to 2 are shown, so a row has at most three tags; the fourth tag
            // breaks the loop.
            if (index > 2) break
            var tagName = tagItem.tag ?: ""
            val viewToAdd: TextView
            // Pooled views keep the params from their earlier row; only the text is reset here.
            if (tipTextViews.isNotEmpty()) {
                viewToAdd = tipTextViews[0]
                tipTextViews.remove(viewToAdd)
            } else {
                viewToAdd = createTagView()
            }
            // Names longer than four characters keep their first three plus an ellipsis, so
            // 'ABCDE' becomes 'ABC...', while a four-character name stays whole.
            if (tagName.length > 4) {
                tagName = tagName.substring(0, 3) + "..."
            }
            viewToAdd.text = tagName
            tipLayout.addView(viewToAdd)
        }

        // The lambda captures this position's good, so rebinding replaces the listener with one
        // for the new item.
        viewHolder.itemView.setOnClickListener {
            StatisticsUtils.onEvent(context, "click_goods", "kogoodslist_page")
            // Only state 1 opens the detail screen, passing the product number and the activity
            // id; any other state shows a toast. The plain click event is logged whatever the
            // state.
            if (good.state == 1) {
                val productNo = good.getProductNo()
                StatisticsUtils.onEventWithValue(context, "click_goods", "kogoodslist_page", productNo)
                context.startActivity(KoClassDetailActivity.newIntent(context, productNo, good.getActivityId().toString(), "from_ko_list"))
            } else {
                ToastUtils.showShort(context, "稍后开放，敬请期待")
            }
        }

    }

    /**
     * Builds a single-line tag 66dp wide with a 6dp start margin and an ellipsized end; it is
     * called only when the pool is empty.
     */
    private fun createTagView(): TextView {
        val textView = TextView(context)
        textView.includeFontPadding = false
        val padding = DensityUtils.dp2px(context, 2f).toInt()
        textView.setPadding(0, padding, 0, padding)
        textView.gravity = Gravity.CENTER
        textView.textColor = Color.parseColor("#B4B4B4")
        textView.backgroundColorResource = ColorIds.color_white_f9f9f9
        textView.maxLines = 1
        textView.textSize = 12f
        textView.ellipsize = TextUtils.TruncateAt.END
        val linearLayoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(context, 66f).toInt(), wrapContent)
        linearLayoutParams.marginStart = DensityUtils.dp2px(context, 6f).toInt()
        textView.layoutParams = linearLayoutParams
        return textView
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes the holder throw on creation if the layout lacks any of these ids.
         */
        val nameView: TextView = itemView.findViewById<TextView>(ViewIds.koName)!!
        val examDateView: TextView = itemView.findViewById<TextView>(ViewIds.examDate)!!
        val startTimeView: TextView = itemView.findViewById<TextView>(ViewIds.startTime)!!
        val lessonCountView: TextView = itemView.findViewById<TextView>(ViewIds.lessonCount)!!
        val teacherAvatar: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ViewIds.teacherImage)!!
        val teacherNameView: TextView = itemView.findViewById<TextView>(ViewIds.teacherName)!!
        val teacherIntroView: TextView = itemView.findViewById<TextView>(ViewIds.teacherIntroduction)!!
        val tipLayout: LinearLayout = itemView.findViewById<LinearLayout>(ViewIds.tipLayout)!!
        val koMarkView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ViewIds.koMark)!!
        val numberDescView: TextView = itemView.findViewById<TextView>(ViewIds.numberDescription)!!
    }

}
