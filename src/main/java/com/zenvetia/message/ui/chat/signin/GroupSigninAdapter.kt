/*
 * Renders sign-in picture paths as a single-choice list, where checkedStates maps each position to
 * its selected flag and a tap reports the chosen path.
 */
package com.zenvetia.message.ui.chat.signin

import android.content.Context
import android.view.ViewGroup
import com.zenvetia.core.ui.BaseNoHeadRecyclerAdapter
import com.zenvetia.message.ui.chat.signin.viewholder.GroupSigninViewHolder

class GroupSigninAdapter protected constructor(context: Context) : BaseNoHeadRecyclerAdapter<String, GroupSigninViewHolder>(context) {
    var checkedStates: HashMap<Int, Boolean>? = null
    var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(path: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupSigninViewHolder(parent)

    override fun onBindViewHolder(holder: GroupSigninViewHolder, position: Int) {
        val item = getItem(position)
        // checkedStates must be set before any bind; a position with no entry shows as unchecked.
        val checked = checkedStates!![position] ?: false
        holder.bind(item, checked)
        holder.itemView.setOnClickListener {
            // Clearing every stored flag before marking the tapped position keeps at most one item
            // checked, and notifyDataSetChanged then rebinds all rows so old check marks go away.
            for (entry in checkedStates!!.entries) {
                entry.setValue(false)
            }
            checkedStates!![position] = true
            listener?.onItemSelected(getItem(position))
            notifyDataSetChanged()
        }
    }
}
