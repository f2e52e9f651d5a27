/*
 * Lists payment methods as rows with an icon, a name, a divider and a single-choice mark, and
 * reports which entry is chosen. setPayBankList fills the adapter's own list, and each row's click
 * moves selectedPosition and redraws every row. onBindViewHolder draws the mark from that
 * position, and getSelectedItem reads the entry at it.
 */
package com.zenvetia.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.ListUtils
import com.zenvetia.core.utils.pay.PayBankEntity
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds

class PaymentAdapter : RecyclerView.Adapter<PaymentAdapter.ViewHolder>() {


    /**
     * The adapter's own copy: callers' lists are copied in, so later changes to the caller's list
     * do not reach it.
     */
    private var payBankList: ArrayList<PayBankEntity> = ArrayList()

    /**
     * Starts at 0, so the first row shows as chosen until the user taps another.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return payBankList.size
    }

    fun setPayBankList(list: List<PayBankEntity?>?) {
        if (!ListUtils.isEmpty(payBankList)) {
            payBankList.clear()
        }
        if (!ListUtils.isEmpty(list)) {
            // Null entries are dropped. For example, [a, null, b] stores two rows.
            payBankList.addAll(list!!.filterNotNull())
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_payment, parent, false)
        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            // Reads the holder's position at click time, not at creation, because holders are
            // recycled across rows.
            selectedPosition = holder.adapterPosition
            // A full refresh rebinds every row, so the previously chosen row switches back to the
            // unselected icon.
            notifyDataSetChanged()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payBankEntity = payBankList[position]

        holder.paymentName.text = payBankEntity.payMethodName ?: ""

        // With three items, only position 2 hides its divider.
        if (position == payBankList.size - 1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }

        // Only the code "FM_WEIXIN" gets the WeChat icon; every other code, including null, gets
        // the Alipay icon.
        if (payBankEntity.payMethodCode == "FM_WEIXIN") {
            holder.paymentIcon.setImageResource(DrawableIds.wechat_pay_icon)
        } else {
            holder.paymentIcon.setImageResource(DrawableIds.alipay_icon)
        }

        if (payBankEntity.defaultCheckFlag == 0) {
            holder.selectedIcon.setImageResource(DrawableIds.payment_unselected_icon)
        } else {
            holder.selectedIcon.setImageResource(DrawableIds.payment_selected_icon)
        }

        // This check runs last, so selectedPosition, not defaultCheckFlag, decides the icon that
        // stays.
        if (position == selectedPosition) {
            holder.selectedIcon.setImageResource(DrawableIds.payment_selected_icon)
        } else {
            holder.selectedIcon.setImageResource(DrawableIds.payment_unselected_icon)
        }
    }

    fun getSelectedItem(): PayBankEntity {
        // Needs a non-empty list, since index 0 is out of range on an empty one.
        return payBankList[selectedPosition]
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val paymentIcon: ImageView = itemView.findViewById(ViewIds.paymentIcon)
        val paymentName: TextView = itemView.findViewById(ViewIds.paymentName)
        val selectedIcon: ImageView = itemView.findViewById(ViewIds.selectedIcon)
        val line: View = itemView.findViewById(ViewIds.line)
    }

}
