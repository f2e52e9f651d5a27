/*
 * Builds a single scrolling TextView holding every agreement section as plain text, with 16dp
 * padding on each side.
 */
package com.zenvetia.mall.order.agreement

import android.app.Dialog
import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import com.zenvetia.core.utils.DensityUtils
import com.zenvetia.mall.entity.AgreementEntity

/**
 * Shows agreement sections as text: each section's title, then its content, then its child
 * sections, indented.
 */
class AgreementDialog(private val agreementEntities: List<AgreementEntity>, context: Context) : Dialog(context) {
    init {
        val text = TextView(context)
        val padding = DensityUtils.dip2px(context, 16f).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = StringBuilder().apply { agreementEntities.forEach { append(this, it, "") } }
        setContentView(ScrollView(context).apply { addView(text) })
    }

    /**
     * Recurses depth first, and each level adds four spaces, so a grandchild's lines start with
     * eight. Every title gets a line, but an empty content adds none.
     */
    private fun append(out: StringBuilder, entity: AgreementEntity, indent: String) {
        out.append(indent).append(entity.title).append('\n')
        if (entity.content.isNotEmpty()) out.append(indent).append(entity.content).append('\n')
        entity.children.forEach { append(out, it, "$indent    ") }
    }
}
