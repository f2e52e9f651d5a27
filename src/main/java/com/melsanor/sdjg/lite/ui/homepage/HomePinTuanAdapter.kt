/*
 * Feeds a group-buying list that repeats its groups without end. Each row shows a status text
 * derived from the remaining seats and exactly four avatars. The adapter reports a huge item count
 * and wraps positions back onto the list, while each ViewHolder turns a GroupEntity into values
 * set on the item's data binding.
 */
package com.melsanor.sdjg.lite.ui.homepage

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.entity.GroupEntity
import com.zenvetia.core.entity.GroupMember
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.ListUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.ItemPintuanBinding

// 拼团列表Adapter
class HomePinTuanAdapter(private var context: Context, private var groups: ArrayList<GroupEntity>?) : BaseRecyclerAdapter<HomePinTuanAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Any non-empty list reports Integer.MAX_VALUE rows, so scrolling seems endless; binding maps
     * each position back with a modulo.
     */
    override fun _getItemCount(): Int {
        if (ListUtils.isEmpty(groups))
            return 0
        return Integer.MAX_VALUE
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        val binding = ItemPintuanBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder ?: return
                    if (!ListUtils.isEmpty(groups))
                    {
                        // With 3 groups, position 7 binds groups[7 % 3], which is groups[1].
                        holder.bind(groups!![position % groups!!.size])
                    }else {
                        holder.bindSoldOut();
                    }
    }

    class ViewHolder(private var binding: ItemPintuanBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has one placeholder member that fills every empty avatar slot; its avatar is
         * a res-scheme URI built from the default avatar drawable id.
         */
        private val defaultMember = GroupMember()

        init {
            // 初始化默认占位头像
            defaultMember.avatar = Uri.Builder().scheme("res").path("/" + R.drawable.im_button_avatar_default).build().toString()
        }

        fun bind(group: GroupEntity) {

            var status = ""
            // remainNum 0 shows the group as complete, and 1 to 3 show that many seats left. Any
            // other value, including negatives and numbers above 3, shows four seats left.
            when(group.remainNum){
                0 -> {
                    status = "已成团"
                }
                1 -> {
                    status = "仅剩一席"
                }
                2 -> {
                    status = "仅剩二席"
                }
                3 -> {
                    status = "仅剩三席"
                }
                else -> {
                    status="仅剩四席"
                }

            }
            binding?.pinTuanStatus = status
            // 头像
            val groupMembers = ArrayList<GroupMember>()
            // There are always exactly four slots: with two members the row gets their two member
            // entries followed by two placeholders, and members beyond the fourth are dropped.
            for (i in 0..3) {
                if (group.grouponGroupMemberList.size > i) groupMembers.add(group.grouponGroupMemberList[i].member)
                else {
                    groupMembers.add(defaultMember)

                }
            }
            binding?.groupMembers = groupMembers
        }
        fun bindSoldOut() {
           binding?.pinTuanStatus = "已成团"
           val groupMembers = ArrayList<GroupMember>()
           for(i in 0..3){
               groupMembers.add(defaultMember)
           }
           binding?.groupMembers = groupMembers
       }
    }


}
