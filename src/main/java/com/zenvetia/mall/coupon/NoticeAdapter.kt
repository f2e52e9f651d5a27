/*
 * Binds a list of strings into RecyclerView rows, one row per string, with each string set as the
 * text of the row's noticeContent view. getItemCount follows the list size, and rows are inflated
 * from item_coupon_detail_notice.
 */
package com.zenvetia.mall.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.mall.R

class NoticeAdapter(private val context: Context, private val notices: List<String>) : RecyclerView.Adapter<NoticeAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.contentView.text = notices[position]
    }

    override fun getItemCount(): Int {
        return notices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_coupon_detail_notice, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the inflated row has no noticeContent view.
         */
        val contentView: TextView = itemView.findViewById<TextView>(R.id.noticeContent)!!
    }
}
