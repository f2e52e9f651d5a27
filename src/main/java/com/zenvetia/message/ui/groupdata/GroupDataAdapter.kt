/*
 * Holds the group data message list behind a base adapter that also counts header and footer rows,
 * and binds each item to a GroupDataHolder. The activity replaces the list with setItems for the
 * first page, extends it with appendItems for later pages and reads getLastItem as the paging
 * cursor. Neither setItems nor appendItems notifies, so callers must call notifyDataSetChanged
 * themselves. Tapping a row opens the rank screen for that message.
 */
package com.zenvetia.message.ui.groupdata

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ItemCallback
import com.zenvetia.message.entity.GroupDataEntity
import com.zenvetia.message.entity.MessageItemWrapper
import com.zenvetia.message.ui.grouprank.GroupRankActivity
import com.zenvetia.message.ui.grouprank.RankType

class GroupDataAdapter constructor(private val context: Context, private val groupId: Int) : BaseRecyclerAdapter<GroupDataHolder>() {
    private var items: MutableList<MessageItemWrapper<GroupDataEntity>> = ArrayList()

    override fun _getItemCount(): Int {
        return items.size
    }

    public override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupDataHolder(parent)
    }

    fun appendItems(data: List<MessageItemWrapper<GroupDataEntity>>) {
        items.addAll(data)
    }

    fun setItems(data: List<MessageItemWrapper<GroupDataEntity>>) {
        if (items.size > 0) {
            items.clear()
        }
        items.addAll(data)
    }

    fun getLastItem(): MessageItemWrapper<GroupDataEntity>? {
        // Returns null for an empty list, and in that case the activity sends no next-page
        // request.
        return if (items.size == 0) null else items[items.size - 1]
    }

    override fun _onBindViewHolder(holder: GroupDataHolder, position: Int) {
        holder.bind(items[position], object : ItemCallback<MessageItemWrapper<GroupDataEntity>> {
            override fun onItemClick(item: MessageItemWrapper<GroupDataEntity>?) {
                val messageData = item?.message_data
                // A row without message_data does nothing on tap; otherwise its rank count, query
                // time, title and class id go to the rank screen together with groupId.
                if (messageData != null) {
                    context.startActivity(GroupRankActivity.createIntent(context, toRankType(item?.message_type), groupId, messageData.rankCount, messageData.queryTime, messageData.title, messageData.classId))
                }
            }
        })
    }

    // 群数据消息类型 67~70 对应的排行类型
    fun toRankType(messageType: Int?): RankType? {
        if (messageType == 67) {
            return RankType.LIVENESS
        } else if (messageType == 68) {
            return RankType.RANKLIST_ESTIMATED_INCREAMENT
        } else if (messageType == 69) {
            return RankType.RANKLIST_ESTIMATED_SCORE
        } else if (messageType == 70) {
            return RankType.ATTEND
        } else {
            // Any other type gives null, which is still passed on to the rank screen's intent.
            return null
        }
    }
}
