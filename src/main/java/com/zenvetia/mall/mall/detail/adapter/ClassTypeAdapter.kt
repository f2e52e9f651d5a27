/*
 * Binds a list of ClassTypeEntity items to RecyclerView rows that show a name, a price and an
 * intro, styles each row by its itemStyleType, and opens ClassDetailActivity when a row is tapped.
 * The nested ViewHolder looks up the four views once, when it is created. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder fills and styles the views and sets the tap
 * listener. The top flag is set through enableTopMargin and read by onBindViewHolder on every
 * bind, so it only affects rows bound after it is set.
 */
package com.zenvetia.mall.mall.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.core.ProvinceHolder
import com.zenvetia.core.entity.ClassTypeEntity
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.R
import com.zenvetia.mall.mall.classdetail.ClassDetailActivity

import org.jetbrains.anko.textColorResource

class ClassTypeAdapter(
    private val context: Context,
    private var classTypes: List<ClassTypeEntity>
) : RecyclerView.Adapter<ClassTypeAdapter.ViewHolder>() {

    /**
     * Once true it stays true, because nothing sets it back. No branch clears a margin either, so
     * while it is false each row keeps whatever top margin its layout gives.
     */
    private var top = false

    override fun getItemCount(): Int {
        return classTypes.size
    }

    fun enableTopMargin() {
        top = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mall_class_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // While the flag is set, every bind applies the same 18 dp top margin, converted to pixels
        // by DensityUtils, to each row, including recycled ones.
        if (top) {
            val mlp = holder.itemView
                .layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = DensityUtils.dip2px(context, 18f).toInt()
            holder.itemView.layoutParams = mlp
        }
        val classType = classTypes[pos]
        holder.nameView.text = classType.itemName
        holder.priceView.text = "¥\t" + classType.itemPrice
        holder.introView.text = classType.itemIntro
        // These defaults (shape ai_3, the AI arrow, white text) remain for any itemStyleType not
        // matched below, including null. The "3"/"default1" and "4"/"default2" branches differ
        // from them only in the background shape.
        var shapeId = R.drawable.shape_mall_class_type_ai_3
        var arrowId = R.drawable.mall_ai_arrow
        var textColorId = R.color.white
        var introColorId = R.color.white
        when (classType.itemStyleType) {
            "1" -> {
                shapeId = R.drawable.shape_mall_class_type_gold
                arrowId = R.drawable.mall_gold_arrow
                textColorId = R.color.color_value_aa5900
                introColorId = R.color.color_value_bb6600
            }
            "2" -> {
                shapeId = R.drawable.shape_mall_class_type_diamond
                arrowId = R.drawable.mall_diamonds_arrow
                textColorId = R.color.color_value_515d6b
                introColorId = R.color.color_value_515d6b
            }
            "3", "default1" -> {
                shapeId = R.drawable.shape_mall_class_type_ai_1
                arrowId = R.drawable.mall_ai_arrow
                textColorId = R.color.white
                introColorId = R.color.white
            }
            "4", "default2" -> {
                shapeId = R.drawable.shape_mall_class_type_ai_2
                arrowId = R.drawable.mall_ai_arrow
                textColorId = R.color.white
                introColorId = R.color.white
            }
        }
        holder.introView.textColorResource = introColorId
        holder.nameView.textColorResource = textColorId
        holder.priceView.textColorResource = textColorId
        holder.arrowView.setImageResource(arrowId)
        holder.itemView.setBackgroundResource(shapeId)
        // A new listener is set on each bind, so a recycled row opens the item it now shows. The
        // province is read from ProvinceHolder when the row is tapped, not when it is bound, and
        // the look_goods event is tracked after the activity is started.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val holder = ProvinceHolder.Holder.getInstance()
                val provinceId = holder.provinceId
                val provinceName = holder.provinceName
                val intent = ClassDetailActivity.newIntent(
                    context, classType.itemNo, provinceId,
                    provinceName, classType.packageId
                )
                context.startActivity(intent)
                EventTracker.trackEvent(
                    context.applicationContext,
                    "look_goods"
                )
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val arrowView: ImageView = itemView.findViewById(R.id.arrowImage)
        val introView: TextView = itemView.findViewById(R.id.introduce)
    }
}
