/*
 * Lists KO goods on the home page. Each item shows the goods name and a mark background taken in
 * turn from markResId. Tapping an open item (state 1) records a statistic and starts the course
 * detail screen, while tapping any other item shows a toast. Only the first and last items receive
 * extra edge margins.
 */
package com.zenvetia.mall.ko

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.KoGoodsEntity
import com.zenvetia.mall.ko.detail.KoClassDetailActivity

import org.jetbrains.anko.backgroundResource

class HomeNormalKoAdapter(private val context: Context, private val goods: List<KoGoodsEntity>,
        private val markResId: ArrayList<Int>) : RecyclerView.Adapter<HomeNormalKoAdapter.ViewHolder>() {

    override fun getItemCount() = goods.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Margins are reset first because holders are recycled; without this, a holder that once
        // sat first or last would keep its extra 5dp margin.
        val itemView = holder.itemView
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart = 0
            it.marginEnd = 0
            itemView.layoutParams = it
        }
        // Only the first item gets a 5dp start margin and only the last a 5dp end margin. With a
        // single item, position 0 matches the first branch, so only the start margin is applied.
        if (position == 0) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.marginStart = DensityUtils.dip2px(context, 5f).toInt()
                itemView.layoutParams = it
            }
        } else if (position == itemCount - 1) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.marginEnd = DensityUtils.dip2px(context, 5f).toInt()
                itemView.layoutParams = it
            }
        }

        val entity = goods[position]
        holder.nameView.text = entity.name

        // Marks repeat in order: with three ids, positions 0, 1, 2, 3 use ids 0, 1, 2, 0. An empty
        // markResId throws on the modulo by zero.
        holder.markView.backgroundResource = markResId[position % markResId.size]

        itemView.setOnClickListener({
            if (entity.state == 1) {
                val productNo = entity.productNo
                // The value joins the product number with the 1-based position; for example,
                // product P1 at position 2 gives P1/3.
                StatisticsUtils.recordActionWithValue(context, "click_common_recommend", "home_page",
                        productNo + "/" + (position + 1))

                context.startActivity(
                        KoClassDetailActivity.newIntent(context, productNo, entity.activityId.toString(),
                                "from_ko_home"))
            } else {
                ToastUtils.showToast(context, "稍后开放，敬请期待")
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_home_ko_normal,
                parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views must exist in the item layout, or the non-null assertions throw when the
         * holder is created.
         */
        val nameView: TextView = itemView.findViewById<TextView>(ViewIds.name)!!
        val markView: View = itemView.findViewById<View>(ViewIds.mark)!!
    }
}
