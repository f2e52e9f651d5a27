/*
 * Shows quiz options as a single-choice list: tapping a row checks that option and unchecks the
 * previous one. The state lives in two places. Each QuizOptionEntity's checked flag decides which
 * mark icon onBindViewHolder shows. selectedPosition tells onClick which option to clear. Each
 * bound row carries its position in its tag and sends its clicks to the adapter itself.
 */
package com.melsanor.sdjg.lite.ui.quiz.rule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.utils.StatisticsUtils
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.ui.quiz.QuizOptionEntity
import org.jetbrains.anko.imageResource

class EnterSchoolOptionAdapter(
    private val options: List<QuizOptionEntity>

) : RecyclerView.Adapter<EnterSchoolOptionAdapter.ViewHolder>(),
    View.OnClickListener {

    /**
     * -1 means nothing has been chosen through this adapter yet.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.itemView.apply {
            findViewById<ImageView>(R.id.optionMark).imageResource =
                if (option.checked) R.drawable.ic_enter_school_option_selected else R.drawable.ic_enter_school_option_unselect

            findViewById<TextView>(R.id.optionContent).text = option.content

            // The tag tells the shared click handler which row was tapped; it holds the position
            // from bind time.
            tag = position
            setOnClickListener(this@EnterSchoolOptionAdapter)
        }
    }

    override fun getItemCount() = options.size

    /**
     * Example: with option 2 selected, tapping row 4 checks option 4, unchecks option 2 and
     * rebinds both rows. Tapping row 4 again returns early and records no event.
     */
    override fun onClick(v: View?) {
        (v?.tag as? Int)?.let {
            val lastPosition = selectedPosition
            if (lastPosition == it) {
                return
            }
            selectedPosition = it
            options[selectedPosition].checked = true
            notifyItemChanged(selectedPosition)

            if (lastPosition != -1) {
                options[lastPosition].checked = false
                notifyItemChanged(lastPosition)
            }
            StatisticsUtils.recordEvent(v.context, "click_choose_answer", "join_test_page")
        }
    }

    class ViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_enter_school_option, parent, false)
    )
}
