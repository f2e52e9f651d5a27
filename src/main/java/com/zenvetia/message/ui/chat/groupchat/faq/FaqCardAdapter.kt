/*
 * Shows FAQ questions as tappable cards. On a tap, it loads the tapped question and its
 * sub-questions from the local IM database, using the question's id and the adapter's groupId. The
 * results reach the screen only when the Context passed in implements SunConsultView.
 */
package com.zenvetia.message.ui.chat.groupchat.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.greendao.imentity.FaqQuestionEntity
import com.zenvetia.message.LayoutIds
import com.zenvetia.message.im.common.IMDBHelper
import com.zenvetia.message.ui.chat.sunconsult.SunConsultView

class FaqCardAdapter(internal val context: Context, internal val questions: List<FaqQuestionEntity>, internal val groupId: Long) : RecyclerView.Adapter<FaqCardItemHolderView>() {

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: FaqCardItemHolderView, position: Int) {
        holder.questionView?.text = questions[position].questionName
        holder.questionView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The entity is re-read from the database instead of taken from the list, and the
                // Long questionId is narrowed to Int for the lookup; a null result leaves both the
                // entity and the sub-question list null.
                var faqQuestionEntity = IMDBHelper.getFaqQuestionEntity(context, questions[position].questionId.toInt(), groupId)
                var faqSubQuestionList: MutableList<FaqQuestionEntity>? = null
                if (faqQuestionEntity != null && faqQuestionEntity.subQuestionId != null){
                    faqSubQuestionList = IMDBHelper.getFaqSubQuestions(context,faqQuestionEntity.subQuestionId, groupId)
                }

                // Sub-questions are shown before the question itself, and a null list is passed
                // when there are none; with any other Context the tap does nothing.
                if (context is SunConsultView){
                    context.showSubQuestions(faqSubQuestionList)
                    context.showFaqQuestion(faqQuestionEntity, true)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqCardItemHolderView {
        var view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_faq_card, parent, false)
        return FaqCardItemHolderView(view)
    }
}
