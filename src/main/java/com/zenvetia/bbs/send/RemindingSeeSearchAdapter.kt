/*
 * Shows mention search results, one row per AtUserEntity, on top of BaseRecyclerAdapter, which
 * keeps the header and footer rows that the underscore methods leave out. The activity sets a new
 * key with setKeyWord, then gives a new list with replaceItems or clearItems; binding reads that
 * key to mark matches in nick and real names. A row tap goes to
 * OnItemSelectListener.finishWithResult with that row's entity.
 */
package com.zenvetia.bbs.send

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.bbs.R
import com.zenvetia.core.span.at.AtUserEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.DensityUtils

/**
 * entities is the constructor's list held by reference, so replaceItems and clearItems change the
 * caller's list as well.
 */
class RemindingSeeSearchAdapter internal constructor(private val context: Context, private val entities: MutableList<AtUserEntity>) : BaseRecyclerAdapter<RemindingSeeSearchAdapter.ViewHolder>() {

    private var mListener: OnItemSelectListener? = null
    /**
     * Read only while binding, so a new key shows on a row once that row is rebound.
     */
    private var keyWord = ""

    override fun _getItemCount(): Int {
        return entities.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_reminding_see, parent, false))
    }

    /**
     * Clears, refills and redraws every row with notifyDataSetChanged, with no diffing.
     */
    fun replaceItems(items: MutableList<AtUserEntity>) {
        entities.clear()
        entities.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        entities.clear()
        notifyDataSetChanged()
    }

    fun setKeyWord(key: String) {
        keyWord = key
    }

    override fun _onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = entities[position]
        holder.avatar.setImageURI(entity.avatar)
        // "V" and "T" each show a badge image; any other value, null included, hides it, so a
        // recycled row keeps no old badge.
        when (entity.userType) {
            "V" -> {
                holder.mark.visibility = View.VISIBLE
                holder.mark.setImageResource(R.drawable.zenvetia_vip)
            }
            "T" -> {
                holder.mark.visibility = View.VISIBLE
                holder.mark.setImageResource(R.drawable.teacher)
            }
            else -> holder.mark.visibility = View.GONE
        }

        val color = Color.parseColor("#197EE0")
        holder.nickName.text = DensityUtils.highlight(color, entity.nickName, keyWord)

        val realName = entity.realName
        if (TextUtils.isEmpty(realName)) {
            holder.realName.visibility = View.GONE
        } else {
            // The real name goes in full-width parentheses, with one more added at the start or
            // end when the keyword starts or ends with one: key "（a" and real name "ab" give
            // "（（ab）".
            val sb = StringBuilder("（")
            holder.realName.visibility = View.VISIBLE
            if (keyWord.startsWith("（")) {
                sb.append("（")
            }
            sb.append(realName)
            sb.append("）")
            if (keyWord.endsWith("）")) {
                sb.append("）")
            }

            holder.realName.text = DensityUtils.highlight(color, sb.toString(), keyWord)
        }

        // Taps before setListener do nothing; the entity is the one captured for this row when it
        // was bound.
        holder.layout.setOnClickListener { if (mListener != null) mListener!!.finishWithResult(entity) }
    }

    fun setListener(mListener: OnItemSelectListener) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: SimpleDraweeView
        val mark: ImageView
        val nickName: TextView
        val realName: TextView
        val layout: View

        init {
            avatar = itemView.findViewById(R.id.image)
            mark = itemView.findViewById(R.id.mark)
            nickName = itemView.findViewById(R.id.nickName)
            realName = itemView.findViewById(R.id.realName)
            layout = itemView.findViewById<RelativeLayout>(R.id.layout)
        }
    }

    interface OnItemSelectListener {
        fun finishWithResult(mAtUserEntity: AtUserEntity)
    }

}
