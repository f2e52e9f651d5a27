/*
 * Holds one FAQ card row and looks up its question TextView once, at construction, so binding does
 * not search the layout again.
 */
package com.zenvetia.message.ui.chat.groupchat.faq

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.message.ViewIds

class FaqCardItemHolderView constructor(itemView: View) : RecyclerView.ViewHolder(itemView){

    var questionView:TextView? = null

    init {
        questionView = itemView.findViewById<TextView>(ViewIds.faq_card_question)
    }

}
