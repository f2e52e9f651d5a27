/*
 * Binds each integer to a ruler tick labelled with ten times its value. The tick whose value
 * equals selectedValue gets a visible cursor and a different colour resource.
 */
package com.melsanor.sdjg.lite.ui.quiz.rule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.FeatureFlags
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.item_ruler.view.*
import org.jetbrains.anko.textColor

class RulerAdapter(private val dataList: List<Int>, private val selectedValue: Int) :
    RecyclerView.Adapter<RulerAdapter.MyHolder>() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindValue(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ruler, parent, false)
        return MyHolder(view)
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindValue(value: Int) {
            itemView.tv_rule.text = "${value * 10}"
            // Both branches set the cursor and the colour, because a recycled holder may still
            // show an earlier tick's selection. The match is on the value, not on the position.
            if (value == selectedValue) {
                itemView.iv_cursor.visibility = View.VISIBLE
                itemView.tv_rule.textColor = FeatureFlags.getColor(itemView.context, R.color.color_value_006cfc)
            } else {
                itemView.tv_rule.textColor = FeatureFlags.getColor(itemView.context, R.color.color_value_9c9b9b)
                itemView.iv_cursor.visibility = View.INVISIBLE
            }
        }
    }
}
