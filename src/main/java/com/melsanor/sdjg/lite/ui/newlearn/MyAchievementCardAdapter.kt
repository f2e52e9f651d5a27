/*
 * Binds one achievement card per lesson of a tab, taking the item count from totalLessonCount
 * rather than from the image list. Card images arrive later through setUrls and are reused in
 * turn. Cells at or beyond attendLessonCount get a lock overlay, the my_achievement_unlocked text
 * and a toast on click. Earlier cells open AchievementDialog with the tab's days and attended
 * count.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.melsanor.sdjg.lite.R

class MyAchievementCardAdapter(private var tab: TabEntity?) : BaseRecyclerAdapter<MyAchievementCardAdapter.VH>() {

    override fun _getItemCount(): Int {
        return tab?.totalLessonCount ?: 0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent?.context).inflate(R.layout.item_my_achievement, parent, false)
        return VH(v)
    }

    /**
     * Starts empty, so cells bind nothing until setUrls delivers images.
     */
    private var urls: List<String>? = ArrayList()

    /**
     * Null or empty lists are ignored, and the previous urls are kept.
     */
    fun setUrls(urls: List<String>?) {
        if (!ListUtils.isEmpty(urls)) {
            this.urls = urls
            notifyDataSetChanged()
        }
    }

    override fun _onBindViewHolder(holder: VH?, position: Int) {
        if ((urls?.size ?: 0) == 0) {
            return
        }
        // With 10 lessons and 4 urls, position 6 uses urls[6 % 4] = urls[2].
        holder?.apply {
            // card images repeat when there are fewer urls than lessons
            val url = urls?.get(position % urls!!.size) ?: ""

            // With 3 lessons attended, positions 0–2 pass false and positions from 3 onward pass
            // true.
            bind(url, position >= (tab?.attendLessonCount ?: 0), tab)
        }
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(url: String, unlock: Boolean, tab: TabEntity?) {
            if (unlock) {
                val draweeView: SimpleDraweeView = itemView.findViewById(R.id.achievement_card)
                val hierarchy = draweeView.hierarchy

                hierarchy.setOverlayImage(ContextCompat.getDrawable(itemView.context, R.drawable.achievement_lock_bg))

                val tv = itemView.findViewById<TextView>(R.id.card_status)
                tv.text = itemView.context.getString(R.string.my_achievement_unlocked)

                itemView.setOnClickListener {
                    val context = itemView.context
                    StatisticsUtils.record(context, "click_locking_card", "achievement_card")
                    ToastUtils.show(context, itemView.context.getString(R.string.my_achievement_unlocked_tip))
                }

            } else {
                // The overlay and listener are reset here because a recycled holder may still
                // carry the locked state from another position.
                itemView.findViewById<SimpleDraweeView>(R.id.achievement_card).hierarchy.setOverlayImage(null)
                val tv = itemView.findViewById<TextView>(R.id.card_status)
                tv.text = itemView.context.getString(R.string.my_achievement_get)
                itemView.setOnClickListener {
                    val context = itemView.context
                    AchievementDialog(context, url, tab?.days ?: 0, tab?.attendLessonCount ?: 0).show()

                }
            }


            val draweeView: SimpleDraweeView = itemView.findViewById(R.id.achievement_card)
            draweeView.setImageURI(url)
        }
    }
}
