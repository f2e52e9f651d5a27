package com.zenvetia.questionbank.questionfragments

import com.zenvetia.questionbank.R

/**
 * One part of a many-to-many question: a single choice among the options its parts share.
 */
class ManyToManyChildFragment : SingleChoiceWorkFragment() {
    override val layoutId: Int get() = R.layout.layout_many_to_many_child_fragment
    override val typeName: String get() = "配伍题"
}
