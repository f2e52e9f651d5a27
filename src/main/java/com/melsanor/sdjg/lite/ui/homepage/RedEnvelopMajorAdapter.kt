/*
 * Adapts MallAdapter for the red-envelope product list: null entries are dropped before the list
 * reaches the base adapter, rows are inflated from item_red_envelop_major, the money section is
 * hidden after the base binding, and labels are restyled in gray with a custom background.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvetia.core.entity.MajorEntity
import com.zenvetia.mall.mall.MallAdapter
import com.melsanor.sdjg.lite.R

/**
 * filterNotNull copies the list, so later changes to the caller's list do not reach the adapter.
 */
class RedEnvelopMajorAdapter(commodities: List<MajorEntity?>, context: Context) : MallAdapter(commodities.filterNotNull().toMutableList(), context) {

    private val inflateContext : Context = context

    override fun _onBindViewHolder(holder: ViewHolder, position: Int) {
        super._onBindViewHolder(holder, position)
        // Set after super so the base binding cannot leave the money layout visible.
        holder.moneyLayout.visibility = View.GONE
    }

    override fun _onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(inflateContext).inflate(R.layout.item_red_envelop_major, parent, false)
        return ViewHolder(itemView)
    }

    override fun createLabelView(original: Boolean): TextView {
        // The base label is stored first, so getLabelTextView below refers to it when it is restyled.
        setLabelTextView(super.createLabelView(original))
        getLabelTextView().setBackgroundResource(R.drawable.red_envelop_major_label_bg)
        getLabelTextView().textSize = 11f
        // Text size is 11 sp and the color resource is resolved through the label's own context.
        getLabelTextView().setTextColor(getLabelTextView().context.resources.getColor(R.color.color_value_9b9b9b))
        return getLabelTextView()
    }
}
