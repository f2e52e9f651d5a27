package com.zenvetia.bbs.section

/** Loads every college of the community for SectionListView. */
interface SectionListPresenter {
    fun loadSections()

    fun detach()
}
