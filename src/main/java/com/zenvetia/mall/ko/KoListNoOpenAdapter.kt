/*
 * An adapter for KO goods built on BaseRecyclerAdapter's underscore-prefixed hooks. Each item
 * shows the name, a mark image and, for open goods, a struck-through original price in a font
 * loaded from resources. Tapping any item records a statistic, then opens the course detail for
 * open goods (state 1) or shows a toast for others. Mode 2 adds edge margins to the first and last
 * items; other modes leave margins as the layout sets them.
 */
package com.zenvetia.mall.ko

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.FontIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds
import com.zenvetia.mall.entity.KoGoodsEntity
import com.zenvetia.mall.ko.detail.KoClassDetailActivity

class KoListNoOpenAdapter(
    private val context: Context,
    private var goods: List<KoGoodsEntity>,
    private val mode: Int
    ) : BaseRecyclerAdapter<KoListNoOpenAdapter.ViewHolder>() {

    /**
     * Loaded once in init and shared by every holder; it is nullable, and a null value is passed
     * to setTypeface as it stands.
     */
    private val typeface: Typeface?

    init {
        typeface = TypefaceCompat.createFromResourcesFontFile(
            context,
            context.resources,
            FontIds.helvetica_lt_condensed, "",
            Typeface.NORMAL
        )
    }

    override fun _getItemCount() = goods.size

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_home_ko_no_open,
                parent, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder, position: Int) {
        // In mode 2 the first item gets a 10dp start margin, the last a 15dp end margin, and the
        // rest none; with a single item only the first rule applies.
        if (mode == 2) {
            // This is a safe cast: if the params carry no margins, every margin change below is
            // skipped.
            val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            if (position == 0) {
                params?.marginStart = DensityUtils.dip2px(context, 10f).toInt()
                params?.marginEnd = 0
            } else if (position == _getItemCount() - 1) {
                params?.marginStart = 0
                params?.marginEnd = DensityUtils.dip2px(context, 15f).toInt()
            } else {
                params?.marginStart = 0
                params?.marginEnd = 0
            }
        }

        val entity = goods[position]
        holder.nameView.text = entity.name

        val priceView = holder.priceView
        val strikePaint = priceView.paint
        // The strike flag is OR-ed in on every bind, so it stays set on recycled holders; closed
        // items hide it only because their text is empty.
        strikePaint.flags = strikePaint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        priceView.setTypeface(typeface, Typeface.NORMAL)

        val isOpen = entity.state == 1
        holder.markView.setImageResource(
                if (isOpen) DrawableIds.ko_free_tip else DrawableIds.ko_no_open_tip)
        // For example, an open item with originPrice 99 shows ¥99, while closed items show
        // nothing.
        priceView.text = if (isOpen) "¥${entity.originPrice}" else ""

        holder.itemView.setOnClickListener({
            val productNo = entity.productNo

            // The statistic is recorded for both open and closed items, before the branch.
            StatisticsUtils.recordActionWithValue(context, "click_goods", "kogoodslist_page",
                    productNo)
            if (isOpen) {
                context.startActivity(
                        KoClassDetailActivity.newIntent(context, productNo, entity.activityId.toString(),
                                "from_ko_list"))
            } else {
                ToastUtils.showToast(context, "稍后开放，敬请期待")
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All three views must exist in the item layout, or holder creation throws.
         */
        val nameView: TextView = itemView.findViewById<TextView>(ViewIds.majorName)!!
        val priceView: TextView = itemView.findViewById<TextView>(ViewIds.majorMoney)!!
        val markView: ImageView = itemView.findViewById<ImageView>(ViewIds.mark)!!
    }

    companion object
}
