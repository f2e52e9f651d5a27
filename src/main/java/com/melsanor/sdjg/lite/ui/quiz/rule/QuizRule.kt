/*
 * Shows a horizontal ruler of eleven ticks, labelled 0 to 100 in steps of 10, and scrolls it so
 * the tick for a given row is highlighted. Each setCurrentRow call builds a fresh layout manager
 * and adapter and blocks touches on iv_space. It also keeps one scroll listener, which goes on
 * nudging the scroll while the selected tick lies right of centre.
 */
package com.melsanor.sdjg.lite.ui.quiz.rule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.sdjg.lite.R
import kotlinx.android.synthetic.main.layout_rule_quiz.view.*

class QuizRule @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_rule_quiz, this, true)
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun setCurrentRow(row: Int) {
        // Integer division picks the tick: row 47 gives position 4, labelled 40. Rows of 110 or
        // more give a position past the last tick, so no tick is highlighted.
        val position = row / 10
        val arrListDefault = IntArray(11) { it }
        iv_space.setOnTouchListener(TouchConsumer)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_rule.layoutManager = layoutManager
        rv_rule.adapter = RulerAdapter(arrListDefault.asList(), position)
        // Removing the previous call's listener stops repeated calls from stacking listeners that
        // chase old positions.
        scrollListener?.let { rv_rule.removeOnScrollListener(it) }
        rv_rule.smoothScrollToPosition(position)
        rv_rule.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val centerPosition =
                    (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2
                if (position > centerPosition) {
                    // Posting defers the new scroll until the current scroll callback has
                    // returned.
                    rv_rule.post { rv_rule.smoothScrollToPosition(position * 2 - centerPosition) }
                }
            }
        }.also { scrollListener = it })
    }
}
