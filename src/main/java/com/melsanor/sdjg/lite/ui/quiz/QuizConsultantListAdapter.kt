/*
 * Shows counselor cards in a RecyclerView as a list that seems to have no end. A non-empty list
 * reports Int.MAX_VALUE items, and each bound position is mapped back into the real list with a
 * modulo, so scrolling wraps around to the first counselor. updateAdapter swaps in a new list and
 * rebinds everything. Each ViewHolder looks up its avatar, name and introduction views and fills
 * them from one entity.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.greendao.entity.CounselorListEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds

import org.jetbrains.anko.find

class QuizConsultantListAdapter(context: Context, private var counselors: List<CounselorListEntity>?) :
    BaseRecyclerAdapter<QuizConsultantListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A null or empty list gives 0 items, so nothing is bound; any non-empty list gives
     * Int.MAX_VALUE.
     */
    override fun _getItemCount() = if ((counselors?.size ?: 0) > 0) {
        Int.MAX_VALUE
    } else {
        0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.quiz_consultant_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        // This guard also keeps the modulo below from running with a size of zero.
        if (ListUtils.isEmpty(counselors)) {
            return
        }
        // Wraps the position around the list: with 3 counselors, position 7 binds index 7 % 3 = 1.
        holder?.bind(counselors!![position % counselors!!.size])
    }

    /**
     * Passing null or an empty list drops the count to 0 after notifyDataSetChanged.
     */
    fun updateAdapter(counselors: List<CounselorListEntity>?) {
        this.counselors = counselors
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(counselor: CounselorListEntity?) {
            if (counselor != null) {
                // With no picUrl the avatar is left as it was, so a recycled row keeps the image
                // it showed before.
                if (!TextUtils.isEmpty(counselor.picUrl)) {
                    itemView.find<SimpleDraweeView>(ViewIds.iv_avatar).setImageURI(counselor.picUrl)
                }
                itemView.find<TextView>(ViewIds.tv_consultant_name).text = counselor.counselorName
                itemView.find<TextView>(ViewIds.tv_introduction).text = counselor.introduction
            }
        }
    }

}
