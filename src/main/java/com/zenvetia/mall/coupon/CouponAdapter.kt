/*
 * Shows a list of coupons. CouponBinder.binder draws each row's face value and status mark, and
 * its formatTimeCaps draws the expiry text from the parsed validEnd. Row clicks go to the optional
 * listener along with the row's current position.
 */
package com.zenvetia.mall.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.entity.CouponItemEntity
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.ViewIds

class CouponAdapter(private val context: Context,
                    private var coupons: List<CouponItemEntity>,
                    private val clickListener: CouponItemClickListener?) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {


    interface CouponItemClickListener {
        fun onItemClick(position: Int, entity: CouponItemEntity)
    }

    fun setCoupons(coupons: List<CouponItemEntity>) {
        // Only swaps the reference and does not copy the list, so changes the caller makes to that
        // list show on the next bind.
        this.coupons = coupons
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponItemEntity = coupons[position]
        CouponBinder.binder.bindFaceValue(holder.faceValue, couponItemEntity)

        // validEnd must match the pattern "yyyy-MM-dd HH:mm:ss" to be parsed into milliseconds.
        val validEnd = TimeUtils.parseToMillis(couponItemEntity.validEnd,"yyyy-MM-dd HH:mm:ss")
        holder.timeCaps.text = CouponBinder.binder.formatTimeCaps(validEnd)

        CouponBinder.binder.bindMarkState(holder.markState, couponItemEntity)

        // With a null listener, rows get no click handler at all.
        clickListener?.let {
            holder.itemView.setOnClickListener(){
                // The position is read when the click happens, while the entity is the one
                // captured at bind time.
                clickListener.onItemClick(holder.adapterPosition, couponItemEntity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the constructor's context rather than the parent's.
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_coupon_list, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val faceValue: TextView = itemView.findViewById<TextView>(ViewIds.faceValue)// 面额
        val timeCaps: AppCompatTextView = itemView.findViewById<AppCompatTextView>(ViewIds.timeCaps) // 使用期限
        val markState: ImageView = itemView.findViewById<ImageView>(ViewIds.markState)// 用于判断状态
    }
}
