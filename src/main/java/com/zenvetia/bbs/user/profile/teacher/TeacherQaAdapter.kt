/*
 * Lists a teacher's questions and answers in a RecyclerView. BaseRecyclerAdapter's underscore
 * hooks route the item count, view creation and binding to the inner ViewHolder. Each row shows
 * the question behind a smaller prefix mark, the answer, and the reply and like counts, and
 * reports taps to OnQaSelectListener. The adapter and its holders share qaList, which appendItems
 * grows before refreshing the whole list.
 */
package com.zenvetia.bbs.user.profile.teacher

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvetia.bbs.LayoutIds
import com.zenvetia.bbs.ViewIds
import com.zenvetia.bbs.entity.teacherprofile.TeacherQaEntity
import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.ui.emoji.EmojiTextUtils
import com.zenvetia.core.utils.ClickListenerWrapper
import com.zenvetia.core.utils.SpanFactory

class TeacherQaAdapter(private var context: Context?,
                       private var qaList: MutableList<TeacherQaEntity>?,
                       private var listener: OnQaSelectListener?) : BaseRecyclerAdapter<TeacherQaAdapter.ViewHolder>() {
    private var inflater : LayoutInflater = LayoutInflater.from(context)
    /**
     * A null list counts as empty, so no rows are bound.
     */
    override fun _getItemCount(): Int {
        return qaList?.size ?: 0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_teacher_qa, parent, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.bind(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bind(position: Int) {
            // Both views are set in each branch because holders are recycled. Row 0 shows the
            // header and hides the dotted line, and every other row does the reverse.
            if (position == 0) {
                itemView.findViewById<View>(ViewIds.view_head).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.view_dotted).visibility = View.GONE
            } else {
                itemView.findViewById<View>(ViewIds.view_head).visibility = View.GONE
                itemView.findViewById<View>(ViewIds.view_dotted).visibility = View.VISIBLE
            }
            val qa = qaList?.get(position)
            // When the item is null, the text views keep whatever they showed before.
            qa?.let {
                setQuestionText(itemView.findViewById(ViewIds.tv_question), qa.questionContent ?: "")
                itemView.findViewById<TextView>(ViewIds.tv_answer).text = qa.answerContent ?: ""
                itemView.findViewById<TextView>(ViewIds.tv_comment_count).text = qa.replyCount.toString()
                itemView.findViewById<TextView>(ViewIds.tv_like_count).text = qa.likeCount.toString()
            }
            // The listener receives the item even when it is null.
            itemView.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                listener?.onQaSelected(qa)
            }))
        }

        private fun setQuestionText(text: TextView, content: String) {
            val ssbText = SpannableStringBuilder()
            ssbText.append("问 ")
            // Shrinks only the first character, the prefix mark. If getTextSize gives 48, that
            // character is sized 28, while the content appended after it keeps the view's own
            // size.
            ssbText.setSpan(SpanFactory.createSizedSpan(context!!,
                    SpanFactory.getTextSize(text) - 20), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val topicText = EmojiTextUtils.parseEmoji(text, content)
            ssbText.append(topicText)
            text.text = ssbText
        }
    }

    /**
     * A null argument adds nothing, and a null qaList drops the items. The whole list is still
     * redrawn, not only the new range.
     */
    fun appendItems(list: List<TeacherQaEntity>?) {
        qaList?.addAll(list ?: ArrayList())
        notifyDataSetChanged()
    }

    interface OnQaSelectListener {
        fun onQaSelected(qa: TeacherQaEntity?)
    }
}
