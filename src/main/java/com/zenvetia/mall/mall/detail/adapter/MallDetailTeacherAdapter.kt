/*
 * Shows each teacher of a mall detail page as a banner image and, on tap, opens a chat with that
 * teacher through ChatLauncher. A null teacher list yields zero rows, so the non-null assertion in
 * onBindViewHolder is only reached when the list is present.
 */
package com.zenvetia.mall.mall.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.ChatLauncher
import com.zenvetia.core.entity.MallTeacherEntity
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.mall.R

class MallDetailTeacherAdapter(
    private val context: Context,
    private var teachers: List<MallTeacherEntity>?,
    private val categoryName: String?
) : RecyclerView.Adapter<MallDetailTeacherAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        if (teachers == null) return 0
        return teachers!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val teacher = teachers!![position]
        holder.bannerView.setImageURI(teacher.banner)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click_teacher_unit event is recorded only when no category name was given.
                // It is recorded before the address check, so it fires even when no chat starts.
                if (categoryName.isNullOrEmpty()) {
                    StatisticsUtils.recordEvent(context, "click_teacher_unit", "public_course_detail_page")
                }
                // Without an email263 address the tap does nothing further; otherwise the possibly
                // null categoryName is passed on to the chat.
                if (teacher.email263.isEmpty()) {
                    return
                }
                ChatLauncher.startChat(
                    teacher.email263,
                    teacher.teacherZenvetiaUserId,
                    teacher.headImgUrl,
                    categoryName
                )
            }
        })
    }

    override fun onCreateViewHolder(
        group: ViewGroup,
        pos: Int
    ): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_mall_detail_teacher, group, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerView: SimpleDraweeView = itemView.findViewById(R.id.banner)
    }
}
