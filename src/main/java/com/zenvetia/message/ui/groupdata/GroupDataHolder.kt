/*
 * Binds one group data message row: the sender's avatar and name, the message title, a formatted
 * creation time and an icon chosen by message type. Views are looked up with findViewById on every
 * bind. The click listener is replaced on each bind, so a recycled row reports its current item.
 * Each holder owns its own AvatarLoader.
 */
package com.zenvetia.message.ui.groupdata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.core.utils.ItemCallback
import com.zenvetia.core.utils.TimeUtils
import com.zenvetia.message.DrawableIds
import com.zenvetia.message.LayoutIds
import com.zenvetia.message.ViewIds
import com.zenvetia.message.entity.GroupDataEntity
import com.zenvetia.message.entity.MessageItemWrapper
import com.zenvetia.message.utils.AvatarLoader

class GroupDataHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_group_data, parent, false)) {
    private val avatarLoader: AvatarLoader = AvatarLoader()

    fun bind(data: MessageItemWrapper<GroupDataEntity>, callback: ItemCallback<MessageItemWrapper<GroupDataEntity>>?) {
        avatarLoader.loadAvatar(itemView.findViewById<SimpleDraweeView>(ViewIds.group_data_avatar), data.sender_id.toLong())
        itemView.findViewById<TextView>(ViewIds.group_data_teacher_name).text = data.sender_name
        itemView.findViewById<TextView>(ViewIds.group_data_rank_name).text = data.message_data?.title
        // create_ts is multiplied by 1000 as a Long before formatting, so it is read as seconds;
        // for example, 1500 becomes 1500000.
        itemView.findViewById<TextView>(ViewIds.group_data_time).text = TimeUtils.formatTimestamp(data.create_ts * 1000L)
        // 按群数据消息类型显示图标
        when (data.message_type) {
            // Types 67 to 70 each get an icon; any other type sets resource 0, which clears the
            // icon so a recycled row keeps none from its previous item.
            67 -> itemView.findViewById<ImageView>(ViewIds.group_data_rank_icon).setImageResource(DrawableIds.icon_group_data_talk)
            70 -> itemView.findViewById<ImageView>(ViewIds.group_data_rank_icon).setImageResource(DrawableIds.icon_group_data_lesson)
            68 -> itemView.findViewById<ImageView>(ViewIds.group_data_rank_icon).setImageResource(DrawableIds.icon_group_data_estimate)
            69 -> itemView.findViewById<ImageView>(ViewIds.group_data_rank_icon).setImageResource(DrawableIds.icon_group_data_estimate_all)
            else -> itemView.findViewById<ImageView>(ViewIds.group_data_rank_icon).setImageResource(0)
        }
        // The listener holds the wrapper from this bind and forwards it to the callback; with a
        // null callback, taps do nothing.
        itemView.findViewById<LinearLayout>(ViewIds.group_data_llyt).setOnClickListener(ClickListener(callback, data))
    }

    private class ClickListener (val callback: ItemCallback<MessageItemWrapper<GroupDataEntity>>?, val wrapper: MessageItemWrapper<GroupDataEntity>) : View.OnClickListener {
        override fun onClick(view: View) {
            callback?.onItemClick(wrapper)
        }
    }
}
