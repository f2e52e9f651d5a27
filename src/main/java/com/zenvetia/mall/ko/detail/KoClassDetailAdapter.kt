/*
 * Flattens a course detail into one RecyclerView list. setData rebuilds rows and tabs together:
 * each non-empty section appends a title row followed by its content and records where that title
 * sits. Picture rows use view type 1, a SimpleDraweeView sized by the picture's aspect ratio.
 * Title and lesson rows share view type 0, a padded TextView, and differ only in text size.
 * getTabTitles hands the recorded (title, position) pairs to the tab bar so that a tab can scroll
 * to its section.
 */
package com.zenvetia.mall.ko.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.mall.entity.KoClassDetailEntity

/**
 * The sections of a KO course detail in one list: the course introduction's pictures, the
 * teachers' pictures and the timetable, each after its title row. Sections without content are
 * left out.
 */
class KoClassDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A section title, an introduction or teacher picture with its server width and height, or one
     * formatted timetable line.
     */
    private sealed class Row {
        class Title(val text: String) : Row()
        class Picture(val url: String?, val width: Int, val height: Int) : Row()
        class Lesson(val text: String) : Row()
    }

    private val rows = ArrayList<Row>()
    /**
     * Each pair is a section title and the index of its title row in rows.
     */
    private val tabs = ArrayList<Pair<String, Int>>()

    fun setData(data: KoClassDetailEntity) {
        rows.clear()
        tabs.clear()
        section("课程介绍", data.classIntros.orEmpty().map { Row.Picture(it.url, it.width, it.height) })
        section("讲师介绍", data.teacherIntros.orEmpty().map { Row.Picture(it.url, it.width, it.height) })
        // Lessons are numbered from 1 in list order, and each null field becomes an empty string,
        // so the third course starts with "3. " even when its name is missing.
        section("课程表", data.courses.orEmpty().mapIndexed { i, course ->
            Row.Lesson("${i + 1}. ${course.teachUnitName ?: ""}  ${course.startDate ?: ""} ${course.startTime ?: ""}-${course.endTime ?: ""}  ${course.attendClassTeacher ?: ""}")
        })
    }

    /** Each tab's title and the list position of its section. */
    fun getTabTitles(): List<Pair<String, Int>> = tabs

    private fun section(title: String, content: List<Row>) {
        if (content.isEmpty()) return
        // The position is recorded before the title is added, so it points at the title row. With
        // three introduction pictures, rows 0 to 3 hold that section and the teacher tab gets
        // position 4.
        tabs.add(title to rows.size)
        rows.add(Row.Title(title))
        rows.addAll(content)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * View type 1 is used for pictures; titles and lessons share view type 0.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is Row.Picture) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) SimpleDraweeView(context) else TextView(context).apply {
            // The padding is 12dp on the sides and 6dp at the top and bottom, converted to pixels
            // with the screen density.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Title -> (holder.itemView as TextView).apply {
                text = row.text
                textSize = 16f
            }
            is Row.Lesson -> (holder.itemView as TextView).apply {
                text = row.text
                textSize = 14f
            }
            is Row.Picture -> (holder.itemView as SimpleDraweeView).apply {
                // The width-to-height ratio lets the view derive its height from the full width.
                // For example, 750×375 gives 2.0. The ratio is applied only when both sizes are
                // positive.
                if (row.width > 0 && row.height > 0) aspectRatio = row.width.toFloat() / row.height
                setImageURI(row.url)
            }
        }
    }
}
