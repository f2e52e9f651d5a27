/*
 * Fills a question's slot with a bare View, so nothing is drawn. Handing in is never allowed from
 * this page.
 */
package com.zenvetia.questionbank.questionfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvetia.questionbank.BaseWorkFragment

/**
 * The blank page of a question the app cannot show.
 */
class SpaceFragment : BaseWorkFragment() {
    override val isSubmitEnabled: Boolean get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }

    /**
     * There is no type line to carry a score, so the score is dropped.
     */
    override fun showExamScore(score: String) {
    }
}
