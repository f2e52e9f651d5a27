/*
 * Feeds a RecyclerView with chat messages for full-screen display. updateAdapter swaps in a whole
 * list and asks for a full rebind, and each row inflates one layout. Each ViewHolder renders its
 * message as colored HTML text with an optional vip badge. Tapping a row logs a statistics event
 * and opens a MessageDialog for messages sent by other users.
 */
package com.melsanor.sdjg.lite.ui.roomutil.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ViewIds
import com.melsanor.sdjg.lite.ui.live.lotterydialogs.MessageDialog
import com.melsanor.sdjg.lite.ui.roomutil.entity.TextChatMsg

/**
 * 全屏状态下消息的适配器
 * 仅为vip值为0,1,2,3的消息设置内容
 * 所有消息颜色用固定格式
 */
class MessageAdapterFullScreen : RecyclerView.Adapter<MessageAdapterFullScreen.ViewHolder>() {

    /**
     * Null until updateAdapter is first called, so getItemCount reports 0 rows until then.
     */
    private var messageList : List<TextChatMsg>? = null

    override fun getItemCount(): Int {
        return messageList?.size ?: 0
    }

    fun updateAdapter(messageList: List<TextChatMsg>){
        this.messageList = messageList
        // Triggers a full rebind because no per-item change information is computed for the new
        // list.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so get stays in range while the
        // list is replaced only through updateAdapter.
        holder.bindData(messageList?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_message_full_screen, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Holders are recycled, so text and the vip icon are cleared first; content is only set
         * for vip 0 to 3.
         */
        fun bindData(msg: TextChatMsg?) {
            // A null message returns before any reset, so the recycled holder keeps its previous
            // row's content and click listener.
            if (msg == null){
                return
            }
            itemView.findViewById<TextView>(ViewIds.tv_message_content_fullscreen).text = ""
            itemView.findViewById<ImageView>(ViewIds.iv_identify_full_screen).visibility = View.GONE
            // Only the cmd values join and message produce text. Any other cmd, or a vip outside 0
            // to 3, leaves the text empty from the reset above.
            when {
                // Join rows color both name and text gold, separated by a space: name Ann with msg
                // joined renders as Ann joined.
                msg.cmd == "join" -> {
                    itemView.findViewById<ImageView>(ViewIds.iv_identify_join).visibility = View.GONE
                    when (msg.vip){
                        0, 1, 2 , 3 ->
                            itemView.findViewById<TextView>(ViewIds.tv_message_content_fullscreen)
                                .text = Html.fromHtml("<font color='#FFCD75'>${Html.escapeHtml(msg.name)} </font><font color='#FFCD75'>${Html.escapeHtml(msg.msg)}</font>")
                    }
                }
                msg.cmd == "message" -> {
                    itemView.findViewById<ImageView>(ViewIds.iv_identify_join).visibility = View.GONE
                    when (msg.vip){
                        0,
                        1,
                        2 ,
                        3 ->{
                            // Name and msg are escaped before being embedded, so user text such as
                            // <b> shows literally instead of as markup. The name is grey with a
                            // full-width colon, and the body is white.
                            itemView.findViewById<TextView>(ViewIds.tv_message_content_fullscreen)
                                .text = Html.fromHtml("<font color='#DADADA'>${Html.escapeHtml(msg.name)}：</font><font color='#FFFFFF'>${Html.escapeHtml(msg.msg)}</font>")
                        }
                    }
                }
            }

            //重置vip图标
            when (msg.vip){
                // Only vip 3 shows the badge. Other vip values stay hidden from the reset at the
                // top.
                0, 1 , 2  ->  itemView.findViewById<ImageView>(ViewIds.iv_identify_full_screen).visibility = View.GONE
                3 -> itemView.findViewById<ImageView>(ViewIds.iv_identify_full_screen).visibility = View.VISIBLE
            }

            // The listener is replaced on each bind, so a click always refers to the currently
            // bound msg. The event is logged for every click, but the dialog opens only when the
            // sender's userId differs from the logged-in user's.
            itemView.setOnClickListener{
                StatisticsUtils.onEvent(it.context, "click_barrage_name", "live_broadcast_page")
                if (msg.userId != UserUtils.getUserId(it.context)){
                    MessageDialog(it.context, msg).show()
                }
            }
        }
    }
}
