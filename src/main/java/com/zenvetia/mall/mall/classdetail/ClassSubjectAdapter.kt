/*
 * Backs an ExpandableListView with subjects as groups and their modules as children. A null list
 * is stored as an empty one, both at construction and in setSubjects. setSubjects also notifies
 * the list. Both kinds of row are plain TextViews made by row(), which differ only in text size
 * and left indent. Ids come from subjectId and moduleId and are declared stable.
 */
package com.zenvetia.mall.mall.classdetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.zenvetia.mall.entity.ClassSubjectEntity

/** The subjects of a class type, each opening onto its modules and their course counts. */
class ClassSubjectAdapter(private val context: Context, subjects: List<ClassSubjectEntity>?) : BaseExpandableListAdapter() {
    private var subjects: List<ClassSubjectEntity> = subjects ?: emptyList()

    fun setSubjects(subjects: List<ClassSubjectEntity>?) {
        this.subjects = subjects ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = subjects.size

    override fun getChildrenCount(groupPosition: Int): Int = subjects[groupPosition].moduleList.size

    override fun getGroup(groupPosition: Int): Any = subjects[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = subjects[groupPosition].moduleList[childPosition]

    override fun getGroupId(groupPosition: Int): Long = subjects[groupPosition].subjectId.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
            subjects[groupPosition].moduleList[childPosition].moduleId.toLong()

    /**
     * Stable ids let the list keep track of groups by id across a data change, so subject and
     * module ids should be unique.
     */
    override fun hasStableIds(): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
            row(convertView, 16f, 12).apply { text = subjects[groupPosition].subjectName }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val module = subjects[groupPosition].moduleList[childPosition]
        // The module name (empty when null) is followed by the course count in full-width
        // brackets. For example, courseNum 12 gives "Name（12课时）".
        return row(convertView, 14f, 24).apply { text = "${module.moduleName ?: ""}（${module.courseNum}课时）" }
    }

    /**
     * Module rows cannot be selected; only group rows react by expanding.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    private fun row(convertView: View?, textSize: Float, indentDp: Int): TextView {
        // A recycled TextView is reused, but text size and padding are set on every call so that
        // it takes the style of its new row.
        val view = convertView as? TextView ?: TextView(context)
        val density = context.resources.displayMetrics.density
        view.textSize = textSize
        // At density 2, a child row gets 48px of left padding, 16px at the top and bottom, and
        // 24px on the right.
        view.setPadding((indentDp * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        return view
    }
}
